package com.soldedor.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.AppTestSupport;
import com.soldedor.creation.SingleCreationActivity;
import com.soldedor.creation.addnew.AddNewCreationActivity;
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
import org.robolectric.shadows.ShadowToast;

import static com.soldedor.AppTestSupport.nextStarted;
import static com.soldedor.AppTestSupport.settle;
import static com.soldedor.AppTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    /** J31: a subscribed user's tap on "Answers" opens ForumAnswerActivity, which lists the answers. */
    @Test
    public void answersOpenFromListWhenSubscribed() throws Exception {
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "subscription_type_of_current_user", "lockNone");
        Activity forum = AppTestSupport.launch(intent(ForumActivity.class).putExtra("searchtype", "recent"));
        settle(1500);
        AppTestSupport.click(forum, R.id.tvAns);
        Intent answers = nextStarted(forum, 2000);
        assertEquals(com.soldedor.forum.detail.ForumAnswerActivity.class.getName(), answers.getComponent().getClassName());
        Activity detail = AppTestSupport.launch(answers);
        settle(1500);
        assertTrue(shows(detail, "so the sum is 5/6"));
    }

    /** The forum's answers stay locked without a subscription. */
    @Test
    public void answersStayLockedWithoutSubscription() throws Exception {
        Activity forum = AppTestSupport.launch(intent(ForumActivity.class).putExtra("searchtype", "recent"));
        settle(1500);
        AppTestSupport.click(forum, R.id.tvAns);
        assertEquals(null, nextStarted(forum, 1000));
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

    /** J34: the list groups notifications by day; an offer opens its detail, a creation its post. */
    @Test
    public void notificationsOpenTheirScreens() throws Exception {
        Activity list = AppTestSupport.launch(intent(NotificationActivity.class));
        settle(1500);
        assertTrue(shows(list, "New homework: Fractions"));
        assertTrue(shows(list, "1 day ago"));
        RecyclerView rows = list.findViewById(R.id.notification_list);
        // rows: 0 "Recent" header, 1 homework, 2 creation, 3 header, 4 CoD, 5 offer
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
        assertTrue(shows(single, "My village"));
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
        Activity ask = AppTestSupport.launch(intent(com.soldedor.forum.addnew.AskForumActivity.class));
        ((EditText) ask.findViewById(R.id.post_text)).setText("What is a fraction?");
        AppTestSupport.click(ask, R.id.postbtn);
        settle(1500);
        assertTrue(ask.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(ask).getResultCode());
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
        assertEquals("1", PrefsHelper.getString2(service, "notificationCount", "0"));
        PrefsHelper.putString(service, "isNotification", "N");
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(push));
        assertEquals("1", PrefsHelper.getString2(service, "notificationCount", "0"));
    }
}
