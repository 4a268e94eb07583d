/*
 * Shows one chat channel as a scrolling list whose history is fetched page by page from the
 * server, saved to the local ChatObject table and redrawn from that table by reloadFromDb.
 * Outgoing text and camera images are first appended as local pending entries and then sent. The
 * server reply, like live Pusher events from other senders, is turned into a saved ChatObject by
 * addReceivedMessage, which reloads the list. The messages list is shared with ChatAdapter, so
 * each change to it is followed by an adapter notification, and setupRecycler must run before
 * anything else touches it.
 */
package com.soldedor.myclass.messenger.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.permission.helper.PermissionHelper;
import com.pusher.client.Pusher;
import com.pusher.client.channel.SubscriptionEventListener;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.sugarrecord.ChatObject;
import com.soldedor.util.AppUtils;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.customView.SnackbarHelper2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity {
    TextView errorText;
    EditText messageInput;
    ImageView sendButton;
    RecyclerView chatRecycler;
    Pusher pusherClient;
    ChatAdapter chatAdapter;
    SwipeRefreshLayout swipeRefresh;
    Typeface typefaceRegular, typefaceLight;
    ImageView imageUploadButton;
    /**
     * Request code that ties the camera result in onActivityResult to the intent started by
     * openCamera.
     */
    int imageCaptureRequestCode = 3;
    /**
     * MediaStore entry created before the camera opens; onActivityResult deletes it and resets
     * this to null as soon as any camera result arrives.
     */
    Uri imageUri;
    PermissionHelper permissionHelper;
    /**
     * Backing list shared with ChatAdapter and created in setupRecycler. It is kept oldest first,
     * with date separators between days and at most one trailing placeholder whose uid is "load".
     */
    ArrayList<ChatObject> messages = null;
    /**
     * Page token sent with each history request. "0" means the first page, parseMessageList
     * replaces it with the server's nextpage value, and an empty string stops pull-to-refresh from
     * requesting more.
     */
    String nextPage = "0";
    /**
     * When false, the next reloadFromDb leaves the scroll position alone; reloadFromDb sets it
     * back to true afterwards, so it affects one reload only.
     */
    Boolean scrollToBottom = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        // Title comes from the "title" extra of the launching intent; the same intent also carries
        // the "channel" and "chapterId" extras used by the requests and database queries here.
        initToolbar(getIntent().getStringExtra("title"), null, true);

        initViews();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    private void initViews() {
        errorText = findViewById(R.id.error_msg);
        messageInput = findViewById(R.id.message);
        sendButton = findViewById(R.id.send_btn);
        imageUploadButton = findViewById(R.id.image_upload);


        typefaceRegular = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        typefaceLight = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf");
        // setupRecycler must come before addLoadingItem, since it creates the messages list that
        // addLoadingItem reads and the adapter it notifies.
        setupRecycler();

        // Placeholder shown while the first page loads; parseMessageList or the error callback in
        // fetchMessageList removes it.
        addLoadingItem();
        loadMessages();

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending is blocked while the last item is the loading placeholder, that is while
                // the first page is still being fetched; with an empty list sending is allowed.
                boolean canSend;
                if (!messages.isEmpty())
                    canSend = !messages.get(messages.size() - 1).getUid().equals("load");
                else
                    canSend = true;
                // Whitespace-only input is ignored; the text itself is read again from
                // messageInput inside sendTextMessage and sendTextToServer.
                if (!messageInput.getText().toString().trim().equals("") && canSend) {
                    sendTextMessage();
                }
            }
        });


        imageUploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same placeholder check as the send button, so the camera cannot open while the
                // first page is loading.
                boolean canSend;
                if (!messages.isEmpty())
                    canSend = !messages.get(messages.size() - 1).getUid().equals("load");
                else
                    canSend = true;
                if (canSend) {
                    // Camera and storage permissions are requested together with request code 100;
                    // the results come back through onRequestPermissionsResult, which forwards
                    // them to this helper, and only a grant opens the camera.
                    permissionHelper = new PermissionHelper(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
                    permissionHelper.request(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            openCamera();
                        }

                        @Override
                        public void onPermissionDenied() {
                            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onPermissionDeniedBySystem() {
                            Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        // Pusher client keyed by the app's pusherid string resource; it stays connected until
        // onDestroy.
        pusherClient = new Pusher(getString(R.string.pusherid));
        // Subscribes to the channel named by the intent's "channel" extra and listens for the
        // "my_event" event only.
        pusherClient.subscribe(getIntent().getStringExtra("channel")).bind("my_event", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, String eventName, final String data) {
                // Pusher delivers events on its own threads, so list and view work is moved to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The event payload's "message" field is itself a JSON string; it is
                            // parsed a second time only to read "senderid", and the raw string is
                            // what addReceivedMessage receives.
                            JSONObject jsonObject = new JSONObject(data);
                            String message = jsonObject.getString("message");
                            JSONObject jsonObject2 = new JSONObject(message);

                            // Events whose senderid matches the "userId" preference are skipped,
                            // since the sending screen handles its own copy through the send
                            // reply. Position -1 says there is no local pending entry for this
                            // message.
                            if (!jsonObject2.getString("senderid").equals(PrefsHelper.getString(ChatActivity.this, "userId", "")))
                                addReceivedMessage(message, -1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        pusherClient.connect();
    }

    private void openCamera() {
        // Inserts an empty MediaStore image row titled "temp.jpg" and keeps its Uri in imageUri
        // before the capture intent starts.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, imageCaptureRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any camera result, successful or cancelled, deletes that MediaStore row and clears
        // imageUri.
        if (requestCode == imageCaptureRequestCode && imageUri != null) {
            getContentResolver().delete(imageUri, null, null);
            imageUri = null;
        }

        // Cancelled captures and other non-OK results end here without adding anything to the
        // list.
        if (resultCode == RESULT_OK) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (requestCode == imageCaptureRequestCode) {
                    // The photo is read as a Bitmap from the result's "data" extra, then stored in
                    // MediaStore by bitmapToUri so a file path can be read back from it for the
                    // upload.
                    Bundle extras = data.getExtras();
                    Bitmap photo = (Bitmap) extras.get("data"); //get your Bitmap
                    Uri photoUri = bitmapToUri(this, photo);
                    String same;
                    String chekDates;
                    // Grouping flag: chekDates becomes "y" only when the last item is from "me"
                    // and carries today's date; if the last item's date differs, a "Today"
                    // separator is added first and the flag stays "n". For example, a photo sent
                    // right after your own message from earlier today gets "y".
                    if (messages.size() >= 1) {
                        Calendar cal = Calendar.getInstance();
                        chekDates = "n";

                        if (messages.get(messages.size() - 1).getUsername().equals("me")) {
                            same = "y";
                        } else {
                            same = "n";
                        }
                        if (!messages.get(messages.size() - 1).getDate().equals(DateFormat.getDateInstance().format(cal.getTime()).toString())) {
                            messages.add(new ChatObject("date", "Today"));
                        } else {
                            chekDates = same;
                        }
                    } else {
                        messages.add(new ChatObject("date", "Today"));

                        chekDates = "n";
                    }

                    // Time is formatted as "h:mm a", for example 3:07 PM, and the date with the
                    // default locale date format, the same format used in the comparison above.
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
                    String time = sdf.format(cal.getTime());
                    ChatObject outgoingMessage = new ChatObject("me", messageInput.getText().toString(), "", "me", chekDates);
                    outgoingMessage.setDate(DateFormat.getDateInstance().format(cal.getTime()));
                    outgoingMessage.setTime(time);
                    // Status "y" with message type "load" marks the entry as pending;
                    // uploadImage's error callback sets the status to "n" at the same position.
                    outgoingMessage.setStatus("y");
                    outgoingMessage.setMessage_type("load");
                    messages.add(outgoingMessage);
                    chatAdapter.notifyDataSetChanged();
                    // The position given to uploadImage is this entry's index, messages.size() -
                    // 1, taken right after adding it.
                    chatRecycler.scrollToPosition(messages.size() - 1);

                    // Resolves the MediaStore Uri to a filesystem path, then wraps the path as a
                    // Uri so uploadImage can build a File from its getPath.
                    File imgFile = new File(getRealPathFromUri(photoUri));
                    Uri myUri = Uri.parse(imgFile.toString());

                    uploadImage("image", "", messages.size() - 1, myUri);

                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Saves the bitmap to the shared image store through MediaStore.insertImage under the title
     * "Title" and parses the returned string into a Uri.
     */
    public Uri bitmapToUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row the content resolver returns for the Uri; the cursor
     * is closed in finally whether or not the read succeeds.
     */
    public String getRealPathFromUri(Uri tempUri) {
        Cursor cursor = getContentResolver().query(tempUri, null, null, null, null);
        try {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        } finally {
            cursor.close();
        }
    }

    /**
     * Sends the image as a multipart "file" part together with sender details, the channel, the
     * title and the Pusher socket id. On success the reply goes to addReceivedMessage; on failure
     * the pending entry at position gets status "n".
     */
    private void uploadImage(String img_type, String message, final int position, Uri imageUri) {
        File file = new File(imageUri.getPath());
        RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), reqFile);

        // Sender details come from the teacher_org_id, teacher_userId, teacher_Login_User and
        // teacher_image preferences, unlike text messages, which use the orgId, fullName and
        // userImage preferences.
        String org_id = PrefsHelper.getString(getApplicationContext(), "teacher_org_id", "");
        String user_id = PrefsHelper.getString(getApplicationContext(), "teacher_userId", "");
        String username = PrefsHelper.getString(getApplicationContext(), "teacher_Login_User", "");
        String sender = PrefsHelper.getString(getApplicationContext(), "teacher_image", "");
        RetrofitRequestHandler retrofitRequestHandler = new RetrofitRequestHandler();

        retrofitRequestHandler.attachActivity(getActivity()).setJsonCall(AppController.getPrimaryApiFrom(getActivity()).sendImageData(img_type,
                message,
                sender,
                username,
                getIntent().getStringExtra("title"),
                getIntent().getStringExtra("channel"),
                org_id,
                user_id,
                pusherClient.getConnection().getSocketId()

                , messageInput.getText().toString(), body)).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject jResult) {
                if (getActivity() != null) {
                    addReceivedMessage(jResult.toString(), position);
                }
            }

            @Override
            public void onError(String errorType, String errorTitle, int responseCode) {
                if (getActivity() != null) {
                    try {
                        // If reloadFromDb has shrunk the list since the send, the index can be out
                        // of range; the exception is swallowed and no failure mark is shown.
                        messages.get(position).setStatus("n");
                        chatAdapter.notifyDataSetChanged();
                    } catch (Exception ignored) {

                    }
                }
            }
        });
    }

    /**
     * Shows the error label; nothing in this class hides it again.
     */
    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    // Removes the trailing loading placeholder, if there is one.
    public void removeLoadingItem() {
        if (messages.size() > 0) {
            if (messages.get(messages.size() - 1).getUid().equals("load")) {

                messages.remove(messages.size() - 1);
                // After removal, messages.size() equals the removed item's old index, which is why
                // it is passed to notifyItemRemoved. With 5 items, removal leaves size 4, the
                // index the placeholder had.
                chatAdapter.notifyItemRemoved(messages.size());
            }
        }
    }

    /**
     * Appends one loading placeholder unless the last item already is one, so repeated calls never
     * stack two placeholders.
     */
    public void addLoadingItem() {

        if (messages.size() > 0) {
            if (!messages.get(messages.size() - 1).getUid().equals("load")) {
                messages.add(new ChatObject("load"));
                chatAdapter.notifyItemInserted(messages.size() - 1);

            }
        } else {
            messages.add(new ChatObject("load"));
            chatAdapter.notifyItemInserted(messages.size() - 1);

        }

    }

    private void loadMessages() {
        fetchMessageList();
    }

    /**
     * Requests the page named by nextPage for the current channel, chapter and class, using the
     * orgId, eClassId, temsectionid and isTasS preferences. A reply is parsed by parseMessageList,
     * and each path clears the loading placeholder or the refresh spinner.
     */
    private void fetchMessageList() {

        String orgId = getStringPref("orgId");
        String eClassId = getStringPref("eClassId");
        String tempTeacherId = getStringPref("temsectionid");
        String isTas = getStringPref("isTasS");

        RetrofitRequestHandler retrofitRequestHandler = new RetrofitRequestHandler();
        retrofitRequestHandler.attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .myClassMessageList(
                                getIntent().getStringExtra("channel"),
                                nextPage,
                                orgId,
                                eClassId,
                                tempTeacherId,
                                getIntent().getStringExtra("chapterId"),
                                isTas))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jResult) {
                        if (getActivity() != null) {
                            parseMessageList(jResult.toString());
                        }
                    }

                    @Override
                    public void onError(String errorType, String errorTitle, int errorCode) {
                        if (getActivity() != null) {
                            // Error code 1 also redraws the list from the local cache and shows
                            // the error snackbar; any other code only clears the loading
                            // indicator.
                            if (errorCode == 1) {
                                // Only one indicator is active at a time: the spinner for
                                // pull-to-refresh, the placeholder for the first load.
                                if (swipeRefresh.isRefreshing()) {
                                    swipeRefresh.setRefreshing(false);
                                } else
                                    removeLoadingItem();

                                reloadFromDb();
                                SnackbarHelper2.showErrorSnackbar(ChatActivity.this, findViewById(R.id.chat_container), errorType);

                            } else {
                                if (!swipeRefresh.isRefreshing()) {
                                    removeLoadingItem();
                                } else {
                                    swipeRefresh.setRefreshing(false);

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Turns one page of history into saved ChatObject rows and then redraws the list from the
     * database. Messages whose sender id equals the user's id (teacherAsStuId in isTas mode,
     * otherwise tempchildid) get uid "me", all others "u".
     */
    private void parseMessageList(String json) {
        String teacherAsStuId = PrefsHelper.getString(getApplicationContext(), "teacherAsStuId", "");
        String childId;
        boolean isTas = PrefsHelper.getString(getApplicationContext(), "isTasS", "").equalsIgnoreCase("Y");

        if (isTas)
            childId = PrefsHelper.getString(getApplicationContext(), "teacherAsStuId", "");
        else
            childId = PrefsHelper.getString(getApplicationContext(), "tempchildid", "");

        // Clears whichever loading indicator was shown before parsing starts, so it goes away even
        // when the JSON turns out to be malformed.
        if (!swipeRefresh.isRefreshing()) {
            removeLoadingItem();
        } else {
            swipeRefresh.setRefreshing(false);
        }

        try {
            ArrayList<ChatObject> chatList = new ArrayList<>();
            JSONObject jObject = new JSONObject(json);
            String type = jObject.getString("type");
            if (type.toLowerCase().equals("success")) {
                JSONArray jsonArray = jObject.getJSONArray("response");
                String newNextPage = jObject.getString("nextpage");

                // A page is stored only when the server's nextpage differs from the token just
                // sent. Example: the first load sends "0" and the server answers "1", so this
                // channel's cache is cleared, the page saved and nextPage set to "1"; a reply
                // repeating the sent token is ignored.
                if (!nextPage.equals(newNextPage)) {
                    // Only the first page wipes the channel's cached rows, so later pages add
                    // older messages to what is already stored.
                    if (nextPage.equals("0"))
                        clearCachedMessages();

                    for (int i = 0; i < jsonArray.length(); i++) {


                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String check_dates;


                        ChatObject chatObjecth = new ChatObject();
                        chatObjecth.setMessage_id(jsonObject.getString("messageid"));
                        chatObjecth.setUsername(jsonObject.getString("sender"));
                        chatObjecth.setMessage(jsonObject.getString("message"));
                        chatObjecth.setDate(jsonObject.getString("date"));
                        chatObjecth.setTime(jsonObject.getString("time"));
                        chatObjecth.setChannelid(getIntent().getStringExtra("channel"));
                        chatObjecth.setSenderid(jsonObject.getString("senderuserid"));
                        chatObjecth.setMessage_type(jsonObject.getString("messagetype"));
                        chatObjecth.setSenderimage(jsonObject.getString("senderimage"));
                        chatObjecth.setPostdate(jsonObject.getString("datapostdatetime"));
                        chatObjecth.setAproved(jsonObject.getString("approved"));
                        chatObjecth.setUserid(childId);

                        if (isTas) {
                            if (jsonObject.getString("senderuserid").equals(teacherAsStuId)) {
                                chatObjecth.setUid("me");
                            } else {

                                chatObjecth.setUid("u");
                            }

                        } else {
                            if (jsonObject.getString("senderuserid").equals(childId)) {
                                chatObjecth.setUid("me");
                            } else {

                                chatObjecth.setUid("u");
                            }
                        }


                        // chatList holds only this page, so grouping and separators are decided
                        // against the previous item in the same reply. A date separator is saved
                        // before the first message and whenever the date changes; check_dates
                        // becomes "y" only for a message with the same sender and date as the one
                        // before it.
                        if (chatList.size() >= 1) {
                            String same;
                            check_dates = "n";
                            if (chatList.get(chatList.size() - 1).getSenderid().equals(jsonObject.getString("senderuserid"))) {
                                same = "y";
                            } else {
                                same = "n";
                            }
                            if (!chatList.get(chatList.size() - 1).getDate().equals(jsonObject.getString("date"))) {
                                // Separators are saved rows too, with the date as message id and a
                                // postdate produced by AppUtils.adjustTimestamp, the field
                                // reloadFromDb sorts by.
                                ChatObject dateSeparator = new ChatObject("date", jsonObject.getString("date"));
                                dateSeparator.setMessage_id(jsonObject.getString("date"));
                                dateSeparator.setChannelid(getIntent().getStringExtra("channel"));
                                dateSeparator.setPostdate(AppUtils.adjustTimestamp(jsonObject.getString("datapostdatetime")));
                                dateSeparator.setUserid(childId);
                                dateSeparator.save();
                                chatList.add(dateSeparator);

                            } else {
                                check_dates = same;
                            }

                        } else {
                            check_dates = "n";
                            ChatObject dateSeparator = new ChatObject("date", jsonObject.getString("date"));
                            dateSeparator.setMessage_id(jsonObject.getString("date"));
                            dateSeparator.setChannelid(getIntent().getStringExtra("channel"));
                            dateSeparator.setPostdate(AppUtils.adjustTimestamp(jsonObject.getString("datapostdatetime")));
                            dateSeparator.setUserid(childId);
                            dateSeparator.save();
                            chatList.add(dateSeparator);

                        }

                        chatObjecth.setSame(check_dates);
                        chatObjecth.save();
                        chatList.add(chatObjecth);

                    }

                    // The list is rebuilt from the database, not from chatList, so rows kept from
                    // earlier pages show as well.
                    reloadFromDb();
                    nextPage = jObject.getString("nextpage");
                }

                // An empty list after parsing shows the server's "message" text in the error
                // label.
                if (messages.isEmpty()) {
                    showError(jObject.getString("message"));
                }
            } else {
                showError(jObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a pending outgoing entry built from the input text and sends it; without network
     * only a snackbar is shown. Grouping follows onActivityResult: a "Today" separator when the
     * last item's date is not today, and "y" only when the last item is from "me" on the same day.
     */
    private void sendTextMessage() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            String same;
            String chekDates;
            if (messages.size() >= 1) {
                Calendar cal = Calendar.getInstance();
                chekDates = "n";

                if (messages.get(messages.size() - 1).getUsername().equals("me")) {
                    same = "y";
                } else {
                    same = "n";
                }
                // Compares against the default-locale date format, which is also what outgoing
                // entries store as their date.
                if (!messages.get(messages.size() - 1).getDate().equals(DateFormat.getDateInstance().format(cal.getTime()).toString())) {
                    messages.add(new ChatObject("date", "Today"));
                } else {
                    chekDates = same;
                }
            } else {
                messages.add(new ChatObject("date", "Today"));

                chekDates = "n";
            }

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
            String time = sdf.format(cal.getTime());
            ChatObject outgoingMessage = new ChatObject("me", messageInput.getText().toString(), "", "me", chekDates);
            outgoingMessage.setDate(DateFormat.getDateInstance().format(cal.getTime()));
            outgoingMessage.setTime(time);
            outgoingMessage.setStatus("y");
            // Status "y" with type "text" marks a pending text entry; its index goes to
            // sendTextToServer so a failure can set that entry's status to "n".
            outgoingMessage.setMessage_type("text");
            messages.add(outgoingMessage);
            chatAdapter.notifyDataSetChanged();
            chatRecycler.scrollToPosition(messages.size() - 1);

            sendTextToServer(messages.size() - 1);

        } else {
            SnackbarHelper2.showErrorSnackbar(this, findViewById(R.id.chat_container), getResources().getString(R.string.no_connection));
        }
    }

    /**
     * Creates the shared messages list and the adapter over it, with the layout stacking from the
     * end so the newest items sit at the bottom.
     */
    private void setupRecycler() {

        messages = new ArrayList<>();
        chatRecycler = findViewById(R.id.attListView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);
        chatRecycler.setLayoutManager(linearLayoutManager);

        chatAdapter = new ChatAdapter(this, messages);
        chatRecycler.setAdapter(chatAdapter);


        swipeRefresh = findViewById(R.id.reload);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh requests the page in nextPage and keeps the scroll position for
                // that one reload; with no network or an empty nextPage the spinner is just
                // stopped.
                if (NetworkUtils.isNetworkAvailable(ChatActivity.this)) {
                    if (!nextPage.equals("")) {
                        scrollToBottom = false;
                        loadMessages();
                    } else {
                        swipeRefresh.setRefreshing(false);
                    }
                } else {
                    swipeRefresh.setRefreshing(false);

                }
            }
        });
    }

    /**
     * Sends the text typed in messageInput with sender details from preferences; the sender id is
     * teacherAsStuId when isTasS is "Y" in any case, otherwise tempchildid. A success reply goes
     * to addReceivedMessage, which also clears the input.
     */
    private void sendTextToServer(final int position) {

        String orgId = getStringPref("orgId");
        String isTas = getStringPref("isTasS");
        String eClassId = getStringPref("eClassId");
        String tempTeacherId = getStringPref("temsectionid");
        String sender;

        if (isTas.equalsIgnoreCase("Y"))
            sender = getStringPref("teacherAsStuId");
        else
            sender = getStringPref("tempchildid");

        String sendername = getStringPref("fullName");
        String senderimage = getStringPref("userImage");
        String senderTempSubject = PrefsHelper.getString(getApplicationContext(), "childtempclassName", "");
        String childnameinhead = PrefsHelper.getString(getApplicationContext(), "childname", "");

        String convname = getIntent().getStringExtra("title");
        RetrofitRequestHandler retrofitRequestHandler = new RetrofitRequestHandler();
        retrofitRequestHandler.attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .sendData(
                                "text",
                                senderimage,
                                sendername,
                                convname,
                                getIntent().getStringExtra("channel"),
                                orgId,
                                sender,
                                pusherClient.getConnection().getSocketId(),
                                messageInput.getText().toString(),
                                eClassId, getIntent().getStringExtra("chapterId"),
                                tempTeacherId,
                                isTas

                        )).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject jResult) {
                if (getActivity() != null) {
                    addReceivedMessage(jResult.toString(), position);
                }
            }

            @Override
            public void onError(String errorType, String errorTitle, int responseCode) {
                if (getActivity() != null) {
                    try {
                        messages.get(position).setStatus("n");
                        chatAdapter.notifyDataSetChanged();
                    } catch (Exception ignored) {

                    }
                }
            }
        });
    }

    /**
     * Builds a ChatObject from a send reply or a Pusher payload, which use "messagetext" and
     * "senderid" where history pages use "message" and "senderuserid". Only a "success" type is
     * handled; the object is saved and the list reloaded from the database, which drops unsaved
     * local pending entries.
     */
    private void addReceivedMessage(String jObject, int position) {

        String teacherAsStuId = PrefsHelper.getString(getApplicationContext(), "teacherAsStuId", "");
        String childId;
        boolean isTas = PrefsHelper.getString(getApplicationContext(), "isTasS", "").equalsIgnoreCase("Y");

        if (isTas)
            childId = PrefsHelper.getString(getApplicationContext(), "teacherAsStuId", "");
        else
            childId = PrefsHelper.getString(getApplicationContext(), "tempchildid", "");


        try {
            JSONObject jsonObject = new JSONObject(jObject);
            String type = jsonObject.getString("type");

            if (type.toLowerCase().equals("success")) {
                ChatObject chatObjecth = new ChatObject();
                chatObjecth.setMessage_id(jsonObject.getString("messageid"));
                chatObjecth.setUsername(jsonObject.getString("sender"));
                chatObjecth.setMessage(jsonObject.getString("messagetext"));
                chatObjecth.setDate(jsonObject.getString("date"));
                chatObjecth.setTime(jsonObject.getString("time"));
                chatObjecth.setSenderid(jsonObject.getString("senderid"));
                chatObjecth.setChannelid(getIntent().getStringExtra("channel"));
                chatObjecth.setMessage_type(jsonObject.getString("messagetype"));
                chatObjecth.setSenderimage(jsonObject.getString("senderimage"));
                chatObjecth.setPostdate(jsonObject.getString("datapostdatetime"));
                chatObjecth.setStatus("y");
                chatObjecth.setAproved(jsonObject.getString("approved"));
                chatObjecth.setUserid(childId);

                if (isTas) {
                    if (jsonObject.getString("senderid").equals(teacherAsStuId)) {
                        chatObjecth.setUid("me");
                    } else {

                        chatObjecth.setUid("u");
                    }

                } else {
                    if (jsonObject.getString("senderid").equals(childId)) {
                        chatObjecth.setUid("me");
                    } else {

                        chatObjecth.setUid("u");
                    }
                }

                String check_dates;
                // Grouping compares with the last item currently in messages: "y" only for the
                // same sender id on the same date, while a different date adds a separator entry
                // to messages first.
                if (messages.size() >= 1) {
                    String same;
                    check_dates = "n";
                    if (messages.get(messages.size() - 1).getSenderid().equals(jsonObject.getString("senderid"))) {
                        same = "y";
                    } else {
                        same = "n";
                    }
                    if (!messages.get(messages.size() - 1).getDate().equals(jsonObject.getString("date"))) {
                        messages.add(new ChatObject("date", jsonObject.getString("date")));
                    } else {
                        check_dates = same;
                    }

                } else {
                    check_dates = "n";
                    messages.add(new ChatObject("date", jsonObject.getString("date")));

                }

                chatObjecth.setSame(check_dates);
                chatObjecth.save();

                // Clears the input box on every handled success, whether it came from a send reply
                // or a Pusher event.
                messageInput.setText("");

                reloadFromDb();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Replaces the in-memory list with all saved rows for this channel, queried newest first by
     * postdate and then reversed so the oldest is at index 0 and the newest at the bottom.
     */
    private void reloadFromDb() {
        String[] selectionArgs = new String[]{getIntent().getStringExtra("channel")};
        messages.clear();
        messages.addAll(ChatObject.find(ChatObject.class, "channelid= ?", selectionArgs, null, "postdate DESC", null));
        Collections.reverse(messages);
        chatAdapter.notifyDataSetChanged();
        // Scrolls to the newest item unless a pull-to-refresh asked to keep the position, then
        // re-arms scrolling for the next reload.
        if (!messages.isEmpty() && scrollToBottom)
            chatRecycler.scrollToPosition(messages.size() - 1);

        scrollToBottom = true;
    }

    /**
     * Deletes every cached row of this channel, date separators included; parseMessageList calls
     * it only for the first page.
     */
    private void clearCachedMessages() {
        ChatObject.deleteAll(ChatObject.class, "channelid= ?", getIntent().getStringExtra("channel"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Pusher connection opened in initViews when the screen is destroyed.
        pusherClient.disconnect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Forwards the result to the helper created by the last camera tap; before any tap it is
        // null and nothing is forwarded.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
