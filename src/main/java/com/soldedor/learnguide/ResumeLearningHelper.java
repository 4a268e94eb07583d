/*
 * Decides whether to show the resume-learning card and fills it from saved guide progress. Both
 * show methods first check the enabled flag and the child's grade from preferences. They then pick
 * a subject and an optional chapter and load that subject's chapters. Finally they set the subject
 * name, chapter name and click handler on the card and make it visible. Tapping the card opens
 * GuiderActivity for the chosen subject. Progress is read and written through DbSyncHelper under
 * the child id kept in preferences.
 */
package com.soldedor.learnguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.util.PrefsHelper;

import java.util.List;

public class ResumeLearningHelper {

    // enabled → false: card is never shown and no progress is saved
    public static boolean showOnStart = true;
    public static boolean enabled     = false;

    /**
     * Shows the resume card for the saved subject, or for openSubjectId when nothing was saved.
     * Returns 0 when saved progress was found, 2 when not, 3 when the card stays hidden.
     */
    public static int showResumeCardForChapter(Activity activity, String openSubjectId, String openChapterId) {

        if (!enabled)
            return 3;

        GuideProgressTrack progressStudyGroup = loadProgress(activity);

        String childClassName = PrefsHelper.getString(activity, "childclassname", "");
        // The stored class name must match one of these exactly, case included. Any other grade,
        // or an unset one, keeps the card hidden.
        String[] gradesToCehck = {"PLAY GROUP", "NURSERY", "LKG", "UKG"};
        boolean dailyWatchVideoGrade = false;

        for (int i = 0; i < gradesToCehck.length; i++) {

            if (gradesToCehck[i].equals(childClassName)) {
                dailyWatchVideoGrade = true;
                break;
            }
        }

        if (!dailyWatchVideoGrade)
            return 3;

        int wasUserWatchedAnyVideo;
        String resumeSubjectId;

        // Here the saved subject wins even when it differs from openSubjectId. resumeSubjectId is
        // assigned exactly once in each branch, so it stays effectively final for the click
        // lambda.
        if (progressStudyGroup != null) {

            // progress exists → resume that subject
            resumeSubjectId = progressStudyGroup.getSubjectId();
            wasUserWatchedAnyVideo = 0;

        } else {

            wasUserWatchedAnyVideo = 2;
            // no progress   → fall back to the subject being opened
            resumeSubjectId = openSubjectId;
        }

        DbSyncHelper dbHelper = new DbSyncHelper();

        List<ChapterEntity> chapterList = dbHelper.getChaptersBySubject(resumeSubjectId);

        // A subject with no chapters returns 3 before any view is touched.
        if(chapterList.size()==0)
            return 3;

        View cardView = activity.findViewById(R.id.holderResumeLearning);

        TextView resumeText = cardView.findViewById(R.id.tvResumeLearning);
        TextView guideText = cardView.findViewById(R.id.tvGuideSubject);
        TextView guideChapter = cardView.findViewById(R.id.tvGuideChapter);

        cardView.findViewById(R.id.cardResumeLearning).setOnClickListener(
                v -> openGuide(activity, resumeSubjectId, v));

        guideText.setText(dbHelper.getSubject(resumeSubjectId).getSubjectName());

        for (ChapterEntity chapterEntity : chapterList) {

            // With no chapter id, the card shows the first chapter that matches neither excluded
            // notice-board name and relabels the button "Start Learning". Otherwise it shows the
            // chapter whose id matches, ignoring case. If none matches, the chapter text and
            // button label stay as they were.
            if (TextUtils.isEmpty(openChapterId)) {

                if (chapterEntity.getChapterName().toLowerCase().contains("notice board") || chapterEntity.getChapterName().contains("\u0938\u0941\u091a\u0928\u093e \u092a\u093e\u091f\u0940"))
                    continue;

                guideChapter.setText(chapterEntity.getChapterName());
                resumeText.setText("Start Learning");

                break;

            } else {

                if (chapterEntity.getChapterId().equalsIgnoreCase(openChapterId)) {

                    guideChapter.setText(chapterEntity.getChapterName());
                    break;
                }
            }


        }

        cardView.setVisibility(View.VISIBLE);

        return wasUserWatchedAnyVideo;

    }

    private static void openGuide(Activity activity, String subjectId, View view) {
        // When ensureAddressUpdated returns true, the guide is not opened.
        if (LandingTabActivity.ensureAddressUpdated(activity))
            return;
        activity.startActivity(new Intent(activity, GuiderActivity.class)
                .putExtra("subjectId", subjectId));
    }


    /**
     * Follows the same steps and return codes as showResumeCardForChapter, but uses saved progress
     * only when its subject equals openSubjectId, ignoring case, and then shows the saved chapter.
     * Example: saved "12" and open "12" return 0 with the saved chapter; open "15" returns 2 and
     * starts from its first chapter.
     */
    public static int showResumeCard(Activity activity, String openSubjectId) {

        if (!enabled)
            return 3;

        GuideProgressTrack progressStudyGroup = loadProgress(activity);

        String childClassName = PrefsHelper.getString(activity, "childclassname", "");
        String[] gradesToCehck = {"PLAY GROUP", "NURSERY", "LKG", "UKG"};
        boolean dailyWatchVideoGrade = false;

        for (int i = 0; i < gradesToCehck.length; i++) {

            if (gradesToCehck[i].equals(childClassName)) {
                dailyWatchVideoGrade = true;
                break;
            }
        }

        if (!dailyWatchVideoGrade)
            return 3;

        String targetSubjectId;
        // Stays empty unless saved progress matches, which sends the loop below into the
        // first-chapter branch.
        String targetChapterId = "";
        int wasUserWatchedAnyVideo;

        if (progressStudyGroup != null
                && progressStudyGroup.getSubjectId().equalsIgnoreCase(openSubjectId)) {

            // progress saved and it matches what the user is looking at → show it
            targetSubjectId         = progressStudyGroup.getSubjectId();
            targetChapterId         = progressStudyGroup.getChapterId();
            wasUserWatchedAnyVideo  = 0;

        } else {
            wasUserWatchedAnyVideo = 2;
            // no progress OR progress is for a different subject
            targetSubjectId        = openSubjectId;
        }

        DbSyncHelper dbHelper = new DbSyncHelper();
        List<ChapterEntity> chapterList = dbHelper.getChaptersBySubject(targetSubjectId);
        if(chapterList.size()==0)
            return 3;

        View cardView = activity.findViewById(R.id.holderResumeLearning);

        TextView resumeText = cardView.findViewById(R.id.tvResumeLearning);
        TextView guideText = cardView.findViewById(R.id.tvGuideSubject);
        TextView guideChapter = cardView.findViewById(R.id.tvGuideChapter);

        cardView.findViewById(R.id.cardResumeLearning).setOnClickListener(
                v -> openGuideFromCard(activity, targetSubjectId, v));

        guideText.setText(dbHelper.getSubject(targetSubjectId).getSubjectName());

        for (ChapterEntity chapterEntity : chapterList) {

            if (TextUtils.isEmpty(targetChapterId)) {

                if (chapterEntity.getChapterName().toLowerCase().contains("notice board") || chapterEntity.getChapterName().contains("\u0938\u0941\u091a\u0928\u093e \u092a\u093e\u091f\u0940"))
                    continue;

                guideChapter.setText(chapterEntity.getChapterName());
                resumeText.setText("Start Learning");

                break;

            } else {

                if (chapterEntity.getChapterId().equalsIgnoreCase(targetChapterId)) {

                    guideChapter.setText(chapterEntity.getChapterName());
                    break;
                }
            }


        }

        cardView.setVisibility(View.VISIBLE);
        return wasUserWatchedAnyVideo;
    }

    private static void openGuideFromCard(Activity activity, String subjectId, View view) {
        if (LandingTabActivity.ensureAddressUpdated(activity))
            return;
        activity.startActivity(new Intent(activity, GuiderActivity.class)
                .putExtra("subjectId", subjectId));
    }

    /** Saves guide progress for the current child. No-op when disabled. */
    public static void saveResumeProgress(Context context, String subjectId,
                                          String chapterId, String contentType) {
        if (!enabled) return;
        // The child id comes from preferences and is "" when unset. The study group is saved as ""
        // and the video count as 0.
        new DbSyncHelper().storeGuideProgressTrack(
                PrefsHelper.getString(context, "tempchildid", ""),
                subjectId, chapterId, contentType, "", 0);
    }

    private static GuideProgressTrack loadProgress(Context activity) {
        // Reads under the same preference child id used when saving, so the progress follows
        // whichever child id is currently stored.
        return new DbSyncHelper().getGuideProgressTrack(
                PrefsHelper.getString(activity, "tempchildid", ""));
    }
}
