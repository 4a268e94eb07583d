package com.soldedor.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.soldedor.AppTestSupport;
import com.soldedor.forum.ForumPost;
import com.soldedor.forum.addnew.AskForumActivity;
import com.soldedor.forum.addnew.ConfirmForumActivity;
import com.soldedor.forum.similarques.SimilarQuestionActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.soldedor.AppTestSupport.nextStarted;
import static com.soldedor.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30: when addQuestion answers with similar questions or asks to confirm, the post still ends with the question handed back. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "userId", "1001");
    }

    private Activity ask;

    /** Posts the text on the ask screen; returns the screen it opened for request 11. */
    private Intent post(String text) throws Exception {
        ask = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), AskForumActivity.class));
        ((EditText) ask.findViewById(R.id.post_text)).setText(text);
        AppTestSupport.click(ask, R.id.postbtn);
        return nextStarted(ask, 2000);
    }

    /** "Same as mine" tags the user onto the picked question, which the ask screen hands on as "forumobj". */
    @Test
    public void sameAsMineHandsPickedQuestionToAskScreen() throws Exception {
        Intent similar = post("Is zero a whole number?");
        assertEquals(SimilarQuestionActivity.class.getName(), similar.getComponent().getClassName());
        Activity screen = AppTestSupport.launch(similar);
        AppTestSupport.click(screen, R.id.same_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        settle(1500);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(ask).receiveResult(similar, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertTrue(ask.isFinishing());
        ForumPost question = shadowOf(ask).getResultIntent().getParcelableExtra("forumobj");
        assertEquals("742", question.getQuestionId());
        settle(200);
    }

    /** "Post anyway" posts again without the similar check, and hands back the new question. */
    @Test
    public void postAnywayPostsAsNew() throws Exception {
        Activity screen = AppTestSupport.launch(post("Is zero a whole number?"));
        AppTestSupport.click(screen, R.id.post_btn);
        settle(1500);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ForumPost question = shadowOf(screen).getResultIntent().getParcelableExtra("forumobj");
        assertEquals("745", question.getQuestionId());
        settle(200);
    }

    /** Confirm posts the server's reading of the question ("textpost"); cancel posts nothing. */
    @Test
    public void confirmPostsServersReading() throws Exception {
        Intent confirm = post("wat is a whole numbr");
        assertEquals(ConfirmForumActivity.class.getName(), confirm.getComponent().getClassName());
        Activity screen = AppTestSupport.launch(confirm);
        AppTestSupport.click(screen, R.id.confirm_btn);
        settle(1500);
        ForumPost question = shadowOf(screen).getResultIntent().getParcelableExtra("forumobj");
        assertEquals("What is a whole number?", question.getQuestionText());
        Activity again = AppTestSupport.launch(confirm);
        AppTestSupport.click(again, R.id.cancel_btn);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        settle(200);
    }
}
