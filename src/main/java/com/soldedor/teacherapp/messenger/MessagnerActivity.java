package com.soldedor.teacherapp.messenger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orm.SugarRecord;
import com.soldedor.sugarrecord.TeacherMessagesObject;
import com.soldedor.teacherapp.messenger.options.SelectUserActivity;

import java.util.ArrayList;

/**
 * The teacher's inbox, opened from the landing's messenger icon: the cached conversations
 * (MessageListAdapter opens each chat) and a button that picks new recipients.
 */
public class MessagnerActivity extends AppCompatActivity {
    private final ArrayList<TeacherMessagesObject> messages = new ArrayList<>();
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
        messages.clear();
        messages.addAll(SugarRecord.listAll(TeacherMessagesObject.class));
        adapter.notifyDataSetChanged();
    }
}
