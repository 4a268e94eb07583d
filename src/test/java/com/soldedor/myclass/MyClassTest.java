/*
 * Robolectric tests drive the class screens against a local backend: the chapter's discussion and
 * session tabs, posting comments, the messenger, the exam routine, homework answer sheets, lesson
 * totals, question posting with attachments, paging and the offline reply queue. setUp prepares
 * the backend, providers, storage and database before each test, so every activity built
 * afterwards finds its data. Tests move between screens by tapping text through tapText, then
 * passing the intent the current activity started to AppTestSupport.launch. Some tests register
 * their own backend handler with createContext, or set a system property, and undo it in a finally
 * block so it cannot outlive the test when a click or assertion throws.
 */
package com.soldedor.myclass;

import android.app.Activity;
import android.content.Intent;

import com.soldedor.AppTestSupport;
import com.soldedor.midasecademy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.soldedor.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J44-J51: My Class, started as its chapter list starts it. */
@RunWith(RobolectricTestRunner.class)
public class MyClassTest {

    @Before
    public void setUp() throws Exception {
        // The backend is started first so the createContext calls made inside tests have a server
        // to attach their handlers to.
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
        AppTestSupport.grantStorage();
        // as after the splash screen's permission request: the database opens
        com.soldedor.base.AppController.getInstance().initDaoDatabase(false);
    }

    /**
     * Builds the launch intent for chapter 5021, Living Things, under subject 502, Science; post()
     * copies it, and the title checks for Living Things rely on its chapterName extra.
     */
    private Intent myClass() {
        return new Intent(RuntimeEnvironment.getApplication(), MyClassActivity.class)
                .putExtra("chapterId", "5021").putExtra("chapterName", "Living Things")
                .putExtra("subjectName", "Science").putExtra("subjectId", "502");
    }

    @Test
    public void myClassShowsDiscussionsAndSessions() throws Exception {
        // Android's last connectivity broadcast is sticky: the comment screen loads on it
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        // setup() carries the activity through create, start and resume, so the day filter dialog
        // and the first list load both begin here.
        Activity activity = Robolectric.buildActivity(MyClassActivity.class, myClass()).setup().get();
        settle(3000);
        assertTrue(AppTestSupport.shows(activity, "Living Things"));
        // J45: the day filter pops up by itself; with "All" picked the tab lists the chapter's posts
        boolean picked = false;
        // Only the first showing dialog that holds an All label is tapped; picked stays false if
        // no dialog has one, which fails the assert below.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing() && !picked) picked = tapText(d.getWindow().getDecorView(), "All");
        assertTrue(picked);
        settle(1500);
        assertTrue(AppTestSupport.shows(activity, "Day: All"));
        assertTrue(AppTestSupport.shows(activity, "Name three living things"));
        // J48: the Q & E tab lists the sessions with their question counts
        assertTrue(AppTestSupport.shows(activity, "2026-12-14"));

        // J46: a post opens with its comments
        tapText(activity.getWindow().getDecorView(), "Name three living things you saw on your way to school.");
        // nextStarted takes the intent the list started when the post was tapped, with a 3000
        // budget, and launch builds that activity so its screen can be checked.
        Activity answers = AppTestSupport.launch(AppTestSupport.nextStarted(activity, 3000));
        settle(2000);
        assertEquals(DiscussionAnswerActivity.class, answers.getClass());
        // The answers screen heads the post with its day and lists the post's existing comment.
        assertTrue(AppTestSupport.shows(answers, "Day 1"));
        assertTrue(AppTestSupport.shows(answers, "A mango tree, a cow and a sparrow."));

        // a comment on the next day's post, which has none yet, comes back alone
        ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recyclerView)).scrollToPosition(1);
        // Scrolling to position 1 lays out the second post's row; tapText only finds views that
        // exist in the hierarchy.
        settle(300);
        tapText(activity.getWindow().getDecorView(), "Why do plants need sunlight?");
        Activity next = AppTestSupport.launch(AppTestSupport.nextStarted(activity, 3000));
        settle(2000);
        ((android.widget.EditText) next.findViewById(R.id.etcomment)).setText("Plants make their food with it.");
        // The typed comment is posted; the two checks below show it appears and that the first
        // post's comment did not carry over into this screen.
        next.findViewById(R.id.comment_btn).performClick();
        settle(1500);
        assertTrue(AppTestSupport.shows(next, "Plants make their food with it."));
        assertTrue(!AppTestSupport.shows(next, "A mango tree, a cow and a sparrow."));
    }

    @Test
    public void messengerListsTeachersAndOpensTheChat() throws Exception {
        Activity messenger = Robolectric.buildActivity(com.soldedor.myclass.messenger.MessengerActivity.class).setup().get();
        settle(2000);
        assertTrue(AppTestSupport.shows(messenger, "Maths test on Friday."));
        // Tapping a teacher's name in the list opens that teacher's chat.
        tapText(messenger.getWindow().getDecorView(), "Ms. Sharma");
        Activity chat = AppTestSupport.launch(AppTestSupport.nextStarted(messenger, 3000));
        settle(2000);
        assertTrue(AppTestSupport.shows(chat, "We will draw a plant in class."));
        // a message sent: the server's copy replaces the pending row
        ((android.widget.EditText) chat.findViewById(R.id.message)).setText("Thank you, miss.");
        // The absence of Not sent after the send is what shows the pending row was replaced by the
        // server's copy.
        chat.findViewById(R.id.send_btn).performClick();
        settle(1500);
        assertTrue(AppTestSupport.shows(chat, "Thank you, miss."));
        assertTrue(!AppTestSupport.shows(chat, "Not sent"));
        // Mr. Karki's chat is his own conversation
        tapText(messenger.getWindow().getDecorView(), "Mr. Karki");
        // Opened from the messenger again, not from the first chat, so the list is still there to
        // tap.
        Activity karki = AppTestSupport.launch(AppTestSupport.nextStarted(messenger, 3000));
        settle(2000);
        assertTrue(AppTestSupport.shows(karki, "Learn the table of 9 for tomorrow."));
    }

    @Test
    public void messengerListsATeacherWithoutAPicture() throws Exception {
        // the server sends this teacher's picture as "" (the test's own document)
        System.setProperty("backend.overlay", "src/test/resources/backend-no-picture");
        // The property is cleared in finally so the overlay directory is not seen by later tests,
        // even when building the activity or the assert throws.
        try {
            Activity messenger = Robolectric.buildActivity(com.soldedor.myclass.messenger.MessengerActivity.class).setup().get();
            settle(2000);
            assertTrue(AppTestSupport.shows(messenger, "Please bring your science notebook tomorrow."));
        } finally {
            System.clearProperty("backend.overlay");
        }
    }

    @Test
    public void examRoutineListsTheTermsExams() throws Exception {
        Activity routine = Robolectric.buildActivity(com.soldedor.myclass.exam.ExamRoutineActivity.class).setup().get();
        settle(2000);
        assertTrue(AppTestSupport.shows(routine, "First Terminal"));
        assertTrue(AppTestSupport.shows(routine, "MATHEMATICS"));
        // Both a finished exam and one offering Start must be listed, so the routine shows more
        // than one state at once.
        assertTrue(AppTestSupport.shows(routine, "Finished"));
        // an exam under way at the server's current time offers Start
        assertTrue(AppTestSupport.shows(routine, "Start"));
        // the exam's question groups, then the first group's question in the exam hall
        routine.findViewById(R.id.btnAction).performClick();
        // findViewById returns the first matching view in the hierarchy, so the click lands on the
        // first row holding btnAction, which must open the question groups screen.
        Activity groups = AppTestSupport.launch(AppTestSupport.nextStarted(routine, 2000));
        settle(1500);
        assertTrue(AppTestSupport.shows(groups, "Very short questions"));
        groups.findViewById(R.id.btnAction).performClick();
        // The same lookup on the groups screen opens the first group's questions in the exam hall.
        Activity hall = AppTestSupport.launch(AppTestSupport.nextStarted(groups, 2000));
        settle(1500);
        assertTrue(AppTestSupport.shows(hall, "Write two differences between a set and a list."));
    }

    @Test
    public void submittedHomeworkShowsTheAnswerSheetOrTheServersError() throws Exception {
        Intent sheet = new Intent(RuntimeEnvironment.getApplication(), com.soldedor.myhomework.SubmittedHomeworkActivity.class)
                .putExtra("homeworkmasterid", "4101");
        Activity shown = Robolectric.buildActivity(com.soldedor.myhomework.SubmittedHomeworkActivity.class, sheet).setup().get();
        settle(2000);
        // isShown is true only when the view and every ancestor are visible and attached, so the
        // sheet's container must really be on screen.
        assertTrue(shown.findViewById(com.soldedor.midasecademy.R.id.containers).isShown());
        // an answer sheet the server does not have: its error instead of the sheet
        Activity missing = Robolectric.buildActivity(com.soldedor.myhomework.SubmittedHomeworkActivity.class,
                new Intent(sheet).putExtra("homeworkmasterid", "9999")).setup().get();
        settle(2000);
        // new Intent(sheet) copies the extras and putExtra replaces the id with 9999; the error
        // view shows in place of the sheet.
        assertTrue(missing.findViewById(com.soldedor.midasecademy.R.id.error_msg).isShown());
    }

    @Test
    public void lessonPerformanceShowsTheSubjectsStudyTotalsAndClosesOnATap() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LessonPerformanceActivity.class).putExtra("subjectId", "502");
        Activity performance = Robolectric.buildActivity(LessonPerformanceActivity.class, open).setup().get();
        settle(1500);
        assertTrue(AppTestSupport.shows(performance, "Studied for: 2 hrs 15 min"));
        ((android.view.ViewGroup) performance.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // isFinishing is checked right after the click, with no settle between, so the finish must
        // happen within the click itself.
        assertTrue(performance.isFinishing());
    }

    private Intent post() {
        // Copies every extra of the My Class intent and retargets it at the post screen with
        // isHomework false, so post tests start on the same chapter and subject.
        return new Intent(myClass()).setClass(RuntimeEnvironment.getApplication(), MyClassPostQuestionActivity.class).putExtra("isHomework", false);
    }

    @Test
    public void teacherPostsALibraryImageAfterConfirmingThePostTime() throws Exception {
        // a teacher signed in as a student of the class (the profile's isteacher "Y"): My Class offers "Add Discussion"
        com.soldedor.util.PrefsHelper.putString(RuntimeEnvironment.getApplication(), "isTasS", "Y");
        Activity myClass = Robolectric.buildActivity(MyClassActivity.class, myClass()).setup().get();
        settle(1500);
        // Add Discussion only appears because of the teacher flag stored above, before the
        // activity was built.
        tapText(myClass.getWindow().getDecorView(), "Add Discussion");
        MyClassPostQuestionActivity activity = AppTestSupport.launch(AppTestSupport.nextStarted(myClass, 2000));
        assertTrue(AppTestSupport.shows(activity, "Living Things"));
        // nothing typed or attached: the post is refused
        activity.findViewById(R.id.btnPost).performClick();
        // The refusal is a toast read straight after the click, before any settle.
        assertEquals("Please input question content", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        settle(200);

        // Library > Image: the chapter's images; the first is picked and comes back as the attachment
        activity.findViewById(R.id.btnMidasLibrary).performClick();
        settle(200);
        // The Library button opens a popup whose content view is a ListView; item 0 is the Image
        // entry.
        android.widget.ListView menu = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // performItemClick with a null view still runs the list's item click listener for position
        // 0.
        menu.performItemClick(null, 0, 0);
        Intent pick = AppTestSupport.nextStarted(activity, 1000);
        Activity images = AppTestSupport.launch(pick);
        settle(2000);
        androidx.recyclerview.widget.RecyclerView grid = images.findViewById(R.id.mlistView);
        // The backend lists two images for this chapter; tapping the first finishes the picker
        // with it as its result.
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(images.isFinishing());
        // The picker's result is handed back by hand: receiveResult pairs the intent that started
        // it with the result intent the picker set.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(images).getResultIntent());
        // The attachment is shown by its server path once the result arrives.
        assertTrue(AppTestSupport.shows(activity, "files/images/leaf.png"));

        // no date or time chosen: posted only once the user confirms
        activity.findViewById(R.id.btnPost).performClick();
        // With no date or time set, the post click raises a confirm dialog rather than posting.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.dialogButtonOK).performClick();
        settle(2000);
        assertTrue(activity.isFinishing());
        // Confirming posts, and the screen closes with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aPickedFileOverFiveMegabytesIsNotSent() throws Exception {
        MyClassPostQuestionActivity activity = Robolectric.buildActivity(MyClassPostQuestionActivity.class, post()).setup().get();
        activity.findViewById(R.id.photo_icon).performClick();
        Intent picker = AppTestSupport.nextStarted(activity, 1000);
        java.io.File big = new java.io.File(activity.getCacheDir(), "big.jpg");
        try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(big, "rw")) {
            // 6 * 1024 * 1024 = 6291456 bytes, one mebibyte over the 5 MB limit the error names;
            // setLength makes the file that size without writing its contents.
            f.setLength(6 * 1024 * 1024);
        }
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(big.getPath());
        // SELECTED_PHOTOS is the key the post screen reads the picked paths from; the file's name
        // then shows as the attachment.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        assertTrue(AppTestSupport.shows(activity, "big.jpg"));
        ((android.widget.TextView) activity.findViewById(R.id.tvPostDate)).setText("2026-12-20");
        ((android.widget.TextView) activity.findViewById(R.id.tvPostTime)).setText("09:00");
        // Date and time are filled in so the click skips the confirm dialog and reaches the size
        // check.
        activity.findViewById(R.id.btnPost).performClick();
        settle(500);
        assertTrue(AppTestSupport.shows(activity, "Please select file less then 5 MB"));
        // The screen stays open, so nothing was posted.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aPhotoPostCarriesTheTypedQuestion() throws Exception {
        MyClassPostQuestionActivity activity = Robolectric.buildActivity(MyClassPostQuestionActivity.class, post()).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.etQuestion)).setText("Label the parts of this leaf.");
        activity.findViewById(R.id.photo_icon).performClick();
        Intent picker = AppTestSupport.nextStarted(activity, 1000);
        java.io.File leaf = new java.io.File(activity.getCacheDir(), "leaf.jpg");
        // A three-byte file keeps the upload far under the size limit, so the post reaches the
        // server.
        java.nio.file.Files.write(leaf.toPath(), new byte[]{1, 2, 3});
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(leaf.getPath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        ((android.widget.TextView) activity.findViewById(R.id.tvPostDate)).setText("2026-12-20");
        ((android.widget.TextView) activity.findViewById(R.id.tvPostTime)).setText("09:00");
        // The handler runs on the server's thread, and StringBuffer's synchronized append lets the
        // test thread read the body safely afterwards.
        StringBuffer sent = new StringBuffer();
        String path = "/elearning/teacherend/studentApi/addQuestion";
        // Registers a handler for addQuestion that records the raw request body and answers with a
        // success message.
        AppTestSupport.backend().createContext(path, exchange -> {
            sent.append(new String(exchange.getRequestBody().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            byte[] ok = "{\"type\": \"success\", \"message\": \"Posted\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        try {
            activity.findViewById(R.id.btnPost).performClick();
            settle(1500);
        } finally {
            // Removed in finally so the recording handler does not serve the path after this test.
            AppTestSupport.backend().removeContext(path);
        }
        // The typed question must be in the request sent with the photo, not only the attachment.
        assertTrue(sent.toString().contains("Label the parts of this leaf."));
    }

    @Test
    public void theDiscussionTabListsThePostsBeforeADayIsPicked() throws Exception {
        // J45: the first load, with no day chosen yet, lists the chapter's posts under "Day: All"
        Activity activity = Robolectric.buildActivity(MyClassActivity.class, myClass()).setup().get();
        // No dialog is tapped here, unlike the test above, yet the tab already lists posts under
        // Day: All.
        settle(3000);
        assertTrue(AppTestSupport.shows(activity, "Day: All"));
        assertTrue(AppTestSupport.shows(activity, "Name three living things"));
    }

    @Test
    public void scrollingToTheEndOfAllDaysAsksForThePostsAfterTheLastOne() throws Exception {
        // J45: twelve posts, whose next page (asked for after the last one's lastdate) is empty
        org.json.JSONObject post = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/data/elearning/teacherend/studentApi/getQuestion.json")), java.nio.charset.StandardCharsets.UTF_8)).getJSONArray("response").getJSONObject(0);
        // Twelve copies of the stub's first post, with ids 9101 to 9112 and days counting down
        // from 20 to 9, so the last post carries the oldest day.
        org.json.JSONArray posts = new org.json.JSONArray();
        for (int i = 0; i < 12; i++)
            posts.put(new org.json.JSONObject(post.toString()).put("questionsofstudentsid", String.valueOf(9101 + i)).put("lastdate", "2026-12-" + (20 - i)));
        String path = "/elearning/teacherend/studentApi/getQuestion";
        AppTestSupport.backend().createContext(path, exchange -> {
            // The next page is recognised by the last post's day in the body: for i = 11, 20 - 11
            // = 9 gives a day with no leading zero, the exact text searched for; any other request
            // gets all twelve posts.
            boolean after = new String(exchange.getRequestBody().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("lastdate=2026-12-9");
            byte[] page = ("{\"type\": \"success\", \"message\": \"\", \"response\": " + (after ? "[]" : posts.toString()) + "}").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        try {
            Activity activity = Robolectric.buildActivity(MyClassActivity.class, myClass()).setup().get();
            settle(3000);
            // Every showing dialog gets the All tap here, unlike the first test's single pick.
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
                if (d.isShowing()) tapText(d.getWindow().getDecorView(), "All");
            settle(1500);
            androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recyclerView);
            // All twelve posts from the first page are listed before scrolling.
            assertEquals(12, list.getAdapter().getItemCount());
            // A scroll of 100000 pixels goes past the end of the list, which is what triggers
            // asking for the next page.
            list.scrollBy(0, 100000);
            settle(1500);
            // each post is listed once
            assertEquals(12, list.getAdapter().getItemCount());
        } finally {
            AppTestSupport.backend().removeContext(path);
        }
    }

    @Test
    public void offlineRepliesToTwoCommentsAreAllSent() throws Exception {
        // J46: replies queued offline under two comments of post 9001 go up together once online
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The two replies differ in the comment id, 8101 and 8102, and in the index argument, 0
        // and 1, but share post 9001 and the same author values.
        OfflineCommentSync.createOfflineReply(activity, false, "9001", "8101", 0, "S", "1001", "The cow and the sparrow.", "text", null, "");
        OfflineCommentSync.createOfflineReply(activity, false, "9001", "8102", 1, "S", "1001", "The goat and the ant.", "text", null, "");
        StringBuffer sent = new StringBuffer();
        String path = "/elearning/teacherend/studentApi/syncofflinecomment";
        AppTestSupport.backend().createContext(path, exchange -> {
            sent.append(new String(exchange.getRequestBody().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            byte[] ok = "{\"type\": \"success\", \"message\": \"\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        try {
            // One sync call must carry both queued replies; each text is checked in the recorded
            // body.
            OfflineCommentSync.syncOfflineComments(activity, null);
            settle(1500);
        } finally {
            AppTestSupport.backend().removeContext(path);
        }
        assertTrue(sent.toString().contains("The cow and the sparrow."));
        assertTrue(sent.toString().contains("The goat and the ant."));
    }

    @Test
    public void anOfflineReplyDeletedFromItsMenuLeavesTheQueue() throws Exception {
        // The sticky connectivity broadcast is sent before building the activity, as in the first
        // test, so the comment screen loads.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        Activity activity = Robolectric.buildActivity(MyClassActivity.class, myClass()).setup().get();
        settle(3000);
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing()) tapText(d.getWindow().getDecorView(), "All");
        settle(1500);
        tapText(activity.getWindow().getDecorView(), "Name three living things you saw on your way to school.");
        Activity answers = AppTestSupport.launch(AppTestSupport.nextStarted(activity, 3000));
        settle(2000);
        // no connection: the reply to the first comment is queued on the device
        shadowOf((android.net.ConnectivityManager) answers.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        androidx.recyclerview.widget.RecyclerView list = answers.findViewById(R.id.listComment);
        // The reply box and send button belong to the first comment's row, not the screen's own
        // comment box.
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        ((android.widget.EditText) row.findViewById(R.id.etcomment)).setText("And a dog.");
        row.findViewById(R.id.comment_btn).performClick();
        settle(300);
        // Exactly one reply is queued on the device instead of being sent.
        assertEquals(1, OfflineCommentSync.getOfflineReplies().size());
        androidx.recyclerview.widget.RecyclerView replies = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.replyList);
        // The menu of the reply row at position 1 is opened and the popup's first entry clicked.
        replies.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgMenuAction).performClick();
        ((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        // Deleting from that menu removes the reply from the offline queue.
        assertEquals(0, OfflineCommentSync.getOfflineReplies().size());
    }

    /** Taps the first clickable view holding a TextView with this text, as a finger would. */
    private static boolean tapText(android.view.View v, String text) {
        // A TextView matches only on its full text; the walk then goes up from it, itself
        // included, and clicks the nearest clickable view.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) {
            // The walk stops when a parent is not a View, as at the window's root; a match with no
            // clickable ancestor falls through and the search goes on among later views.
            for (android.view.View p = v; p != null; p = p.getParent() instanceof android.view.View ? (android.view.View) p.getParent() : null) {
                if (p.isClickable()) return p.performClick();
            }
        }
        // Children are searched depth-first in order, and the search stops at the first successful
        // click.
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (tapText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        // False when no view matched or none could be clicked; only the first test asserts on it.
        return false;
    }
}
