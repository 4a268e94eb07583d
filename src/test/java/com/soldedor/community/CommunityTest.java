package com.soldedor.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.AppTestSupport;
import com.soldedor.auth.simpleflow.MainPasswordActivity;
import com.soldedor.creation.SingleCreationActivity;
import com.soldedor.creation.addnew.AddNewCreationActivity;
import com.soldedor.creation.addnew.EditCreationActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.event.CalanderActivity;
import com.soldedor.forum.ForumActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.notification.NotificationActivity;
import com.soldedor.notification.NotificationDetailActivity;
import com.soldedor.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.soldedor.AppTestSupport.nextStarted;
import static com.soldedor.AppTestSupport.settle;
import static com.soldedor.AppTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community jobs: forum list (J28), creations (J33), notifications (J34), school calendar (J35). */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "userId", "1001");
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "tempuserid", "501");
    }

    private Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** J28: recent questions, as the "Recent Questions" button of the Ask tab opens them. */
    @Test
    public void forumListShowsQuestionsWithOwnPendingOne() throws Exception {
        Activity forum = AppTestSupport.launch(intent(ForumActivity.class)
                .putExtra("searchtype", "recent").putExtra("title", "Recent Questions"));
        settle(1500);
        assertTrue(shows(forum, "How do I add 1/2 and 1/3?"));
        assertTrue(shows(forum, "What is a prime number?"));
        // Only the user's own unapproved question offers approval.
        assertTrue(shows(forum, "Pending approval"));
        // the user's own question is bookmarked: a tap takes the bookmark off
        row(forum.findViewById(R.id.mlistView), 2).findViewById(R.id.bookmarked_icon).performClick();
        settle(1000);
        assertEquals("Question removed from bookmarks.", ShadowToast.getTextOfLatestToast());
    }

    /** J28: a bookmark taken off removes its row from the bookmarks, and the row below it likes its own question. */
    @Test
    public void bookmarksRowBelowARemovedOneLikesItsOwnQuestion() throws Exception {
        System.setProperty("backend.overlay", "src/test/resources/backend-bookmarks"); // 702, then 701
        try {
            androidx.fragment.app.FragmentActivity list = AppTestSupport.launch(intent(com.soldedor.forum.searchlist.SearchList.class));
            ((androidx.viewpager.widget.ViewPager) list.findViewById(R.id.profile_viewpager)).setCurrentItem(2);
            settle(1500);
            RecyclerView rows = null;
            for (androidx.fragment.app.Fragment f : list.getSupportFragmentManager().getFragments())
                if (f instanceof com.soldedor.forum.searchlist.BookmarkedQuestionsFragment) rows = f.getView().findViewById(R.id.recyclerView);
            row(rows, 0).findViewById(R.id.bookmarked_icon).performClick();
            settle(1000);
            row(rows, 0).findViewById(R.id.like).performClick();
            assertEquals("4", ((android.widget.TextView) row(rows, 0).findViewById(R.id.likeCount)).getText().toString());
        } finally {
            System.clearProperty("backend.overlay");
        }
    }

    /** J28: a filter picked while the list still loads lists that filter's questions alone. */
    @Test
    public void filterPickedWhileLoadingListsOnlyItsQuestions() throws Exception {
        // the server answers a moment later, as over a slow network
        com.sun.net.httpserver.HttpContext context = AppTestSupport.backend().createContext("/elearning/forum/studentApi/getQuestion", exchange -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
            backend.BackendStandIn.answer(exchange, new java.io.File("stubs/backend/data"));
        });
        try {
            Activity forum = AppTestSupport.launch(intent(ForumActivity.class).putExtra("searchtype", "recent"));
            AppTestSupport.click(forum, R.id.me_btn);
            settle(2000);
            assertTrue(shows(forum, "What is a prime number?"));
            assertFalse(shows(forum, "How do I add 1/2 and 1/3?"));
        } finally {
            AppTestSupport.backend().removeContext(context);
        }
    }

    /** J30: the ask screen refuses an empty question before sending anything. */
    @Test
    public void askQuestionRefusesEmptyPost() throws Exception {
        Activity ask = AppTestSupport.launch(intent(com.soldedor.forum.addnew.AskForumActivity.class));
        AppTestSupport.click(ask, R.id.postbtn);
        assertEquals("Empty Post", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        settle(200); // lets ButterKnife's debouncer take clicks again
    }

    /** J31: a subscribed user's tap on "Answers" opens the answers: read, post, edit, delete, like, rate. */
    @Test
    public void answersOpenFromListWhenSubscribed() throws Exception {
        // The server answers this log-in with a child whose subscription runs (the test's own document).
        System.setProperty("backend.overlay", "src/test/resources/backend-paid");
        try {
            Activity password = AppTestSupport.launch(intent(MainPasswordActivity.class).putExtra("mobile", "9841000001"));
            ((EditText) password.findViewById(R.id.password)).setText("parent123");
            AppTestSupport.click(password, R.id.login_btn);
            nextStarted(password, 5000);
            Activity forum = AppTestSupport.launch(intent(ForumActivity.class).putExtra("searchtype", "recent"));
            settle(1500);
            AppTestSupport.click(forum, R.id.tvAns);
            Intent answers = nextStarted(forum, 2000);
            assertEquals(com.soldedor.forum.detail.ForumAnswerActivity.class.getName(), answers.getComponent().getClassName());
            Activity detail = AppTestSupport.launch(answers);
            settle(1500);
            assertTrue(shows(detail, "so the sum is 5/6"));

            ((EditText) detail.findViewById(R.id.anstext)).setText("Half plus a third is five sixths.");
            AppTestSupport.click(detail, R.id.send_btn);
            settle(1500);
            // rows: the answers, then the question with its rating
            RecyclerView rows = detail.findViewById(R.id.attListView);
            assertTrue(holds(row(rows, 2), "Half plus a third is five sixths."));
            // the own answer, still waiting for approval, is edited and then deleted
            row(rows, 2).findViewById(R.id.hide_btn).performClick();
            pick("Edit");
            android.app.Dialog edit = ShadowDialog.getLatestDialog();
            ((EditText) edit.findViewById(R.id.ans_area)).setText("1/2 + 1/3 = 5/6");
            edit.findViewById(R.id.dialogButtonOK).performClick();
            settle(1500);
            assertTrue(holds(row(rows, 2), "1/2 + 1/3 = 5/6"));
            row(rows, 2).findViewById(R.id.hide_btn).performClick();
            pick("Delete");
            ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
            settle(1500);
            assertEquals(3, rows.getAdapter().getItemCount());
            assertFalse(holds(row(rows, 1), "1/2 + 1/3 = 5/6"));
            // a classmate's answer is liked: its count goes up by one
            row(rows, 1).findViewById(R.id.like).performClick();
            settle(500);
            assertEquals("2", ((android.widget.TextView) row(rows, 1).findViewById(R.id.likeCount)).getText().toString());
            // the question is rated 4: the server's average replaces the old one and the rate button goes
            row(rows, 2).findViewById(R.id.ratethis).performClick();
            ((android.widget.RatingBar) shown(detail.getWindow().getDecorView(), R.id.ratingBar)).setRating(4);
            shown(detail.getWindow().getDecorView(), R.id.rating_yes).performClick();
            settle(1500);
            assertFalse(row(rows, 2).findViewById(R.id.ratethis).isShown());
            assertEquals("4.0", ((android.widget.TextView) row(rows, 2).findViewById(R.id.averagerating_value)).getText().toString());
            // once the subscription has run out, the server refuses an answer and the app offers the purchase, which stays
            System.setProperty("backend.overlay", "src/test/resources/backend-expired");
            ((EditText) detail.findViewById(R.id.anstext)).setText("One more answer.");
            AppTestSupport.click(detail, R.id.send_btn);
            settle(1500);
            assertTrue(shows(detail, "Your subscription has expired. Please purchase to post answers."));
            assertTrue(shows(detail, "PURCHASE NOW"));
            // another question's "Answers" lists that question's own answers
            row(forum.findViewById(R.id.mlistView), 3).findViewById(R.id.tvAns).performClick();
            Activity water = AppTestSupport.launch(nextStarted(forum, 2000));
            settle(1500);
            assertTrue(shows(water, "At sea level that happens at 100 degrees"));
        } finally {
            System.clearProperty("backend.overlay");
        }
    }

    private static android.view.View row(RecyclerView rows, int position) throws InterruptedException {
        rows.scrollToPosition(position);
        settle(200);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first shown view with this id. */
    private static android.view.View shown(android.view.View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = shown(((android.view.ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the row with this text in the bottom sheet that is showing. */
    private static void pick(String text) throws InterruptedException {
        settle(300);
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.AdapterView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                settle(300);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static android.view.View find(android.view.View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        return null;
    }

    private static boolean holds(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (holds(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Without a subscription, "Answers" shows the app's purchase prompt, which stays until answered. */
    @Test
    public void answersStayLockedWithoutSubscription() throws Exception {
        Activity forum = AppTestSupport.launch(intent(ForumActivity.class).putExtra("searchtype", "recent"));
        settle(1500);
        AppTestSupport.click(forum, R.id.tvAns);
        assertEquals(null, nextStarted(forum, 1000));
        assertTrue(shows(forum, "Please purchase to view content."));
        settle(1500);
        assertTrue(shows(forum, "Please purchase to view content."));
    }

    /** J33: the feed's "new" row opens the post screen, which refuses a post without a category. */
    @Test
    public void newCreationNeedsCategory() throws Exception {
        Activity post = AppTestSupport.launch(intent(AddNewCreationActivity.class));
        assertTrue(shows(post, "Select Category"));
        ((EditText) post.findViewById(R.id.post_text)).setText("My poem");
        post.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_post));
        assertEquals("Please select category.", ShadowToast.getTextOfLatestToast());
        ((AddNewCreationActivity) post).setCategory("POEM");
        assertTrue(shows(post, "Poem"));
    }

    /** J33: the feed pages on from its last post until the server's page is empty, so each post shows once. */
    @Test
    public void creationFeedListsEachPostOnce() throws Exception {
        AppTestSupport.grantStorage(); // as the splash opens the database once allowed
        Activity password = AppTestSupport.launch(intent(MainPasswordActivity.class).putExtra("mobile", "9841000001"));
        ((EditText) password.findViewById(R.id.password)).setText("ramesh123");
        AppTestSupport.click(password, R.id.login_btn);
        Intent home = nextStarted(password, 5000);
        home.setClassName(home.getComponent().getPackageName(), LandingTabActivity.class.getName());
        Activity landing = AppTestSupport.launch(home);
        settle(2000);
        AppTestSupport.click(landing, R.id.creation);
        settle(3000);
        RecyclerView feed = landing.findViewById(R.id.mlistView);
        feed.scrollBy(0, 2000); // the user scrolls to the end of the feed
        settle(2000);
        // the "new" row, "My village" and "The clever crow"
        assertEquals(3, feed.getAdapter().getItemCount());
    }

    /** J33: the user's own creation, opened from its notification, is edited there and keeps its Edit and likes. */
    @Test
    public void ownCreationIsEditedFromItsNotification() throws Exception {
        AppTestSupport.grantStorage(); // the saved post is kept in the app's database
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "tempchildid", "3001"); // the teacher's school log-in
        Activity single = AppTestSupport.launch(intent(SingleCreationActivity.class).putExtra("id", "802"));
        settle(1000);
        AppTestSupport.click(single, R.id.tv_edit);
        Intent editIntent = nextStarted(single, 2000);
        assertEquals(EditCreationActivity.class.getName(), editIntent.getComponent().getClassName());
        Activity edit = AppTestSupport.launch(editIntent);
        ((EditText) edit.findViewById(R.id.post_text)).setText("Rain falls, rivers run, the sun lifts it back up.");
        shadowOf(edit).clickMenuItem(R.id.action_post);
        settle(2000);
        shadowOf(single).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        settle(500);
        assertTrue(shows(single, "Rain falls, rivers run, the sun lifts it back up."));
        assertTrue(single.findViewById(R.id.tv_edit).isShown());
        assertEquals("5", ((android.widget.TextView) single.findViewById(R.id.tv_likes)).getText().toString());
    }

    /** J34: the list groups notifications by day; an offer opens its detail, a creation its post, a qa the flash Q&A. */
    @Test
    public void notificationsOpenTheirScreens() throws Exception {
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "tempuserid", ""); // the teacher's school log-in, whose drawing was liked
        Activity list = AppTestSupport.launch(intent(NotificationActivity.class));
        settle(1500);
        assertTrue(shows(list, "New homework: Fractions"));
        // the homework arrived on 2026-12-15: its day's header counts the days from today
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2026, 12, 15), java.time.LocalDate.now());
        assertTrue(shows(list, days == 1 ? "1 day ago" : days + " days ago"));
        RecyclerView rows = list.findViewById(R.id.notification_list);
        // rows: 0 header, 1 homework, 2 creation, 3 header, 4 CoD, 5 offer
        rows.scrollToPosition(5);
        settle(200);
        rows.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent detail = nextStarted(list, 2000);
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(shows(AppTestSupport.launch(detail), "20% off on all courses"));
        rows.scrollToPosition(2);
        settle(200);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent creation = nextStarted(list, 2000);
        assertEquals(SingleCreationActivity.class.getName(), creation.getComponent().getClassName());
        Activity single = AppTestSupport.launch(creation);
        settle(1000);
        assertTrue(shows(single, "The water cycle")); // the liked drawing itself (creation 802)
        int qa = rows.getAdapter().getItemCount() - 1; // the flash Q&A notification, last in the list
        rows.scrollToPosition(qa);
        settle(200);
        rows.findViewHolderForAdapterPosition(qa).itemView.performClick();
        assertEquals(com.soldedor.eclass.questionandanswer.QuestionAnswerActivity.class.getName(),
                nextStarted(list, 2000).getComponent().getClassName());
        // a student's own list has no like of the teacher's drawing
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "tempuserid", "501");
        Activity own = AppTestSupport.launch(intent(NotificationActivity.class));
        settle(1500);
        assertTrue(shows(own, "New homework: Fractions"));
        assertFalse(shows(own, "Sita liked your drawing"));
    }

    /** J35: the month's events are listed; the arrow moves to the next month's. */
    @Test
    public void calendarListsEventsOfShownMonth() throws Exception {
        // Events for this month and the next, whatever today is.
        java.util.Calendar c = java.util.Calendar.getInstance();
        String now = String.format("\"datemnth\":\"%02d\",\"dateyr\":\"%d\"", c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.YEAR));
        c.add(java.util.Calendar.MONTH, 1);
        String next = String.format("\"datemnth\":\"%02d\",\"dateyr\":\"%d\"", c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.YEAR));
        byte[] doc = ("{\"type\":\"success\",\"requestdate\":\"x\",\"response\":["
                + "{\"title\":\"Sports Day\",\"date\":\"05\"," + now + ",\"type\":\"event\",\"flag\":\"Y\"},"
                + "{\"title\":\"Winter Holiday\",\"date\":\"25\"," + now + ",\"type\":\"holiday\",\"flag\":\"Y\"},"
                + "{\"title\":\"School Reopens\",\"date\":\"04\"," + next + ",\"type\":\"event\",\"flag\":\"Y\"}]}").getBytes("UTF-8");
        com.sun.net.httpserver.HttpContext context = AppTestSupport.backend().createContext("/school/events/school_api/getEvents", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, doc.length);
            exchange.getResponseBody().write(doc);
            exchange.close();
        });
        try {
            Activity calendar = AppTestSupport.launch(intent(CalanderActivity.class));
            settle(1500);
            assertTrue(shows(calendar, "Sports Day"));
            assertTrue(shows(calendar, "Winter Holiday"));
            AppTestSupport.click(calendar, R.id.right_cal);
            settle(300);
            assertTrue(shows(calendar, "School Reopens"));
            assertFalse(shows(calendar, "Sports Day"));
        } finally {
            AppTestSupport.backend().removeContext(context);
        }
    }

    /** J29: a misspelt search lists nothing and offers "did you mean", whose tap lists the matches. */
    @Test
    public void searchOffersDidYouMean() throws Exception {
        AppTestSupport.grantStorage(); // searching records study points in the app's database
        Activity key = AppTestSupport.launch(intent(com.soldedor.forum.searchland.SearchkeyActivity.class).putExtra("subjectid", "11"));
        ((EditText) key.findViewById(R.id.search_txt)).setText("fracton");
        AppTestSupport.click(key, R.id.searchbtn);
        Intent search = nextStarted(key, 2000);
        assertEquals(com.soldedor.forum.ForumSearch.class.getName(), search.getComponent().getClassName());
        Activity results = AppTestSupport.launch(search);
        settle(1500);
        assertTrue(shows(results, "Do you mean 'fraction'?"));
        AppTestSupport.click(results, R.id.meanthis);
        settle(1500);
        assertTrue(shows(results, "How do I simplify the fraction 6/8?"));
        settle(200); // lets ButterKnife's debouncer take clicks again
    }

    /** J30: a posted question's reply closes the ask screen with the new question as its result. */
    @Test
    public void askQuestionPostsAndCloses() throws Exception {
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "tempChapter", "5012");
        Activity ask = AppTestSupport.launch(intent(com.soldedor.forum.addnew.AskForumActivity.class));
        ((EditText) ask.findViewById(R.id.post_text)).setText("What is a fraction?");
        AppTestSupport.click(ask, R.id.photo_icon);
        AppTestSupport.allowRequestedPermissions(ask);
        java.util.ArrayList<String> picked = new java.util.ArrayList<>(java.util.List.of(new java.io.File("stubs/runner/samples/photo.png").getAbsolutePath()));
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        settle(200); // lets ButterKnife's debouncer take clicks again
        AppTestSupport.click(ask, R.id.postbtn);
        settle(1500);
        assertTrue(ask.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(ask).getResultCode());
        // the question comes back under the chapter it was asked in
        com.soldedor.forum.ForumPost question = org.robolectric.Shadows.shadowOf(ask).getResultIntent().getParcelableExtra("forumobj");
        assertEquals("5012", question.getChapterId());
        // with the picture picked in the gallery as its photo
        assertTrue(question.getPhoto().contains("files/uploads/"));
        settle(200);
    }

    /** J30: an edited question comes back as the user's own question, with its likes and bookmark. */
    @Test
    public void editedQuestionKeepsItsLikesAndBookmark() throws Exception {
        Activity edit = AppTestSupport.launch(intent(com.soldedor.forum.addnew.EditForumActivity.class)
                .putExtra("id", "702").putExtra("position", 1).putExtra("textpost", "What is a prime number?"));
        ((EditText) edit.findViewById(R.id.post_text)).setText("What is a prime number? Give two.");
        AppTestSupport.click(edit, R.id.postbtn);
        settle(1500);
        com.soldedor.forum.ForumPost question = org.robolectric.Shadows.shadowOf(edit).getResultIntent().getParcelableExtra("forumobj");
        assertEquals("702", question.getQuestionId());
        assertEquals(1, question.getLikeCount());
        assertEquals("Y", question.getBookmarked());
        settle(200);
    }

    /** J34: a push message becomes a notification and raises the count; with notifications off it is dropped. */
    @Test
    public void pushMessageBecomesNotification() throws Exception {
        com.soldedor.util.gcm.MyFirebaseMessagingService service = Robolectric.setupService(com.soldedor.util.gcm.MyFirebaseMessagingService.class);
        android.os.Bundle push = new android.os.Bundle();
        push.putString("message", "{\"type\":\"news\",\"data\":{\"title\":\"School closed\",\"description\":\"Holiday tomorrow\"}}");
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(push));
        android.app.NotificationManager manager = (android.app.NotificationManager) service.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification shown = org.robolectric.Shadows.shadowOf(manager).getNotification(17);
        assertEquals("School closed", shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertEquals("1", PrefsHelper.getString(service, "notificationCount", "0"));
        PrefsHelper.putString(service, "isNotification", "N");
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(push));
        assertEquals("1", PrefsHelper.getString(service, "notificationCount", "0"));
    }
}
