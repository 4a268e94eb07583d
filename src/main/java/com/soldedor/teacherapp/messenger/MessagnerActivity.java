/*
 * Builds a compose button above a channel list in onCreate. Each onResume shows the Sugar ORM
 * cache at once, then requests the channel list for the stored org. A usable answer wipes the
 * cached rows and saves the new ones, so the table and the screen hold the same channels.
 */
package com.soldedor.teacherapp.messenger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orm.SugarRecord;
import com.soldedor.base.AppController;
import com.soldedor.sugarrecord.TeacherMessagesObject;
import com.soldedor.teacherapp.messenger.options.SelectUserActivity;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

/**
 * The teacher's inbox, opened from the landing's messenger icon: the conversations (cached, then
 * the server's channel list, which replaces the cache; MessageListAdapter opens each chat) and a
 * button that picks new recipients.
 */
public class MessagnerActivity extends AppCompatActivity {
    /**
     * This list is shared with MessageListAdapter, which renders it; every change here is followed
     * by a notify call.
     */
    private final ArrayList<TeacherMessagesObject> messages = new ArrayList<>();
    /**
     * Created in onCreate, which always runs before onResume, so it is set by the time onResume
     * uses it.
     */
    private MessageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button compose = new Button(this);
        compose.setText("New message");
        compose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking recipients happens on SelectUserActivity. Coming back resumes this
                // screen, which reloads the list.
                startActivity(new Intent(MessagnerActivity.this, SelectUserActivity.class));
            }
        });
        root.addView(compose);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageListAdapter(messages);
        list.setAdapter(adapter);
        root.addView(list);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cache is shown first on every resume, so the list has content before the network
        // answers, even offline.
        messages.clear();
        messages.addAll(SugarRecord.listAll(TeacherMessagesObject.class));
        adapter.notifyDataSetChanged();
        // The first argument is passed empty and the last as "0"; only the org id comes from
        // preferences.
        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).getChannelTeacherList("", PrefsHelper.getString(this, TeacherPrefKeys.orgIdKey, ""), "0"))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // If there is no array under "response", the method returns early, so the
                        // cache and the rows on screen are kept.
                        if (!response.has("response") || !response.get("response").isJsonArray()) return;
                        // Deleting every row before saving means channels no longer on the server
                        // drop out of the cache as well.
                        SugarRecord.deleteAll(TeacherMessagesObject.class);
                        messages.clear();
                        for (JsonElement e : response.getAsJsonArray("response")) {
                            // Each element is parsed with the app's Gson and saved before it is
                            // listed, so the next resume can show it from the cache.
                            TeacherMessagesObject channel = AppController.fromActivity(MessagnerActivity.this).getGson().fromJson(e, TeacherMessagesObject.class);
                            channel.save();
                            messages.add(channel);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // On error, the cached rows that onResume already showed stay on screen.
                    @Override
                    public void onError(String errorMessage, String type, int statusCode) {
                    }
                });
    }
}
