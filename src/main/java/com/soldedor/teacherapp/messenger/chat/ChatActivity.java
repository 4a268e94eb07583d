/*
 * Loads the channel's messages once in initialize and keeps them in a list shared with
 * ChatAdapter. Text and image sends go through one send() helper, which appends the message the
 * server returns. error_msg shows the server's message or an error. After a load or a successful
 * send, it is visible only while the list is empty. The SMS button leaves the app's messaging and
 * hands the typed text to the device's SMS app.
 */
package com.soldedor.teacherapp.messenger.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.sugarrecord.ChatObject;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * The teacher's school-messenger conversation on channel "channel" (title "title"): its messages
 * (the teacher's own as "me"), a text or image sent to the channel, or the typed text sent as SMS to
 * "mobile".
 */
public class ChatActivity extends BaseActivity {
    EditText msg;
    ImageView send;
    ImageView image_upload;
    TextView error_msg;
    TextView sms_btn;
    SwipyRefreshLayout reload;
    RecyclerView mListView;

    /**
     * Final and shared by reference with ChatAdapter; each change here is followed by a notify
     * call.
     */
    final ArrayList<ChatObject> messages = new ArrayList<>();
    ChatAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_chat;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar(getIntent().getStringExtra("title"), null, true);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter(this, messages);
        mListView.setAdapter(adapter);
        // Messages are appended to whatever the list already holds, in the order the server
        // returns them.
        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).getTeacherMessage(getIntent().getStringExtra("channel"), "0"))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (response.has("response") && response.get("response").isJsonArray()) {
                            for (JsonElement e : response.getAsJsonArray("response")) messages.add(message(e.getAsJsonObject()));
                        }
                        adapter.notifyDataSetChanged();
                        // The server's message is passed to showError, which keeps it hidden once
                        // messages exist.
                        showError(response.has("message") ? response.get("message").getAsString() : "");
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        showError(message);
                    }
                });
    }

    /**
     * The text is always set, but visibility follows the list: an empty chat shows the message, a
     * filled one hides it, so showError("") also clears the text.
     */
    private void showError(String message) {
        error_msg.setText(message);
        error_msg.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** One message of the server's list or of a send's answer; the teacher's own show as "me". */
    private ChatObject message(JsonObject json) {
        ChatObject message = AppController.fromActivity(this).getGson().fromJson(json, ChatObject.class);
        // equals is called on the stored user id, so a message with a null sender id is marked "u"
        // instead of throwing, provided the stored id is not null.
        message.setUid(getStringPref(TeacherPrefKeys.userIdKey).equals(message.getSenderid()) ? "me" : "u");
        return message;
    }

    /**
     * Shared by text and image sends. The server has to echo the sent message as an object under
     * "response", which is appended, and the list scrolls to it.
     */
    private void send(Call<JsonObject> call) {
        new RetrofitRequestHandler().attachActivity(this).setJsonCall(call).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject response) {
                // The input is cleared only on success, so a failed send keeps the typed text for
                // another try.
                msg.setText("");
                messages.add(message(response.getAsJsonObject("response")));
                adapter.notifyDataSetChanged();
                mListView.scrollToPosition(messages.size() - 1);
                showError("");
            }

            @Override
            public void onError(String message, String type, int code) {
                // Unlike showError, a send failure is shown even when the list has messages.
                error_msg.setText(message);
                error_msg.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Local device time, formatted with Locale.US so the digits stay ASCII.
     */
    private String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public void send_btn() {
        // Whitespace-only input sends nothing, but the text that is sent is the untrimmed input.
        if (msg.getText().toString().trim().isEmpty()) return;
        send(AppController.getPrimaryApiFrom(this).sendTeacherData("text", now(), getStringPref(TeacherPrefKeys.IMAGE),
                getStringPref(TeacherPrefKeys.FULL_NAME), getIntent().getStringExtra("title"), getIntent().getStringExtra("channel"),
                getStringPref(TeacherPrefKeys.orgIdKey), getStringPref(TeacherPrefKeys.userIdKey), "", msg.getText().toString()));
    }

    public void image_upload() {
        // Request code 3 is the value onActivityResult checks; changing one means changing the
        // other.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 3);
    }

    public void sms_btn() {
        // Nothing goes through the server here: the SMS app opens addressed to the "mobile" extra,
        // with the typed text already filled in.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + getIntent().getStringExtra("mobile")))
                .putExtra("sms_body", msg.getText().toString()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or an empty result returns without sending
        // anything.
        if (requestCode != 3 || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // try-with-resources closes the picked stream. If openInputStream returns null, the read
        // throws and the catch below reports it.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads until read returns -1 and keeps the whole image in memory before upload.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", "image.jpg",
                    RequestBody.create(MediaType.parse("image/*"), bytes.toByteArray()));
            send(AppController.getPrimaryApiFrom(this).sendTeacherImageData("image", now(), getStringPref(TeacherPrefKeys.IMAGE),
                    getStringPref(TeacherPrefKeys.FULL_NAME), getIntent().getStringExtra("title"), getIntent().getStringExtra("channel"),
                    getStringPref(TeacherPrefKeys.orgIdKey), getStringPref(TeacherPrefKeys.userIdKey), "", "", file));
        } catch (Exception e) {
            // Any failure to read or prepare the image is shown as its exception message, and
            // nothing is sent.
            error_msg.setText(e.getMessage());
            error_msg.setVisibility(View.VISIBLE);
        }
    }
}
