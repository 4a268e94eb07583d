package com.soldedor.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.AppTestSupport;
import com.soldedor.eclass.topic.EclassTopicActivity;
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

    /**
     * Holds the latest ask screen, set by post or by a test, so its result can be read or a child
     * screen's result delivered to it.
     */
    private Activity ask;

    /** Posts the text on the ask screen; returns the screen it opened for request 11. */
    private Intent post(String text) throws Exception {
        ask = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), AskForumActivity.class));
        ((EditText) ask.findViewById(R.id.post_text)).setText(text);
        AppTestSupport.click(ask, R.id.postbtn);
        // Waits up to 2000 ms for the screen the post reply starts; which screen it is depends on
        // the backend's answer to the posted text.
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
        // Each screen runs as a separate launch, so the similar screen's result reaches the ask
        // screen only here; only after it does the ask screen finish.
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
        // The new question's id differs from the 742 picked in the "Same as mine" test, so a
        // reused question here would fail.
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
        // Launching the same intent again gives a fresh confirm screen, so the cancel path starts
        // from the same state as the confirm path.
        Activity again = AppTestSupport.launch(confirm);
        AppTestSupport.click(again, R.id.cancel_btn);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        settle(200);
    }

    /** In Nepali, a question typed in roman letters is posted in Devanagari, with no zero-width space left after a consonant. */
    @Test
    public void nepaliQuestionIsPostedInDevanagari() throws Exception {
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "isNepali", "Y");
        try {
            ask = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), AskForumActivity.class));
            ((EditText) ask.findViewById(R.id.post_text)).setText("namaste");
            AppTestSupport.click(ask, R.id.postbtn);
            settle(1500);
            ForumPost question = shadowOf(ask).getResultIntent().getParcelableExtra("forumobj");
            // An exact comparison, so any extra invisible character left in the posted text fails
            // it.
            assertEquals("\u0928\u092e\u0938\u094d\u0924\u0947", question.getQuestionText());
        } finally {
            // Resets the flag even when an assertion fails, so the test's Nepali setting does not
            // carry into later steps.
            PrefsHelper.putString(RuntimeEnvironment.getApplication(), "isNepali", "");
        }
    }

    /** The topic picker, as a chapter opens it for a typed question: a topic asks the words under it, and the question comes back. */
    @Test
    public void topicPickerAsksTypedQuestionUnderTheTopic() throws Exception {
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "tempChapter", "5012");
        // A one-element array lets the handler lambda record the request body, since a lambda may
        // only capture effectively final locals.
        String[] sent = {""};
        com.sun.net.httpserver.HttpContext context = AppTestSupport.backend().createContext("/elearning/forum/studentApi/addQuestion", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            sent[0] = new String(body, "UTF-8");
            exchange.setStreams(new java.io.ByteArrayInputStream(body), null);
            backend.BackendStandIn.answer(exchange, new java.io.File("stubs/backend/data"));
        });
        try {
            Activity topics = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), EclassTopicActivity.class)
                    .putExtra("clear", "yes").putExtra("textpost", "whole numbers").putExtra("suggestion", "true"));
            settle(1500);
            RecyclerView list = topics.findViewById(R.id.mlistView);
            // Measuring and laying out the list at 1080 by 1920 creates its row views; without a
            // layout, findViewHolderForAdapterPosition gives null for row 0.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent asked = nextStarted(topics, 1000);
            ask = AppTestSupport.launch(asked);
            assertEquals("whole numbers", ((EditText) ask.findViewById(R.id.post_text)).getText().toString());
            AppTestSupport.click(ask, R.id.postbtn);
            settle(1500);
            // (?s) lets .* span line breaks. The pattern needs the multipart part named
            // chaptertopicid, then the blank CRLF line ending its headers, then the value "1" with
            // its quotes, then CRLF.
            assertTrue(sent[0].matches("(?s).*name=\"chaptertopicid\"[^\"]*\r\n\r\n\"1\"\r\n.*"));
            // The ask screen's result goes back to the topic picker, which then finishes and
            // passes the question on as its own result.
            shadowOf(topics).receiveResult(asked, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
            assertTrue(topics.isFinishing());
            ForumPost question = shadowOf(topics).getResultIntent().getParcelableExtra("forumobj");
            assertEquals("whole numbers", question.getQuestionText());
        } finally {
            // Removes the handler so the addQuestion route returns to the backend's normal answer
            // for later tests.
            AppTestSupport.backend().removeContext(context);
        }
    }
}
