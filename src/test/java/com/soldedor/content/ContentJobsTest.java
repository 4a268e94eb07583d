/*
 * Robolectric tests that drive the app's chapter content screens (hub tabs, games, worksheets,
 * videos, references, quizzes, chapter tests and flash questions) as a user would. Each test first
 * gets setUp's backend, providers and storage grant, then opens a screen through an Intent, often
 * built by chapter, and acts on it by tapping visible text through tapText or clicking view ids.
 * Checks read the next started activity's component and extras, text on screen, rows stored
 * through DbSyncHelper or the DAO session, files written to storage, or fields read by reflection.
 * Some helpers store data first, such as quiz questions, chapters, subjects or music, so a screen
 * launched without a question list reads them back from the database.
 */
package com.soldedor.content;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.soldedor.AppTestSupport;
import com.soldedor.DummyActivity;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.animatedvideosfragment.videolist.AnimatedVideoListActivity;
import com.soldedor.allinone.customizedlessions.AddSlideImageActivity;
import com.soldedor.allinone.testmain.TestActivity;
import com.soldedor.allinone.testmain.TestAnswer;
import com.soldedor.allinone.testmain.TestResultObject;
import com.soldedor.allinone.testresult.ResultViewActivity;
import com.soldedor.allinone.teststart.TestStartActivity;
import com.soldedor.allinone.worksheetactivity.WorkSheetOptionActivity;
import com.soldedor.base.AppController;
import com.soldedor.eclass.groupthefollowing.GroupFollowingGameActivity;
import com.soldedor.eclass.matchthefollow.MatchTheFollowingActivity;
import com.soldedor.eclass.keypoint.KeyPointsFragment;
import com.soldedor.eclass.questionandanswer.QuestionAnswerActivity;
import com.soldedor.eclass.reference.list.ReferenceListActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.OfflineItem;
import com.soldedor.offlineeclass.PracticeFinishedActivity;
import com.soldedor.offlineeclass.QuizTrackSync;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankActivity;
import com.soldedor.offlineeclass.matchthefollowing.OfflineMTFActivity;
import com.soldedor.offlineeclass.mcq.OfflineMCQActivityNew;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseActivityNew;
import com.soldedor.practiceexam.AnswerSheetActivity;
import com.soldedor.practiceexam.PracticeExamSheetDownloaderActivity;
import com.soldedor.practiceexam.PracticeExamWebActivity;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.tables.SubjectItem;
import com.soldedor.util.AppUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.StorageUtils;
import com.soldedor.videoplayer.SendScreenshotActivity;
import com.soldedor.videoplayer.VideoPlayerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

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

/** CONTENT jobs: J18 chapter hub tabs, J20 tutorial videos, J21 references, J25 worksheets, J27 games. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * Runs before each test in this order. The tutorial-video tests build their expected URLs from
     * the midas.backend system property, so that property must be set before those tests compare
     * URLs.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
        AppTestSupport.grantStorage();
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given text exactly,
     * with case counting, and clicks it. It returns false when nothing matches. If a match's click
     * reports no handler, the search goes on, so a later match with the same text can also be
     * clicked and decide the result.
     */
    private static boolean tapText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            // Climbs from the text to the nearest clickable ancestor. It stops at the root when
            // the parent is no longer a View, and then clicks the text view or that root as it is.
            View row = v; // a list row takes the tap for its texts
            while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
            // performClick returns true only when a click listener ran, so a row without a
            // listener counts as not tapped.
            return row.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Puts the chapter id under both "Chapterid" and "chapterid", and the subject under both
     * "subjectname" and "subject", so a screen reading either spelling finds them. The subject is
     * fixed at 501 and the class at 5. A caller can replace any value by calling putExtra again
     * with the same key, as the living-things lesson test does with Subjectid 502.
     */
    private Intent chapter(Class<?> screen, String chapterId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("Subjectid", "501").putExtra("Chapterid", chapterId).putExtra("chapterid", chapterId)
                .putExtra("chaptername", "Sets").putExtra("title", "Sets").putExtra("subjectname", "Mathematics")
                .putExtra("subject", "Mathematics").putExtra("classid", "5");
    }

    /**
     * Taps two menu entries on the same menu activity and checks the class each one starts.
     * nextStarted is called once after each tap, so each check sees only the activity that tap
     * started.
     */
    @Test
    public void gamesMenuOpensEachGame() throws Exception {
        Activity menu = Robolectric.buildActivity(DummyActivity.class).setup().get();
        assertTrue(tapText(menu.getWindow().getDecorView(), "Match the following"));
        assertEquals(MatchTheFollowingActivity.class.getName(), nextStarted(menu, 1000).getComponent().getClassName());
        assertTrue(tapText(menu.getWindow().getDecorView(), "Group the following (image)"));
        assertEquals(GroupFollowingGameActivity.class.getName(), nextStarted(menu, 1000).getComponent().getClassName());
    }

    /**
     * A wrong pair must leave no line behind and a right pair must draw one. Drawing the whole
     * screen once and counting drawLine calls tells the two apart.
     */
    @Test
    public void aWrongMatchThenARightOneDrawsOneLine() throws Exception {
        Activity game = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), OfflineMTFActivity.class));
        View screen = game.getWindow().getDecorView();
        RecyclerView right = screen.findViewById(R.id.rightList);
        // left "Wood" with right "Cow" is wrong; left "Cow" with right "Cow" matches
        assertTrue(tapText(screen, "Wood"));
        settle(200);
        // Clicks the right list's second bound row directly, since its text is also on the left
        // list and tapText would find the left one first in tree order.
        right.getChildAt(1).performClick();
        settle(200);
        assertTrue(tapText(screen, "Cow"));
        settle(200);
        right.getChildAt(1).performClick();
        settle(200);
        // A one-element array holds the counter because the anonymous Canvas subclass can only
        // capture effectively final locals, yet it must change the count.
        int[] lines = new int[1];
        // The bitmap takes the decor view's measured size, so the screen must already be laid out
        // with a non-zero width and height, since createBitmap rejects zero dimensions.
        screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
                lines[0]++;
                super.drawLine(startX, startY, stopX, stopY, paint);
            }
        });
        // Exactly one: the wrong Wood pair drew nothing and the matching Cow pair drew one line.
        // Two would mean the wrong attempt left a line.
        assertEquals(1, lines[0]);
    }

    /**
     * Follows a worksheet from its options through generation to its answer sheet, checking the
     * extras passed at each hop.
     */
    @Test
    public void generatedWorksheetShowsAndOpensItsAnswers() throws Exception {
        Activity options = Robolectric.buildActivity(WorkSheetOptionActivity.class, chapter(WorkSheetOptionActivity.class, "5011")).setup().get();
        assertTrue(shows(options, "Mathematics"));
        tapText(options.getWindow().getDecorView(), "20 questions"); // checks the option (a radio button has no click listener)
        // The next screen reads the selected count and the chapter id, so it gets noq "20" and ids
        // "5011" from the radio button checked above and from chapter's extras.
        AppTestSupport.click(options, R.id.btnNext);
        Intent generate = nextStarted(options, 1000);
        assertEquals(PracticeExamWebActivity.class.getName(), generate.getComponent().getClassName());
        assertEquals("20", generate.getStringExtra("noq"));
        assertEquals("5011", generate.getStringExtra("ids"));

        // Launches the intent the options screen built, so the sheet gets exactly the extras
        // checked above.
        Activity sheet = AppTestSupport.launch(generate);
        settle(2000);
        assertTrue(shows(sheet, "Worksheet - Question Set"));
        AppTestSupport.click(sheet, R.id.btnViewAnswer);
        Intent answers = nextStarted(sheet, 1000);
        assertEquals(AnswerSheetActivity.class.getName(), answers.getComponent().getClassName());
        // the master id comes from the generated set; a worksheet's answers are of type WS
        assertEquals("8801", answers.getStringExtra("masterid"));
        assertEquals("WS", answers.getStringExtra("type"));
    }

    /**
     * The HTML in the "data" extra is what the sheet renders and then saves, along with the
     * school, address, class and subject extras.
     */
    @Test
    public void practiceSheetIsSavedAsAPdfOnceItsPageHasLoaded() throws Exception {
        Activity sheet = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), PracticeExamSheetDownloaderActivity.class)
                .putExtra("schoolname", "Shree Janata School").putExtra("address", "Baneshwor").putExtra("classname", "Class 5")
                .putExtra("subjectname", "Mathematics").putExtra("data", "<p>1. Write the set of vowels.</p>"));
        settle(1000);
        assertTrue(sheet.findViewById(R.id.btn_save).isShown()); // once the page has finished loading
        AppTestSupport.click(sheet, R.id.btn_save);
        settle(2000);
        // listFiles returns null when the folder is missing, and the count of one needs the folder
        // to hold no older files from earlier saves.
        File[] saved = new File(AppUtils.getStorageDirectory(), "EduPortal Files").listFiles();
        assertEquals(1, saved.length);
        // A PDF writes literal text strings in parentheses, so this finds the sheet's paragraph in
        // the saved file's bytes.
        assertTrue(new String(Files.readAllBytes(saved[0].toPath())).contains("(1. Write the set of vowels.)"));
    }

    /**
     * Tabs appear according to what each chapter has: chapter 5011 gets a Work Sheets tab and
     * chapter 5012 does not, though it still gets Quizzes & Exercises.
     */
    @Test
    public void hubShowsOnlyTheTabsTheChapterHas() throws Exception {
        Activity all = AppTestSupport.launch(chapter(AllinOneActivity.class, "5011"));
        settle(3000);
        assertTrue(shows(all, "Work Sheets"));
        // the tab lists the subject's worksheets, not its model-exam sets
        tapText(all.getWindow().getDecorView(), "Work Sheets");
        settle(2000);
        assertTrue(shows(all, "Worksheet 1"));

        // chapter 5012 has no worksheets, references or tutorial videos
        Activity some = AppTestSupport.launch(chapter(AllinOneActivity.class, "5012"));
        settle(3000);
        assertTrue(shows(some, "Quizzes & Exercises"));
        assertFalse(shows(some, "Work Sheets"));
    }

    /**
     * No Chapterid extra is sent at all, only the subject id 509 and the isStory flag, so the hub
     * has to fall back to its empty-state text.
     */
    @Test
    public void aStorySubjectWithoutChaptersSaysSo() throws Exception {
        // as the subject list opens a story subject; the server has no chapters for it yet
        Activity story = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), AllinOneActivity.class)
                .putExtra("Subjectid", "509").putExtra("isStory", true).putExtra("title", "Stories").putExtra("subjectname", "Stories"));
        settle(3000);
        assertTrue(shows(story, "No learning resources found for this chapter"));
    }

    /**
     * The lesson text must match in full, as a single TextView's whole text, because shows
     * compares the given string.
     */
    @Test
    public void lessonTabListsTheChaptersOwnLessons() throws Exception {
        Activity living = AppTestSupport.launch(chapter(AllinOneActivity.class, "5021").putExtra("Subjectid", "502"));
        settle(3000);
        assertTrue(shows(living, "Lesson 1: What is a living thing? A living thing grows, breathes, needs food and water, and makes young ones like itself."));
    }

    /**
     * Goes from the Tutorial Videos tab to the player and then to the screenshot feedback screen,
     * checking the extras passed at each hop.
     */
    @Test
    public void tutorialVideoOpensThePlayerWithTheQueueAndAsksAboutAFrame() throws Exception {
        Activity all = AppTestSupport.launch(chapter(AllinOneActivity.class, "5011"));
        settle(3000);
        tapText(all.getWindow().getDecorView(), "Tutorial Videos");
        settle(2000);
        assertTrue(tapText(all.getWindow().getDecorView(), "Sets: an introduction"));
        Intent play = nextStarted(all, 1000);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // the tapped video and the self-hosted ones after it play as one queue
        assertEquals(System.getProperty("midas.backend") + "files/videos/tutorial-sets-1.mp4," + System.getProperty("midas.backend") + "files/videos/tutorial-sets-2.mp4", play.getStringExtra("url"));

        Activity player = AppTestSupport.launch(play);
        settle(2000);
        // Fires the options menu item through the shadow, since Robolectric shows no real action
        // bar to tap.
        shadowOf(player).clickMenuItem(R.id.action_feedback);
        Intent ask = nextStarted(player, 1000);
        assertEquals(SendScreenshotActivity.class.getName(), ask.getComponent().getClassName());
        // videoid carries only the first URL of the queue, the video playing when the menu was
        // used.
        assertEquals(System.getProperty("midas.backend") + "files/videos/tutorial-sets-1.mp4", ask.getStringExtra("videoid"));
        // File.length returns 0 for a missing file, so this check also proves the screenshot file
        // exists.
        assertTrue(new File(ask.getStringExtra("screenshot")).length() > 0); // the frame captured
    }

    /**
     * Only time the player is in front counts toward points. 61 seconds of play then 3 minutes
     * stopped is 241 seconds in total, which would give 4 whole minutes if the stopped time
     * counted. Only 1 whole minute is expected.
     */
    @Test
    public void timeAwayFromAStoppedPlayerEarnsNoWatchPoints() throws Exception {
        // runner.AppRunner.start returns the controller, so the test can move the activity through
        // pause, stop and destroy itself.
        org.robolectric.android.controller.ActivityController<VideoPlayerActivity> player = runner.AppRunner.start(VideoPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("type", "archive").putExtra("title", "Sets: an introduction")
                        .putExtra("url", System.getProperty("midas.backend") + "files/videos/tutorial-sets-1.mp4").putExtra("vtype", "video").putExtra("id", "7001"));
        // a minute watched, then the app is left for three minutes and Android closes the stopped player
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(61));
        runner.AppRunner.runMainLooper(20);
        player.pause().stop();
        runner.AppRunner.runMainLooper(20);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(3));
        runner.AppRunner.runMainLooper(20);
        player.destroy();
        // It starts at -1 so a missing tutorialvideos entry fails the check. If several entries
        // match, the last one wins.
        long minutes = -1;
        for (com.soldedor.pointnreward.StudyActivityModel activity : new DbSyncHelper().getStudyActivities()) {
            if ("tutorialvideos".equals(activity.getFeatureType())) minutes = activity.getValue();
        }
        assertEquals(1, minutes);
    }

    /**
     * Hands the slide screen a picked picture as the image picker would return it, and checks the
     * grid shows a decoded bitmap.
     */
    @Test
    public void aPickedPictureDrawsInTheSlideGrid() throws Exception {
        Activity add = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), AddSlideImageActivity.class));
        // The screen opens the picker on launch, and receiveResult needs this very intent to route
        // the result back to it.
        Intent picker = nextStarted(add, 1000);
        File photo = new File(add.getCacheDir(), "photo.png");
        // Files.copy fails if photo.png already exists in the cache folder, so the folder must not
        // already hold that name.
        Files.copy(new File("stubs/runner/samples/photo.png").toPath(), photo.toPath());
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(0, photo.getName(), photo.getPath()));
        // The picked list goes under the "ImagePickerImages" key as a parcelable array list, with
        // one Image whose path points at the copied file.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
        settle(2000);
        ImageView thumbnail = ((RecyclerView) add.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.iv_slide);
        assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable); // Glide decoded the picture
    }

    /**
     * Both reference titles of chapter 5011 must appear once the References Videos tab is opened.
     */
    @Test
    public void referencesListTheChaptersYoutubeLinks() throws Exception {
        Activity all = AppTestSupport.launch(chapter(AllinOneActivity.class, "5011"));
        settle(3000);
        tapText(all.getWindow().getDecorView(), "References Videos");
        settle(2000);
        assertTrue(shows(all, "Sets for beginners"));
        assertTrue(shows(all, "Venn diagrams explained"));
    }

    /**
     * Adds two slide lessons one after the other. Seeing both titles afterwards shows the second
     * save did not replace the first.
     */
    @Test
    public void twoImageSlideLessonsOfTheChapterAreBothListed() throws Exception {
        Activity all = AppTestSupport.launch(chapter(AllinOneActivity.class, "5011"));
        settle(3000);
        tapText(all.getWindow().getDecorView(), "References Videos");
        settle(2000);
        AppTestSupport.click(all, R.id.mnuSlideImages);
        settle(500);
        for (String title : new String[]{"Venn diagram pictures", "Subsets drawn on paper"}) {
            AppTestSupport.click(all, R.id.btnAdd);
            // Each call takes the latest for-result start from the shadow's queue, so each pass of
            // the loop answers its own add screen.
            Intent add = shadowOf(all).getNextStartedActivityForResult().intent;
            // pathList is a JSON array of one file name, and totalImage matches its length of 1.
            shadowOf(all).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("pathList", "[\"slide.png\"]").putExtra("totalImage", 1));
            // The title dialog appears after the result arrives. getLatestDialog picks the one
            // just opened in this pass, not the one from the first pass.
            android.app.Dialog named = ShadowDialog.getLatestDialog();
            ((TextView) named.findViewById(R.id.etTitle)).setText(title);
            named.findViewById(R.id.tvDone).performClick();
            settle(500);
        }
        assertTrue(shows(all, "Venn diagram pictures"));
        assertTrue(shows(all, "Subsets drawn on paper"));
    }

    /**
     * The same topic row is tapped twice. The first tap, while its files are missing, asks for a
     * download; the second, once both files exist, opens the video list.
     */
    @Test
    public void animatedVideoTopicDownloadsItsVideosThenOpensTheirList() throws Exception {
        Activity all = AppTestSupport.launch(chapter(AllinOneActivity.class, "5011"));
        settle(3000);
        View screen = all.getWindow().getDecorView();
        tapText(screen, "Animated Videos");
        settle(2000);
        assertTrue(tapText(screen, "1. Introduction"));
        settle(2000);
        // The prompt's count of 2 videos matches the two files checked below.
        assertTrue(shows(all, "Are you sure, you want to download this topic (2 videos)?"));
        assertTrue(tapText(screen, "OK"));
        settle(3000);
        // The topic folder lies under the storage root the app checks for an SD card, in the path
        // shown here.
        File topic = new File(StorageUtils.getRootWithSdCardCheck(all) + "/Sample Learning/Data MATH5/T50111");
        assertTrue(new File(topic, "intro1.bpl").exists());
        assertTrue(new File(topic, "intro2.bpl").exists());
        // both files are there, so the row now plays: a tap opens the topic's video list
        assertTrue(shows(all, "100.00%"));
        assertTrue(tapText(screen, "1. Introduction"));
        assertEquals(AnimatedVideoListActivity.class.getName(), nextStarted(all, 1000).getComponent().getClassName());
    }

    /**
     * Tapping a quiz type whose questions are not stored yet downloads them and their media first,
     * and only then starts the practice. That is why nextStarted gets 5000 here instead of the
     * usual 1000.
     */
    @Test
    public void aQuizTypeDownloadsItsQuestionsAndFilesThenOpensThePractice() throws Exception {
        Activity all = AppTestSupport.launch(chapter(AllinOneActivity.class, "5011"));
        settle(3000);
        View screen = all.getWindow().getDecorView();
        tapText(screen, "Quizzes & Exercises");
        settle(2000);
        // the server's list is saved and read back: each row of the chapter once
        assertEquals(3, ((RecyclerView) all.findViewById(R.id.quizList)).getAdapter().getItemCount());
        assertTrue(tapText(screen, "Multiple Choice Questions"));
        Intent practice = nextStarted(all, 5000);
        assertEquals(OfflineMCQActivityNew.class.getName(), practice.getComponent().getClassName());
        // Exactly one stored quiz for subject 501, chapter 5011 and type mcq, so the download
        // saved a single row.
        assertEquals(1, new DbSyncHelper().getOfflineQuizzes("501", "5011", "mcq").size());
        assertTrue(StorageUtils.maOffFileExists(all, "sets-venn.png"));
        assertTrue(StorageUtils.maOffFileExists(all, "vowels.mp3"));
    }

    /**
     * Plays a chapter 5012 fill-in-the-blank round through from the quiz list to a one-question
     * result.
     */
    @Test
    public void fillInTheBlankRoundOfTheChapterEndsWithItsScore() throws Exception {
        Activity all = AppTestSupport.launch(chapter(AllinOneActivity.class, "5012"));
        settle(3000);
        View screen = all.getWindow().getDecorView();
        tapText(screen, "Quizzes & Exercises");
        settle(2000);
        ((RecyclerView) all.findViewById(R.id.quizList)).scrollToPosition(3); // below the teacher rows
        settle(500);
        assertTrue(tapText(screen, "Fill in the Blanks"));
        Activity fitb = AppTestSupport.launch(nextStarted(all, 5000));
        settle(2000);
        assertTrue(shows(fitb, "1/1")); // the chapter's own question, as its row counts
        android.widget.AdapterView<?> tiles = fitb.findViewById(R.id.optionslist);
        // Tapping "9" then "0" fills the blank with 90.
        for (String letter : new String[]{"9", "0"}) { // the answer's letter tiles, from its hint
            int at = 0;
            while (!letter.equals(tiles.getAdapter().getItem(at))) at++;
            tiles.performItemClick(tiles.getChildAt(at), at, at);
        }
        // No extra tap is needed after the last letter: filling the only blank ends the round and
        // starts the result screen.
        Activity result = AppTestSupport.launch(nextStarted(fitb, 3000));
        assertTrue(shows(result, "1 Correct"));
    }

    /**
     * The round must wait until every blank is filled, so no screen may start while only the first
     * blank holds an answer.
     */
    @Test
    public void aFillInTheBlankOfTwoBlanksEndsOnceBothAreFilled() throws Exception {
        // one question of two blanks whose answers differ in length, handed over as a retry hands them
        String questions = "[{\"groupno\": \"1\", \"chapterid\": \"5012\", \"questionid\": \"7103\", \"question\": \"::BLANK:: take away 6 is ::BLANK::.\", \"reason\": \"\","
                + " \"answer\": [{\"optionid\": \"1\", \"option\": \"10\", \"hint\": \"10\", \"iscorrect\": \"Y\"},"
                + " {\"optionid\": \"2\", \"option\": \"4\", \"hint\": \"4\", \"iscorrect\": \"Y\"}]}]";
        // Passing QAlist hands the questions in directly, so nothing needs to be stored in the
        // database.
        Activity fitb = AppTestSupport.launch(chapter(OfflineFillBlankActivity.class, "5012").putExtra("subjectid", "501").putExtra("QAlist", questions));
        settle(2000);
        android.widget.AdapterView<?> tiles = fitb.findViewById(R.id.optionslist);
        // Index 0 is tapped again for the second blank, so the tile at index 0 changes once that
        // blank is selected.
        tiles.performItemClick(tiles.getChildAt(0), 0, 0); // "10" into the first blank
        runner.AppRunner.runMainLooper(1000); // a second of the clock
        assertEquals(null, shadowOf(fitb).getNextStartedActivity()); // the second blank is still empty
        fitb.findViewById(1).performClick(); // the second blank
        tiles.performItemClick(tiles.getChildAt(0), 0, 0); // "4"
        // Both blanks are now filled, and the one question scores as correct.
        Activity result = AppTestSupport.launch(nextStarted(fitb, 3000));
        assertTrue(shows(result, "1 Correct"));
    }

    /** Opens an LKG fill-in-the-blank round on sixteen stored questions, the first firstSetSize in set 1, the rest in set 2. */
    private Activity earlyYearsRound(int firstSetSize) throws Exception {
        // The class name "LKG" is stored in preferences, and it is under this class name that the
        // screen splits the round into sets.
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "childclassname", "LKG");
        StringBuilder questions = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            questions.append(i == 0 ? "" : ",").append("{\"groupno\": \"").append(i < firstSetSize ? 1 : 2).append("\", \"questionid\": \"")
                    .append(7300 + i).append("\", \"question\": \"::BLANK:: is ten.\", \"answer\": [{\"optionid\": \"1\", \"option\": \"10\", \"hint\": \"10\", \"iscorrect\": \"Y\"}]}");
        }
        // Saved as a fitb quiz under subject 501, class 5, chapter 5012. The launch below sends no
        // QAlist, so the screen reads these stored questions.
        new DbSyncHelper().saveOfflineQuiz(new OfflineItem(null, "501", "5", "5012", "Whole Numbers", "fitb", "{\"response\": [" + questions + "]}", true, 0));
        Activity fitb = AppTestSupport.launch(chapter(OfflineFillBlankActivity.class, "5012").putExtra("subjectid", "501"));
        settle(2000);
        return fitb;
    }

    /**
     * With sets of 10 and 6, the round shows 10 questions.
     */
    @Test
    public void anEarlyYearsRoundTakesAFirstSetOfTenOnce() throws Exception {
        Activity fitb = earlyYearsRound(10); // set 1 of ten questions, set 2 of six
        assertTrue(shows(fitb, "1/10"));
    }

    /**
     * With sets of 6 and 10, the round shows 6 + 10 = 16 questions.
     */
    @Test
    public void anEarlyYearsRoundTakesTheLastSetItStarted() throws Exception {
        Activity fitb = earlyYearsRound(6); // set 1 of six questions, set 2 of ten
        assertTrue(shows(fitb, "1/16")); // set 2 started under ten questions, so it is taken whole
    }

    /**
     * Only each question's first answer is scored, yet every tap is logged for upload. Across
     * three questions, a wrong first answer gives 2 correct and 1 incorrect, with four taps
     * logged.
     */
    @Test
    public void practiceScoresTheFirstAnswerOfEachQuestionAndUploadsItsTracks() throws Exception {
        // The stored user id is set before the practice starts, so the taps logged during the
        // round carry it.
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "userId", "1001");
        // the questions as the download stores them, handed over as a retry hands them
        String questions = JsonParser.parseString(new String(Files.readAllBytes(new File(
                "stubs/backend/data/elearning/quiz/studentApi/getAllQuestionAnswer/Quiztype=mcq.json").toPath()), "UTF-8"))
                .getAsJsonObject().get("response").toString();
        // The questions come from the backend stub's mcq response: the "response" array is
        // re-serialized to a string and passed as QAlist.
        Activity mcq = AppTestSupport.launch(chapter(OfflineMCQActivityNew.class, "5011").putExtra("subjectid", "501").putExtra("QAlist", questions));
        settle(4000);
        View screen = mcq.getWindow().getDecorView();
        assertTrue(tapText(screen, "{a, e, i, o, u}"));
        settle(3000);
        assertTrue(tapText(screen, "2")); // wrong: this question counts as incorrect
        settle(1500);
        // "3" answers the same question after the wrong "2". It still counts as a tap but changes
        // no score.
        assertTrue(tapText(screen, "3"));
        settle(3000);
        assertTrue(tapText(screen, "0"));
        Intent finished = nextStarted(mcq, 6000);
        assertEquals(PracticeFinishedActivity.class.getName(), finished.getComponent().getClassName());
        Activity result = AppTestSupport.launch(finished);
        assertTrue(shows(result, "2 Correct"));
        assertTrue(shows(result, "1 Incorrect"));

        // every tap was tracked; the sync uploads them and marks them sent
        assertEquals(4, new DbSyncHelper().getPendingOfflineQATracks().size());
        // Syncing is called directly with the result screen as the Context. After settle, none of
        // the four tracks is pending any more.
        QuizTrackSync.syncQuizTracks(result);
        settle(2000);
        assertEquals(0, new DbSyncHelper().getPendingOfflineQATracks().size());
    }

    /** One question of two options, Red (right) and Blue, handed over as a retry hands them. */
    private static String redOrBlue(String clickAndLearn, String blueCorrect, String redAudio) {
        return "[{\"groupno\": \"1\", \"chapterid\": \"5011\", \"isclickandlearn\": \"" + clickAndLearn + "\", \"questionaudio\": null, \"questionid\": \"7011\","
                + " \"question\": \"Tap the colours of the flag.\", \"answer\": [{\"optionid\": \"1\", \"optionaudio\": " + redAudio + ", \"option\": \"Red\", \"iscorrect\": \"Y\"},"
                + " {\"optionid\": \"2\", \"optionaudio\": null, \"option\": \"Blue\", \"iscorrect\": \"" + blueCorrect + "\"}]}]";
    }

    /**
     * With click-and-learn on and both options right, the round ends only after Red and then Blue
     * are tapped.
     */
    @Test
    public void aClickAndLearnOptionWithoutAudioUnlocksTheNext() throws Exception {
        Activity mcq = AppTestSupport.launch(chapter(OfflineMCQActivityNew.class, "5011").putExtra("subjectid", "501").putExtra("QAlist", redOrBlue("Y", "Y", "null")));
        settle(4000);
        assertTrue(tapText(mcq.getWindow().getDecorView(), "Red"));
        settle(1000);
        assertTrue(tapText(mcq.getWindow().getDecorView(), "Blue")); // the second right option, unlocked by the first
        assertEquals(PracticeFinishedActivity.class.getName(), nextStarted(mcq, 6000).getComponent().getClassName());
    }

    /**
     * Only Red is right and it carries a clip. The quiz must move on once that clip ends, even if
     * the app left the foreground while it played.
     */
    @Test
    public void anOptionsClipPlaysOnAfterTheAppComesBackAndMovesTheQuizOn() throws Exception {
        org.robolectric.android.controller.ActivityController<OfflineMCQActivityNew> mcq = runner.AppRunner.start(OfflineMCQActivityNew.class,
                chapter(OfflineMCQActivityNew.class, "5011").putExtra("subjectid", "501").putExtra("QAlist", redOrBlue("N", "N", "\"red.mp3\"")));
        settle(4000);
        assertTrue(tapText(mcq.get().getWindow().getDecorView(), "Red")); // its clip starts
        mcq.pause().stop(); // the user presses Home while it plays
        // Runs the main looper for 2000 while the activity is stopped, before it is brought back.
        runner.AppRunner.runMainLooper(2000);
        mcq.restart().start().resume();
        assertEquals(PracticeFinishedActivity.class.getName(), nextStarted(mcq.get(), 6000).getComponent().getClassName());
    }

    /**
     * The music player's left volume must equal the stored 0.3 level, to within 0.001.
     */
    @Test
    public void theQuizMusicPlaysAtTheLevelTheUserLeftIt() throws Exception {
        storeMusic(0.3f);
        Activity mcq = runner.AppRunner.start(OfflineMCQActivityNew.class,
                chapter(OfflineMCQActivityNew.class, "5011").putExtra("subjectid", "501").putExtra("QAlist", redOrBlue("N", "N", "null"))).get();
        // "musicPlayer" is read by reflection because the player sits in a private field of the
        // activity.
        assertTrue(music(mcq, "musicPlayer").isPlaying());
        assertEquals(0.3f, shadowOf(music(mcq, "musicPlayer")).getLeftVolume(), 0.001f);
    }

    /**
     * These questions have no groupno, so the stored download is rejected. The screen shows a
     * toast and finishes before its background music is created.
     */
    @Test
    public void aFillInTheBlankDownloadWithoutSetNumbersClosesWithoutMusic() throws Exception {
        storeMusic(1f);
        String question = "{\"questionid\": \"7101\", \"question\": \"::BLANK:: is ten.\", \"answer\": [{\"optionid\": \"1\", \"option\": \"10\", \"hint\": \"10\", \"iscorrect\": \"Y\"}]}";
        // Both questions are identical apart from their ids, 7101 and 7102.
        new DbSyncHelper().saveOfflineQuiz(new OfflineItem(null, "501", "5", "5012", "Whole Numbers", "fitb", "{\"response\": [" + question + "," + question.replace("7101", "7102") + "]}", true, 0));
        Activity fitb = runner.AppRunner.start(OfflineFillBlankActivity.class, chapter(OfflineFillBlankActivity.class, "5012").putExtra("subjectid", "501")).get();
        assertEquals("Please download the resource again.", ShadowToast.getTextOfLatestToast());
        assertTrue(fitb.isFinishing());
        // The fill-in-the-blank screen keeps its player in a field named "mediaPlayer", which
        // stays null here.
        assertEquals(null, music(fitb, "mediaPlayer")); // no music loops on after the screen has closed
    }

    /**
     * Nothing was stored for chapter 5011's true/false quiz and no QAlist is sent, so the screen
     * finds no questions.
     */
    @Test
    public void aTrueFalsePracticeNotDownloadedAsksToDownloadItAgain() throws Exception {
        Activity tf = AppTestSupport.launch(chapter(OfflineTrueFalseActivityNew.class, "5011").putExtra("subjectid", "501"));
        settle(1000);
        assertEquals("Quiz Question not available. Please download again.", ShadowToast.getTextOfLatestToast());
        assertTrue(tf.isFinishing());
    }

    /** The chapter's true/false questions as the quiz download stores them, with the chapter and subject the lists store. */
    private void storeTrueFalse(String... answers) {
        StringBuilder questions = new StringBuilder();
        for (int i = 0; i < answers.length; i++) {
            questions.append(i == 0 ? "" : ",").append("{\"chapterid\": \"5011\", \"questionid\": \"71").append(i)
                    .append("\", \"question\": \"Statement ").append(i + 1).append("\", \"answer\": \"").append(answers[i])
                    .append("\", \"reason\": \"\", \"groupno\": \"1\"}");
        }
        new DbSyncHelper().saveOfflineQuiz(new OfflineItem(null, "501", "5", "5011", "Sets", "tf", "{\"response\": [" + questions + "]}", true, 0));
        ChapterEntity chapter = new ChapterEntity();
        chapter.setChapterId("5011");
        chapter.setChapterName("Sets");
        new DbSyncHelper().saveChapter(chapter);
        new DbSyncHelper().saveSubjects(java.util.Collections.singletonList(new SubjectItem("", "1", "Y", "501", "Mathematics", "5", "N", "N", "N")));
    }

    /**
     * Opens chapter 5011's hub, picks the Test tab and presses new. It returns the hub so callers
     * can read the activity it starts or the dialog it shows.
     */
    private Activity newTest() throws Exception {
        Activity all = AppTestSupport.launch(chapter(AllinOneActivity.class, "5011"));
        settle(3000);
        tapText(all.getWindow().getDecorView(), "Test");
        settle(1000);
        AppTestSupport.click(all, R.id.btn_new);
        return all;
    }

    /** Answers every question "True" and returns the result screen the test opens. */
    private Intent answerTrue(Activity test, int questions) throws Exception {
        for (int q = 0; q < questions; q++) {
            AppTestSupport.click(test, R.id.true_btn);
            settle(500);
            AppTestSupport.click(test, R.id.btnSubmit);
            settle(500);
        }
        return nextStarted(test, 1000);
    }

    /**
     * Reads the percent text inside a labelled chart. In these tests R.id.ccl2 holds the
     * right-answer count and R.id.ccl3 the wrong-answer count.
     */
    private static String chartValue(Activity activity, int label) {
        return ((TextView) activity.findViewById(label).findViewById(R.id.tv_percent)).getText().toString();
    }

    /**
     * With 12 stored questions the start screen is shown first. It is told 12 are stored, but the
     * test itself has 10.
     */
    @Test
    public void chapterTestOfTenFromManyQuestionsIsScoredAndReviewed() throws Exception {
        storeTrueFalse("Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y");
        Intent start = nextStarted(newTest(), 1000);
        // more than ten questions: the start screen offers the test, of ten (fewer than 20 stored)
        assertEquals(TestStartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(12, start.getIntExtra("noOfQuestion", 0));
        Activity begin = AppTestSupport.launch(start);
        AppTestSupport.click(begin, R.id.btn_begin);
        Intent testIntent = nextStarted(begin, 1000);
        assertEquals(10, testIntent.getIntExtra("totalQuestion", 0));
        Activity test = AppTestSupport.launch(testIntent);
        settle(500);
        assertTrue(shows(test, "1/10"));

        Intent resultIntent = answerTrue(test, 10);
        assertEquals(ResultViewActivity.class.getName(), resultIntent.getComponent().getClassName());
        Activity result = AppTestSupport.launch(resultIntent);
        // All 12 stored answers are "Y", so 10 True answers give 10 right and 0 wrong.
        assertEquals("10", chartValue(result, R.id.ccl2));
        assertEquals("0", chartValue(result, R.id.ccl3));
        AppTestSupport.click(result, R.id.btn_view);
        Activity review = AppTestSupport.launch(nextStarted(result, 1000));
        settle(1000);
        assertTrue(shows(review, "1/10"));
    }

    /**
     * With two questions, "Y" and "N", answering True to both gives 1 right and 1 wrong.
     */
    @Test
    public void aWrongAnswerCountsAgainstTheTestOfAFewQuestions() throws Exception {
        storeTrueFalse("Y", "N");
        // ten or fewer questions: the test starts at once, with all of them
        Intent testIntent = nextStarted(newTest(), 1000);
        assertEquals(TestActivity.class.getName(), testIntent.getComponent().getClassName());
        Activity result = AppTestSupport.launch(answerTrue(AppTestSupport.launch(testIntent), 2));
        assertEquals("1", chartValue(result, R.id.ccl2));
        assertEquals("1", chartValue(result, R.id.ccl3));
    }

    /**
     * The launch's id 1L matches the inserted TestResultObject, so the result screen reads its one
     * stored answer. Though the answer has two blanks, it must count as one right answer and no
     * wrong one.
     */
    @Test
    public void aFillInTheBlankOfTwoBlanksCountsOnceInTheTestResult() throws Exception {
        // a test of one question, as the test stores it: two blanks, the last one answered right
        AppController.getDaoSession().getTestResultObjectDao().insert(
                new TestResultObject(1L, "60000", "5011", "501", "Sets", "Mathematics", "01-01-2025", "10:00:00"));
        AppController.getDaoSession().getTestResultAnswerListObjectDao().insert(new TestAnswer(1L, "7201", "fitb",
                "{\"questionid\": \"7201\", \"question\": \"::BLANK:: and ::BLANK:: make 9.\", \"answer\": ["
                        + "{\"optionid\": \"1\", \"option\": \"4\", \"hint\": \"4\", \"iscorrect\": \"Y\"},"
                        + "{\"optionid\": \"2\", \"option\": \"5\", \"hint\": \"5\", \"iscorrect\": \"Y\"}]}",
                " 5 ", "0"));
        // totalQuestion 1 matches the single stored answer.
        Activity result = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), ResultViewActivity.class)
                .putExtra("id", 1L).putExtra("totalQuestion", 1).putExtra("Subjectid", "501").putExtra("Chapterid", "5011"));
        assertEquals("1", chartValue(result, R.id.ccl2));
        assertEquals("0", chartValue(result, R.id.ccl3));
    }

    /**
     * No quiz was stored before the test was asked for, so the hub asks the user to practice
     * first. Its OK button switches the pager to the Quizzes & Exercises tab.
     */
    @Test
    public void aTestBeforeAnyPracticeOffersThePracticeTab() throws Exception {
        Activity all = newTest();
        settle(500);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        // startsWith lets the dialog's text go on past this first sentence.
        assertTrue(((TextView) ask.findViewById(R.id.text)).getText().toString().startsWith("Before taking a test, you need to practice first."));
        ask.findViewById(R.id.dialogButtonOK).performClick();
        settle(500);
        androidx.viewpager.widget.ViewPager pager = all.findViewById(R.id.profile_viewpager);
        assertEquals("Quizzes & Exercises", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
    }

    /**
     * The "hint" button reveals the answer view, and the right arrow moves from slide 1/2 to 2/2.
     */
    @Test
    public void flashQuestionsShowOneSlideEachAndRevealTheAnswer() throws Exception {
        // as the "qa" push message's notification opens it
        Activity slides = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), QuestionAnswerActivity.class).putExtra("chapterid", "5011"));
        settle(3000);
        assertTrue(shows(slides, "1/2"));
        AppTestSupport.click(slides, R.id.hint);
        settle(1000);
        assertTrue(slides.findViewById(R.id.answer_content).isShown());
        AppTestSupport.click(slides, R.id.right_arrow);
        settle(2000);
        assertTrue(shows(slides, "2/2"));
    }

    /** Class 5's background music, downloaded, with the sound on at the level the user left it. */
    private static void storeMusic(float level) throws Exception {
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "childtempclassid", "5");
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "VOLUMN_STATUS", true);
        PrefsHelper.putFloat(RuntimeEnvironment.getApplication(), "VOLUMN_LEVEL", level);
        new DbSyncHelper().saveBgMusic(java.util.Collections.singletonList(new com.soldedor.offlinedownload.bgmusic.BgMusicTrack("5", "https://x/tracks/a1.mp3", "", "", "")));
        Files.write(new File(StorageUtils.createMaOffFolder(RuntimeEnvironment.getApplication()), "a1.mp3").toPath(), new byte[]{1});
    }

    /**
     * getDeclaredField searches only the activity's own class, not its superclasses, and throws
     * NoSuchFieldException when the name is missing. A null return means the field was never set.
     */
    private static android.media.MediaPlayer music(Activity screen, String field) throws Exception {
        java.lang.reflect.Field player = screen.getClass().getDeclaredField(field);
        player.setAccessible(true);
        return (android.media.MediaPlayer) player.get(screen);
    }

    /**
     * Stopping the screen pauses the music, resuming it plays it again, and destroying it must
     * leave the player in END, the state a MediaPlayer enters once released.
     */
    @Test
    public void flashQuestionsMusicPausesWhileTheScreenIsAwayAndEndsWithIt() throws Exception {
        storeMusic(1f);
        org.robolectric.android.controller.ActivityController<QuestionAnswerActivity> slides = runner.AppRunner.start(QuestionAnswerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionAnswerActivity.class).putExtra("chapterid", "5011"));
        android.media.MediaPlayer music = music(slides.get(), "mediaPlayer");
        assertTrue(music.isPlaying());
        slides.pause().stop(); // the user presses Home
        assertFalse(music.isPlaying());
        slides.restart().start().resume();
        assertTrue(music.isPlaying());
        slides.pause().stop().destroy();
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    /**
     * The backend.overlay property is cleared in finally, so later tests get the default backend
     * data even when an assertion fails.
     */
    @Test
    public void aFlashQuestionNotYetAnsweredStillShowsItsQuestion() throws Exception {
        // the server sends question 7002 with no answer (null)
        System.setProperty("backend.overlay", "src/test/resources/backend-qa-unanswered");
        try {
            Activity slides = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), QuestionAnswerActivity.class).putExtra("chapterid", "5011"));
            settle(3000);
            AppTestSupport.click(slides, R.id.right_arrow);
            settle(2000);
            assertTrue(shows(slides, "2/2"));
            // The second slide's fragment comes from the slider, so the WebView checked is that
            // slide's own question view.
            View second = ((androidx.fragment.app.Fragment) ((com.soldedor.util.slider.QuizSlider) slides.findViewById(R.id.slider)).getFragmentAt(1)).getView();
            assertFalse(shows(slides, "Tap to reload"));
            // The question is loaded through loadDataWithBaseURL, so the shadow records the HTML
            // that was passed to it.
            assertTrue(shadowOf((android.webkit.WebView) second.findViewById(R.id.questio_text)).getLastLoadDataWithBaseURL().data.contains("What is the empty set?"));
        } finally {
            System.clearProperty("backend.overlay");
        }
    }

    /**
     * The References row sits further down the quiz list, so it is scrolled into view at position
     * 2 before tapText can find it.
     */
    @Test
    public void theQuizListsReferencesRowOpensTheChaptersReferenceList() throws Exception {
        Activity all = AppTestSupport.launch(chapter(AllinOneActivity.class, "5011"));
        settle(3000);
        tapText(all.getWindow().getDecorView(), "Quizzes & Exercises");
        settle(2000);
        ((RecyclerView) all.findViewById(R.id.quizList)).scrollToPosition(2);
        settle(500);
        assertTrue(tapText(all.getWindow().getDecorView(), "References"));
        Intent open = nextStarted(all, 1000);
        assertEquals(ReferenceListActivity.class.getName(), open.getComponent().getClassName());
        Activity list = AppTestSupport.launch(open);
        settle(2000);
        assertTrue(shows(list, "Venn diagrams explained"));
    }

    /**
     * The fragment reads the chapter id from its "id" argument. commitNow attaches it at once, so
     * after settle its list shows the chapter's 3 key points.
     */
    @Test
    public void keyPointsListTheChaptersPoints() throws Exception {
        // no screen of the app hosts it yet: a plain activity does, with the chapter as a slide gives it
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        KeyPointsFragment points = new KeyPointsFragment();
        Bundle args = new Bundle();
        args.putString("id", "5011");
        points.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, points).commitNow();
        settle(2000);
        assertEquals(3, ((RecyclerView) host.findViewById(R.id.mlistView)).getAdapter().getItemCount());
    }
}
