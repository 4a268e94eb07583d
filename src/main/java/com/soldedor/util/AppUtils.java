package com.soldedor.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.helper.base.format.Base64Codec;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.sugarrecord.MessagesObject;
import com.soldedor.sugarrecord.TeacherMessagesObject;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.HelpDialog;
import com.soldedor.util.customView.PaymentConfirmDialog;
import com.soldedor.videoplayer.MobileVideoPlayer;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AppUtils {
	/**
	 * Shared by every play method and by SoundStreamTask. releasePlayer sets it to null once it
	 * has released it.
	 */
	public static MediaPlayer player;
	/**
	 * Written by the PDF task's background step and read in onPostExecute, which picks the success
	 * or failure dialog from it.
	 */
	private static File savedFile;
	public static String pdfExtension=".pdf";
	/**
	 * Returns "" for null or for "null" in any letter case (for example "NULL"). Any other value
	 * comes back unchanged and untrimmed.
	 */
	public static String valueOrEmpty(String valueString){
		String string = valueString;
		try {
			if (string == null || string.equals("null") || string.toLowerCase().equals("null")) {
				string = "";
			}
		} catch (NullPointerException e) {
		}
		return string;
	}
	/**
	 * Shows a progress dialog, then renders the adapter in the background as an A4 PDF at 600 dpi
	 * with no margins. The output is "<filename>.pdf" in a fixed subfolder of
	 * getStorageDirectory(). On the UI thread it then offers to open the file, or reports failure.
	 */
	public static void savePdfFile(final Activity con, final PrintDocumentAdapter webviewPrintDocAdapter, final String filename) {
		final ProgressDialog pDialog = new ProgressDialog(con);
		pDialog.setTitle("Please wait!");
		pDialog.setMessage("Saving..");
		pDialog.show();
		AsyncTask<Void, Void, Void> createPdfTask = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					PrintAttributes pdfAttr = new PrintAttributes.Builder()
							.setMediaSize(PrintAttributes.MediaSize.ISO_A4)
							.setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
							.setMinMargins(PrintAttributes.Margins.NO_MARGINS)
							.build();
					android.print.PdfPrinter assignPdfDoc = new android.print.PdfPrinter(pdfAttr);
					// The folder and the name with ".pdf" added are the same path that savedFile
					// rebuilds in the finally block and that the dialog reports.
					assignPdfDoc.printToFile(webviewPrintDocAdapter, new File(getStorageDirectory() +"/EduPortal Files/"), filename+".pdf");
				} catch (Exception e) {
					System.out.println("-----error--" + e);
				} finally {
					// This runs whether printing succeeded or threw, so savedFile is always set
					// before onPostExecute reads it.
					pDialog.dismiss();
					savedFile=new File(getStorageDirectory() +"/EduPortal Files/"+filename+pdfExtension);;

				}
				return null;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);
				// Success depends only on a file existing at that path after the background step.
				if(savedFile.exists()){
					new PaymentConfirmDialog(con, "File successfully saved in "+getStorageDirectory() +"/EduPortal Files/"+filename+pdfExtension, new ConfirmListener() {
						@Override
						public void onConfirm() {
							try {
								Intent target = new Intent(Intent.ACTION_VIEW);
								target.setDataAndType(Uri.parse("file://" + getStorageDirectory() + "/EduPortal Files/" + filename + pdfExtension), "application/pdf");
								target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								con.startActivity(target);
							}catch (Exception e){
							}

						}

						@Override
						public void onCancel() {

						}
					}).setOkText("Open File").setCancelText("Cancel").show();
				}else {
					// No listener is passed, so neither button does anything beyond what the
					// dialog does by default.
					new PaymentConfirmDialog(con, "Failed to save question paper.", null).setOkText("Ok").setCancelText("Cancel").show();
				}
			}
		};

		createPdfTask.execute();
	}




	public static String replaceMediaUrls(Context context,String key){
		key = key.trim();
		String folderName = "MaOff";

		//normalize url
		String url = key;
		if (key.contains("<img alt=\"\" src=") && key.contains("\" style=\"width:")) {
			url = MiscUtils.substringBetween(key, "<img alt=\"\" src=\"", "\" style=\"width:");
		}

		url = StorageUtils.decodeFileName(url);

		//find maoff folder name for the url
		int index = url.lastIndexOf("/");
		// index > 0 rules out both "no slash" (-1) and a slash only at position 0, and both keep
		// the default folder.
		if (index > 0) {
			folderName = StorageUtils.findMaOffFolderName(context, url.substring(index + 1));
		}

		// Each replace covers one scheme, host and path variant. The "quizaudio/" and "quiz/"
		// patterns with trailing slashes cannot match each other's URLs, so their order among
		// themselves does not matter.
		key = key.replace("http://learn.eduportal.example/uploads/editor/", buildFileUrl(context,folderName));
		key = key.replace("http://learn.eduportal.example/uploads/quizaudio/", buildFileUrl(context,folderName));
		key = key.replace("http://learn.eduportal.example/uploads/quiz/", buildFileUrl(context,folderName));


		key = key.replace("http://www.learn.eduportal.example/uploads/editor/", buildFileUrl(context,folderName));
		key = key.replace("http://www.learn.eduportal.example/uploads/quizaudio/", buildFileUrl(context,folderName));
		key = key.replace("http://www.learn.eduportal.example/uploads/quiz/", buildFileUrl(context,folderName));


		key = key.replace("http://learn.eduportal.example/api/elearning/../../uploads/editor/", buildFileUrl(context,folderName));
		key = key.replace("http://learn.eduportal.example/api/elearning/../../uploads/quizaudio/", buildFileUrl(context,folderName));
		key = key.replace("http://learn.eduportal.example/api/elearning/../../uploads/quiz/", buildFileUrl(context,folderName));

		key = key.replace("http://www.learn.eduportal.example/api/elearning/../../uploads/editor/", buildFileUrl(context,folderName));
		key = key.replace("http://www.learn.eduportal.example/api/elearning/../../uploads/quizaudio/", buildFileUrl(context,folderName));
		key = key.replace("http://www.learn.eduportal.example/api/elearning/../../uploads/quiz/", buildFileUrl(context,folderName));

		key = key.replace("https://www.learn.eduportal.example/../../uploads/quizaudio/", buildFileUrl(context,folderName));

		key = key.replace("https://learn.eduportal.example/uploads/editor/", buildFileUrl(context,folderName));
		key = key.replace("https://learn.eduportal.example/uploads/quizaudio/", buildFileUrl(context,folderName));
		key = key.replace("https://learn.eduportal.example/uploads/quiz/", buildFileUrl(context,folderName));


		key = key.replace("https://www.learn.eduportal.example/uploads/editor/", buildFileUrl(context,folderName));
		// These two patterns have no trailing slash, so quizaudio must be replaced before quiz. If
		// the order were reversed, "/uploads/quiz" would also match quizaudio URLs and leave
		// "audio" after the folder path.
		key = key.replace("https://www.learn.eduportal.example/uploads/quizaudio", buildFileUrl(context,folderName));
		key = key.replace("https://www.learn.eduportal.example/uploads/quiz", buildFileUrl(context,folderName));



		key = key.replace("https://learn.eduportal.example/api/elearning/../../uploads/editor/", buildFileUrl(context,folderName));
		key = key.replace("https://learn.eduportal.example/api/elearning/../../uploads/quizaudio/", buildFileUrl(context,folderName));
		key = key.replace("https://learn.eduportal.example/api/elearning/../../uploads/quiz/", buildFileUrl(context,folderName));

		key = key.replace("https://www.learn.eduportal.example/api/elearning/../../uploads/editor/", buildFileUrl(context,folderName));
		key = key.replace("https://www.learn.eduportal.example/api/elearning/../../uploads/quizaudio/", buildFileUrl(context,folderName));
		key = key.replace("https://www.learn.eduportal.example/api/elearning/../../uploads/quiz/", buildFileUrl(context,folderName));



		key = key.replace("http://dev.learn.eduportal.example/uploads/editor/", buildFileUrl(context,folderName));
		key = key.replace("http://dev.learn.eduportal.example/uploads/quizaudio/", buildFileUrl(context,folderName));
		key = key.replace("http://dev.learn.eduportal.example/uploads/quiz/", buildFileUrl(context,folderName));


		key = key.replace("http://dev.learn.eduportal.example/api/elearning/../../uploads/editor/", buildFileUrl(context,folderName));
		key = key.replace("http://dev.learn.eduportal.example/api/elearning/../../uploads/quizaudio/", buildFileUrl(context,folderName));
		key = key.replace("http://dev.learn.eduportal.example/api/elearning/../../uploads/quiz/", buildFileUrl(context,folderName));


		key = key.replace("http://dev.learn.eduportal.example/../../uploads/quizaudio/", buildFileUrl(context,folderName));
		key = key.replace("https://dev.learn.eduportal.example/../../uploads/quizaudio/", buildFileUrl(context,folderName));

		key = key.replace("https://dev.learn.eduportal.example/uploads/editor/", buildFileUrl(context,folderName));
		key = key.replace("https://dev.learn.eduportal.example/uploads/quizaudio/", buildFileUrl(context,folderName));
		key = key.replace("https://dev.learn.eduportal.example/uploads/quiz/", buildFileUrl(context,folderName));



		key = key.replace("https://dev.learn.eduportal.example/api/elearning/../../uploads/editor/", buildFileUrl(context,folderName));
		key = key.replace("https://dev.learn.eduportal.example/api/elearning/../../uploads/quizaudio/", buildFileUrl(context,folderName));
		key = key.replace("https://dev.learn.eduportal.example/api/elearning/../../uploads/quiz/", buildFileUrl(context,folderName));

		key = key.replace("http://assets.eduportal.example/uploads/quizaudio/", AppUtils.buildFileUrl(context, folderName));
		key = key.replace("https://assets.eduportal.example/uploads/quizaudio/", AppUtils.buildFileUrl(context, folderName));




		Logger.log("changed-->"+key);
		return key;
	}


	public static String buildFileUrl(Context context,String folderName) {
		return "file://" + StorageUtils.getOfflineModePreferredRoot(context) +
				"/" + folderName + "/";
	}


	/**
	 * Before the TextView has been laid out, getLayout() is null and this returns false, so call
	 * it after layout. Five or more lines count as long; exactly four does not.
	 */
	public static boolean isLongText(TextView tv){
		Layout layout = tv.getLayout();
		if(layout != null) {
			int lines = layout.getLineCount();
			Logger.log("check"+lines);

			if (lines > 4)
				return true;
		}
		return false;
	}

	/**
	 * Only the exact, case-sensitive "N/A" becomes "0". A null value throws NullPointerException.
	 */
	public static String naToZero(String value){
		String string = value;
		if (string.equals("N/A")) {
			string = "0";
		}
		return string;
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone, subtracts 3000 ms and returns
	 * Timestamp.toString(), which adds a fraction. For example, "… 10:00:05" gives "… 10:00:02.0".
	 * If parsing fails, the input comes back unchanged.
	 */
	public static String adjustTimestamp(String time){

			String string = time;
		try {
			Date parsedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(string);
			Timestamp timestamp = new Timestamp(parsedDate.getTime());
			Timestamp dec = new Timestamp(timestamp.getTime()-3000);
			string = dec.toString();
		}catch (Exception e){}
		return string;

	}
	/**
	 * Null, or "null" in any case, becomes "-". An empty string stays empty.
	 */
	public static String nullToDash(String value){
		String string=value;
		if (string == null || string.toLowerCase().equals("null")) {
			string = "-";
		}
		return string;
	}

	public static boolean hasPermission(Context con, String permission) {
		return (con.checkCallingOrSelfPermission(permission) ==
				PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * Builds exam-cid-childId-section-orgId. The ids are read from preferences and default to
	 * empty segments, so a missing child id gives "E1-5--A-org". childId is not trimmed; the other
	 * parts are.
	 */
	public static String buildKey(Context con,String cid,String exam,String section){//add org id
		String childId=PrefsHelper.getString(con,"tempchildid","");
		String orgId=PrefsHelper.getString(con,"orgId","");
		return exam.trim() + "-" + cid.trim() + "-" + childId  + "-" + section.trim()+"-"+orgId.trim();

	}

	/** The signed-in user's key: name, user id, class name and class id joined by "-". */
	public static String buildKey(String name,String userId,String className,String classId){
		return name + "-" + userId + "-" + className + "-" + classId;
	}

	/**
	 * Unlike buildKey, exam and orgod are used untrimmed, and the org id argument comes before the
	 * stored orgId.
	 */
	public static String buildKeyWithOrg(Context con,String cid,String exam,String orgod,String section){//add org id
		String orgId=PrefsHelper.getString(con,"orgId","");
		return exam + "-" + cid.trim() + "-" + orgod  + "-" + section.trim()+"-"+orgId.trim();

	}
	/**
	 * For "at", "cp", "ap" and "cs" the first segment is "00", so every user gets the same key.
	 * For "t" the smaller of cid and the stored user id comes first, so both sides of a pair build
	 * one key. Any other value puts userId first. The comparison uses the untrimmed exam, so " at"
	 * takes the final branch.
	 */
	public static String buildStatusKey(Context con,String exam, String cid, String batchId){
		String userId = PrefsHelper.getString(con, TeacherPrefKeys.userIdKey, "");
		String orgId = PrefsHelper.getString(con, TeacherPrefKeys.orgIdKey, "");
		String key = "";
		if(exam.toLowerCase().equals("at")){
			key = "00" + "-" + exam.trim() + "-" +  cid.trim() + "-" + batchId.trim() + "-" + orgId.trim();
		} else if (exam.toLowerCase().equals("t")){
			// For example, cid "12" with userId "7" gives "7-t-12-batch-org". Both values must
			// parse as ints; an empty stored user id throws NumberFormatException.
			if (Integer.parseInt(cid.trim()) < Integer.parseInt(userId)){
				key = cid.trim() + "-" + exam.trim() + "-" + userId + "-" + batchId.trim() + "-" + orgId.trim();
			} else {
				key = userId + "-" + exam.trim() + "-" + cid.trim() + "-" + batchId.trim() + "-" + orgId.trim();
			}
		} else if (exam.toLowerCase().equals("cp")){
			key = "00" + "-" + exam.trim() + "-" +  cid.trim() + "-" + batchId.trim() + "-" + orgId.trim();
		} else if (exam.toLowerCase().equals("ap")){
			key = "00" + "-" + exam.trim() + "-" +  cid.trim() + "-" + batchId.trim() + "-" + orgId.trim();
		} else if (exam.toLowerCase().equals("cs")){
			key = "00" + "-" + exam.trim() + "-" +  cid.trim() + "-" + batchId.trim() + "-" + orgId.trim();
		} else {
			key = userId + "-" + exam.trim() + "-" +  cid.trim() + "-" + batchId.trim() + "-" + orgId.trim();
		}
		return key;

	}


	/**
	 * Appends ",cd" unless an element split on commas equals cd exactly. "3,5" with "5" stays as
	 * it is, while "3" with "35" gives "3,35". An empty list gives ",5", because "".split yields
	 * one empty element.
	 */
	public static String appendUnique(String cd,String liststring){
		Boolean contains=false;
		String[] elements=liststring.split(",");// returns em;pty string at first
		for (int i = 0; i < elements.length; i++) {
			if(elements[i].equals(cd)){//if cls id sent is already present
				contains=true;
				break;
			}
		}
		if(!contains){
			liststring=liststring+","+cd;
		}

		return liststring;
	}
	/**
	 * Shifts each char up by the matching key char, repeating the key, then passes the
	 * default-charset bytes to Base64Codec.encode. decryptText reverses it. A sum above 0xFFFF
	 * wraps through the char cast.
	 */
	public static String encryptText(String text){
		char[] st=text.toCharArray();
		String es="";
		int pos=0;
		for(char c:st){
			char b;
			try{
				// When pos reaches the key length, charAt throws, key char 0 is used and pos is
				// reset to 0 and then incremented to 1. With key length L, text index L uses
				// key[0] and index L+1 uses key[1], so the key repeats every L chars.
				b=(char) (c+"CHAT_KEY_PLACEHOLDER".charAt(pos));
			}catch (StringIndexOutOfBoundsException e){
				b=(char)(c+"CHAT_KEY_PLACEHOLDER".charAt(0));
				pos=0;
			}
			es+=b;
			pos++;

		}
		return Base64Codec.encode(es.getBytes());//return encoded base64 text

	}
	public static String encodeBase64(String text){
			return Base64Codec.encode(text.getBytes());//return encoded base64 text

	}
	/**
	 * Decodes with Base64Codec into a String in the default charset. If decoding throws
	 * IOException, the undecoded text is unshifted as it is.
	 */
	public static String decryptText(String text){
		try {
			byte[] s=Base64Codec.decode(text);
			text=new String(s);
		} catch (IOException e) {
			e.printStackTrace();
		}
		char[] st=text.toCharArray();
		String es="";
		int pos=0;
		for(char c:st){
			char b;
			try{
				// Subtracting the same key char at the same position undoes encryptText's
				// addition, and the wrap is handled the same way as there.
				b=(char) (c-"CHAT_KEY_PLACEHOLDER".charAt(pos));
			}catch (StringIndexOutOfBoundsException e){
				b=(char)(c-"CHAT_KEY_PLACEHOLDER".charAt(0));
				pos=0;
			}
			es+=b;
			pos++;

		}
		return es;

	}

	/**
	 * Returns the decoded text after a debug log under tag "TAG". If decoding throws IOException,
	 * the input comes back as it was.
	 */
	public static String decodeAndLog (String text)  {
		try {
			byte[] s=Base64Codec.decode(text);
			text=new String(s);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.d("TAG", "decode: "+text);
		return text;

	}
	/**
	 * ("a","b") gives "a*#*b". With a single value, that value is returned with no delimiter.
	 */
	public static String joinWithDelimiter(String...values){
		return TextUtils.join("*#*",values);
	}

	/**
	 * Starts from the primary external storage path. On a device whose DEVICE or MANUFACTURER
	 * contains lowercase "samsung", it switches to extSdCard (a sibling) or external_sd (a child)
	 * if that holds a "myDirectory" directory. The app folder name is then appended.
	 */
	public static String getStorageDirectory(){
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath();

		if(Build.DEVICE.contains("samsung")
				|| Build.MANUFACTURER.contains("samsung"))
		{
			File extSdCard = new File(Environment.getExternalStorageDirectory().getParent()+"/extSdCard/myDirectory");
			if(extSdCard.exists() && extSdCard.isDirectory()){
				 dir = Environment.getExternalStorageDirectory().getParent()+ "/extSdCard";
			}else{
				 extSdCard = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/external_sd/myDirectory");
				if(extSdCard.exists() && extSdCard.isDirectory())
				{
					dir = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/external_sd";
				}
			}
		}

		dir +="/"+ StorageUtils.getAppFolderName();

		return dir;

	}

	/**
	 * applyDimension returns a float and the cast truncates. For example, 3 dp at density 1.5
	 * gives 4.5, which becomes 4 px.
	 */
	public static int dpToPx(Context con,int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, con.getResources().getDisplayMetrics());
	}

	/**
	 * Uses the scaled density, so the result follows the user's font size setting as well as
	 * screen density.
	 */
	public static int spToPx(Context con,int sp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, con.getResources().getDisplayMetrics());
	}

	/**
	 * Takes a double so fractional dp values, such as 1.5, keep their precision up to the float
	 * conversion.
	 */
	public static int dimenToPx(Context con,double dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, con.getResources().getDisplayMetrics());
	}



	/**
	 * Releases any current player, then creates one from the raw clip. MediaPlayer.create returns
	 * a prepared player or null, and a null here ends up in the catch.
	 */
	public static void playCorrectSound(Context c){
		try {
			releasePlayer();
			player= MediaPlayer.create(c, R.raw.correct);
			if (player.isPlaying()){
				player.stop();
				player.release();
				player = MediaPlayer.create(c, R.raw.correct);

			}


			player.start();


		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Same steps as playCorrectSound, using the popwater clip.
	 */
	public static void playPopWaterSound(Context c){
		try {
			releasePlayer();
			player= MediaPlayer.create(c, R.raw.popwater);
			if (player.isPlaying()){
				player.stop();
				player.release();
				player = MediaPlayer.create(c, R.raw.popwater);

			}


			player.start();


		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Same steps as playCorrectSound, using the wrong clip.
	 */
	public static void playWrongSound(Context c){
		try {
			releasePlayer();
			player= MediaPlayer.create(c, R.raw.wrong);
			if (player.isPlaying()){
				player.stop();
				player.release();
				player = MediaPlayer.create(c, R.raw.wrong);

			}
			player.start();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Same steps as playCorrectSound, using the pop clip.
	 */
	public static void playPopSound(Context c){
		try {
			releasePlayer();
			player= MediaPlayer.create(c, R.raw.pop);
			if (player.isPlaying()){
				player.stop();
				player.release();
				player = MediaPlayer.create(c, R.raw.pop);

			}
			player.start();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * onPreExecute captures the shared player on the UI thread. The background step sets the URL
	 * and calls prepare(), which blocks until the stream is ready. onPostExecute starts playback.
	 */
	static class SoundStreamTask extends AsyncTask<String, Void, Boolean>{
		private MediaPlayer streamPlayer;

		@Override
		protected Boolean doInBackground(String... params) {
			return streamAudio(params);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Captured before the background work begins, so startPlayback can tell whether
			// another play call replaced the player in the meantime.
			streamPlayer = player;
		}

		@Override
		protected void onPostExecute(Boolean aBoolean) {
			startPlayback(aBoolean);
		}
		protected Boolean streamAudio(String... params) {

			Boolean prepared;
			try {
				String url = params[0];
				DownloadLogger.log("Player link :: >> ", url);
				// If the shared player was released and set to null before onPreExecute,
				// streamPlayer is null, and the NullPointerException catch returns false.
				streamPlayer.setDataSource(url);

				streamPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// After a clip finishes, stop and reset return the player to its idle
						// state.
						mp.stop();
						mp.reset();
					}
				});
				streamPlayer.prepare();
				prepared = true;

			} catch (IllegalArgumentException e) {
				prepared = false;
				e.printStackTrace();
			} catch (SecurityException e) {
				prepared = false;
				e.printStackTrace();
			} catch (IllegalStateException e) {
				prepared = false;
				e.printStackTrace();
			} catch (IOException e) {
				prepared = false;
				e.printStackTrace();
			} catch (NullPointerException e) {
				prepared = false;
				e.printStackTrace();
			}

			return prepared;
		}

		protected void startPlayback(Boolean prepared){
			super.onPostExecute(prepared);
			try{
				// The identity check skips playback when a newer sound has replaced or released
				// the player during prepare, so a late stream cannot interrupt it.
				if (prepared && streamPlayer == player) {
					player.start();
				}
			}catch (NullPointerException e){}

		}
	}
	// Opens a live stream's page in the device's browser or video app.
	public static void openLiveStreaming(Activity activity, String url){
		activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
	}
	/**
	 * Returns at once. Preparation happens in SoundStreamTask, so the sound starts only after the
	 * stream has been fetched and prepared.
	 */
	public static void playStreamUrl(final Context c,String url){
		try {
			releasePlayer();
			player=new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			new SoundStreamTask().execute(url);
		}catch (NullPointerException e){}
	}
	/**
	 * Does nothing when the context is null. Otherwise it decodes the file name and prepares
	 * synchronously on the calling thread. Failures are logged with the exception message and not
	 * rethrown.
	 */
	public static void playOfflineSound(Context c, String url){
		if (c == null) {
			return;
		}
		try {
			url = StorageUtils.decodeFileName(url);
			Logger.log("CheckSound-->" + url);
			releasePlayer();
			player=new MediaPlayer();
			player.setDataSource(url);
			player.prepare();
			player.start();

		}catch (Exception e){
			DownloadLogger.log("offlinesound ex", e.getMessage() +" <<< ");
		}
	}
	/**
	 * Like playOfflineSound, but the path is used without decoding, and a listener stops and
	 * resets the player once the clip ends.
	 */
	public static void playUnencryptedSound(Context c, String url){
		if (c == null) {
			return;
		}
		try {
			releasePlayer();
			player=new MediaPlayer();
			player.setDataSource(url);
			player.prepare();
			player.start();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.stop();
					mp.reset();
				}
			});
		}catch (Exception e){
			DownloadLogger.log("offlinesound ex no enc", e.getMessage() + " <<< ");
		}
	}

	/**
	 * Stops and releases the shared player and clears the field. Every exception is swallowed, so
	 * callers invoke it before every play call whether or not a player exists.
	 */
	public static void releasePlayer(){
		try {
			if(player.isPlaying()) {
				player.stop();
				player.release();
			}
			if(player!=null) {
				player.stop();
				player.release();
				player = null;
			}
		}catch (Exception e){}

	}

	/**
	 * Digests the default-charset bytes. Each byte is masked with 0xFF so negative values map to
	 * 0–255, and padded to two digits: 0x0A gives "0a" and -1 gives "ff". The result is 32
	 * lowercase hex chars, or "" if MD5 is unavailable.
	 */
	public  static final String md5Hex (String message) {
		try {
			MessageDigest md =
					MessageDigest.getInstance("MD5");
			md.update(message.getBytes());
			byte[] digest = md.digest();
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				String h = Integer.toHexString(b & 0xFF);
				while (h.length() < 2) h = "0" + h;
				hex.append(h);
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Returns the absolute path of the last candidate that is a directory, or null if none is. The
	 * only candidate is "/mnt/external_sd".
	 */
	public static String findExternalSdCard() {
		String path = null;

		File sdCardFile = null;
		List<String> sdCardPossibleLocations = Arrays.asList("/mnt/external_sd");

		for (String sdCardPath : sdCardPossibleLocations) {
			File file = new File(sdCardPath+"/");

			try{
				new File("/mnt/");
			}catch (Exception e){}
			if (file.isDirectory()) {
				path = file.getAbsolutePath();
			}
		}

		if (path != null) {
			sdCardFile = new File(path);
		} else
			return null;

		return sdCardFile.getAbsolutePath();
	}

	/**
	 * split drops trailing empty strings, so "a/b/" gives "b" and "" gives "". A string of only
	 * slashes yields an empty array and throws ArrayIndexOutOfBoundsException.
	 */
	public static String lastPathSegment(String url){
		String[] parts = url.split("/");
		return parts[parts.length -1];
	}

	/**
	 * OK closes the dialog, shows progress, deletes the stored messages for the app type and
	 * cancels all notifications. It then wipes preferences except "gcmId" and, after 2 s, opens
	 * the login screen. Cancel only closes the dialog.
	 */
	public static void showLogoutDialog(final Activity activity){
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_confirm);
		TextView text=(TextView) dialog.findViewById(R.id.text);
		text.setText("Are you sure you want to logout from " + activity.getString(R.string.app_name) +"? ");
		Button dialogButtonOK=(Button) dialog.findViewById(R.id.dialogButtonOK);
		dialogButtonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				synchronized (this){
					final ProgressDialog loading = new ProgressDialog(activity);
					loading.setMessage("Logging out...");
					loading.show();
					// The default app type "T" selects the teacher message table; any other type
					// clears the student one.
					boolean t=AppTypeHelper.getDefaultAppType().equals("T");
					try{
						if(t) {
							TeacherMessagesObject.deleteAll(TeacherMessagesObject.class);
						}else{
							MessagesObject.deleteAll(MessagesObject.class);
						}
					}catch (Exception e){}
					NotificationManager manager= (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
					manager.cancelAll();
					// keep the push registration id across the preference wipe
					String oldGcmId=PrefsHelper.getString(activity,"gcmId","");
					// The id is read before the wipe and written back after it, so it survives
					// logout while every other preference is cleared.
					PrefsHelper.clearAll(activity);
					PrefsHelper.putString(activity, "gcmId", oldGcmId);
					// Created inside a click handler, so it is bound to the main looper and the
					// delayed runnable runs on the UI thread.
					Handler h=new Handler();
					h.postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								dialog.dismiss();
								loading.dismiss();
							}catch (Exception e){}
							Intent intent=new Intent(activity, LaunchRouter.getLoginActivity(activity));
							// NEW_TASK with CLEAR_TASK removes the whole back stack, so Back
							// cannot return to screens from the signed-in session.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							activity.startActivity(intent);
						}
					},2000);
				}

			}
		});
		Button dialogButtonCancle=(Button) dialog.findViewById(R.id.dialogButtonCancle);
		dialogButtonCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});



		dialog.show();
	}

	/**
	 *  Show Dialog with video links with respective prompt message
	 */

	public static void showSignupHelp(final Activity activity){
		// One intent is built up front, and each button adds its own "url" extra just before
		// starting the player.
		final Intent intent = new Intent();
		intent.setClass(activity, MobileVideoPlayer.class);
		intent.putExtra("title","");
		intent.putExtra("vtype","media");
		intent.putExtra("id","02");
		intent.putExtra("source","media");
		intent.putExtra("type","help");
		// Confirm plays the student signup video; cancel plays the parent one.
		HelpDialog dialog =new HelpDialog(activity, "Need help signing up? \n Watch Video", new ConfirmListener() {
			@Override
			public void onConfirm() {
				intent.putExtra("url", "http://videos.eduportal.example/vstore/evideos/StudentSignup.mp4");
				activity.startActivity(intent);

			}

			@Override
			public void onCancel() {
				intent.putExtra("url", "http://videos.eduportal.example/vstore/evideos/ParentSignup.mp4");
				activity.startActivity(intent);
			}
		});
		dialog.show();
	}

	/**
	 *  Autoopen the signup video
	 */

	public static void openSignupVideo(final Activity activity){
		final Intent intent = new Intent();
		intent.setClass(activity, MobileVideoPlayer.class);
		intent.putExtra("title","");
		intent.putExtra("vtype","media");
		intent.putExtra("id","02");
		intent.putExtra("source","media");
		intent.putExtra("type","help");
		// If the "isparent" preference is missing, it counts as false, so the student video plays.
		if (PrefsHelper.getBoolean(activity, "isparent", false) == false) {
			intent.putExtra("url", "http://videos.eduportal.example/vstore/evideos/StudentSignup.mp4");
			activity.startActivity(intent);
		} else {
			intent.putExtra("url", "http://videos.eduportal.example/vstore/evideos/ParentSignup.mp4");
			activity.startActivity(intent);
		}
	}

	/**
	 *  Is mobile data the active connection
	 */
	public static boolean isMobileDataConnected(Context con){
		// Only the active network is checked. It counts as mobile only for TYPE_MOBILE, and
		// isConnected() is not checked.
		ConnectivityManager cm = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
			return false;
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null) { // connected to the internet
			if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The video list of a chapter, opened from a video notification.
	 */
	public static Intent createVideoIntent(String chapterId, String subjectId, String classId) {
		// Names the target by package and class name strings, so no compile-time reference to that
		// activity is needed. Callers read the ids from the "chapterid", "subjectid" and "classid"
		// extras.
		return new Intent().setClassName("com.soldedor.midasecademy", "com.soldedor.eclass.video.videolist.VideoListActivity")
				.putExtra("chapterid", chapterId).putExtra("subjectid", subjectId).putExtra("classid", classId);
	}
}
