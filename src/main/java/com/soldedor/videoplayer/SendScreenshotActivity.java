/*
 * Shows a saved screenshot and sends it to the server along with a typed question. `initialize()`
 * reads the file path, video id and duration from the intent, relabels the toolbar's `next_menu`
 * as the "Send" action, and hides `btn_send`. `showScreenshot()` decodes the file into the image
 * view when it exists. Tapping Send checks that the question is not blank, then uploads the file
 * as multipart part "file". The request also carries class, subject and chapter values from string
 * preferences, the video id and the duration. Success shows a dialog whose OK button finishes the
 * activity. An error shows a snackbar with the error title.
 */
package com.soldedor.videoplayer;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.Logger;
import com.soldedor.util.SoftKeyboardDetector;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

public class SendScreenshotActivity extends BaseActivity {

	@BindView(R.id.img_screenshot)
	ImageView img_screenshot;
	@BindView(R.id.et_ques)
	EditText et_ques;
	@BindView(R.id.btn_send)
	TextView btn_send;
	@BindView(R.id.next_menu)
	TextView next_menu;
	Snackbar snackbar;
	String screenshotPath;
	File screenshotFile;
	String duration, videoId;

	@Override
	public int getLayoutId() {
		return R.layout.activity_send_screenshot;
	}

	@Override
	public Activity getActivity() {
		return SendScreenshotActivity.this;
	}

	@Override
	public void initialize() {
		initToolbar("Question", null, true);
		// The toolbar's `next_menu` view becomes the text-only "Send" button. Clearing its
		// compound drawables removes any icon it had, and the bound click handler `sendScreenShot`
		// is attached to it.
		next_menu.setVisibility(View.VISIBLE);
		next_menu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		next_menu.setText("Send");
		btn_send.setVisibility(View.GONE);
		// The "screenshot" extra is required: showScreenshot builds a File from it, and new
		// File(null) throws.
		screenshotPath = getIntent().getStringExtra("screenshot");
		duration = getIntent().getStringExtra("durations");
		Logger.log("video_duration = " + duration);
		videoId = getIntent().getStringExtra("videoid");
		showScreenshot();

	}

	private void showScreenshot() {

		screenshotFile = new File(screenshotPath);
		// If the file is missing, the image view is left unset and no error is shown.
		if (screenshotFile.exists()) {
			Bitmap myBitmap = BitmapFactory.decodeFile(screenshotFile.getAbsolutePath());
			img_screenshot.setImageBitmap(myBitmap);
		}
	}

	@OnClick(R.id.next_menu)
	public void sendScreenShot() {
		SoftKeyboardDetector.hideKeyboard(getActivity());
		// Trimming means a question of only spaces is rejected, but the text that is sent is the
		// untrimmed value.
		if (et_ques.getText().toString().trim().length() > 0) {
			File file = new File(screenshotPath);
			// The whole file is the body of a part named "file", and the file's own name is used
			// as the upload filename.
			RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
			MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
			new RetrofitRequestHandler().attachActivity(getActivity())
					.showProgressWithMessage("Loading..", false)
					.setJsonCall(AppController.getPrimaryApiFrom(getActivity())
							.sendScreenshot(null, null, null, getStringPref("tempChapter"),
									getStringPref("tempSubject"),
									getStringPref("schoolclassid"),
									getStringPref("tempclassId"),
									null,
									null,
									"screenshot",
									et_ques.getText().toString(),
									body,
									videoId,
									duration
							))
					.enqueueJsonWithBody(new ApiCallback2() {
						@Override
						public void onSuccess(com.google.gson.JsonObject response) {
							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
									getActivity());
							alertDialogBuilder.setTitle("Successful");
							alertDialogBuilder
									.setMessage("Thank you for your question.")
									.setPositiveButton("OK", new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {
											getActivity().finish();
										}
									});
							alertDialogBuilder.show();
						}

						@Override
						public void onError(String title, String message,
									  int failStatus, com.google.gson.JsonObject obj) {

							// The snackbar is anchored to the hidden `btn_send`, which is enough
							// for `Snackbar` to find a parent view. It is kept in a field so its
							// OK action can dismiss it.
							snackbar = Snackbar.make(btn_send, title, Snackbar.LENGTH_LONG)
									.setAction("OK", new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											snackbar.dismiss();
										}
									});
							snackbar.show();

						}
					});

		} else {
			et_ques.setError("Enter question");
			et_ques.requestFocus();
		}
	}

}
