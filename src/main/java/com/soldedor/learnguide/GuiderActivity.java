/*
 * Shows a subject's chapters as a vertical road map of nodes and walks the learner through one
 * chapter's content in a fixed order: video, true/false, multiple choice, then fill-in-the-blank.
 * onCreate builds the nodes, sets their locks and picks the current one. The popup's choices run
 * showContentSequence, whose step dialog then calls launchContent. launchContent opens an offline
 * quiz screen with request code 83, first fetching the questions and files if none are stored, or
 * checks and downloads the chapter videos. An OK result moves proceedToNextContent one step on,
 * and after the last step moveToNextNode makes the next node current.
 */
package com.soldedor.learnguide;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldedor.allinone.animatedvideosfragment.AnimatedVideoFragment;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseBindingActivity;
import com.soldedor.binding.GuideMapBinding;
import com.soldedor.download.chapter.DownloadChapterAdapter;
import com.soldedor.eclass.question.Question;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.download.topic.data.ExtraFilesWriter;
import com.soldedor.download.topic.data.FlashFile;
import com.soldedor.download.topic.data.TopicDownloadInfo;
import com.soldedor.eclass.questionandanswer.QuestionItem;
import com.soldedor.eclass.truefalse.TFObject;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.OfflineDownloadActivity;
import com.soldedor.offlinedownload.OfflineItem;
import com.soldedor.offlinedownload.OfflineQuizTableDao;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankActivity;
import com.soldedor.offlineeclass.mcq.OfflineMCQActivityNew;
import com.soldedor.offlineeclass.questionanswer.OfflineQuestionAnswerActivity;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseActivityNew;
import com.soldedor.subscribtionhelper.SubscriptionHelper;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.MiscUtils;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.CancelCallback;
import com.soldedor.util.customView.LoadingDialog;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;
import com.permission.helper.PermissionHelper;
import com.shuhart.stepview.StepView;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.RetryError;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuiderActivity extends BaseBindingActivity {
    GuideMapBinding binding;
    List<ChapterEntity> chapters;
    PopupWindow popupWindow;
    String subjectId;
    private DbSyncHelper database;

    /**
     * One GuideNode per chapter, in the same order as the sorted chapters list, so an index here
     * also indexes the road map's child views.
     */
    List<GuideNode> nodes = new ArrayList<>();
    /**
     * Node icon size in pixels, used by drawPaths to find the horizontal centre and bottom edge of
     * a node from its stored position.
     */
    int nodeSize;
    private PermissionHelper permissionHelper;
    /**
     * Total number of quiz files in the current batch, fixed when the URL list arrives; the
     * progress text compares it with pendingUrls.size().
     */
    private int questionCount = 0;
    /**
     * Queue of quiz file URLs that are still to be fetched, consumed from the head; each
     * completed, failed or skipped file removes index 0.
     */
    private List<String> pendingUrls = new ArrayList<>();
    private ProgressDialog progressDialog;
    String quizType;
    /**
     * Reused for every content launch: launchContent puts the chapter extras and sets the target
     * class before a download starts, so the launch that follows the download opens the right
     * screen.
     */
    Intent pendingIntent = new Intent();
    private ThinDownloadManager downloadManager;
    /**
     * Id of the video download now in progress; DownloadListener ignores callbacks from any other
     * id, such as a request from a manager that has just been cancelled.
     */
    private int currentDownloadId = 0;
    /**
     * Zero-based index into chapterVideos of the video being handled; it goes up by one on each
     * completed download.
     */
    private int currentVideoIndex = 0;
    private LoadingDialog downloadProgressDialog;
    private RetrofitRequestHandler videoRequest;
    /**
     * One listener shared by every video request, which is why it filters callbacks by
     * currentDownloadId.
     */
    private GuiderActivity.DownloadListener downloadListener = new GuiderActivity.DownloadListener();
    private DownloadChapterAdapter.VideoListResponse chapterVideos;
    /**
     * Tracking records gathered for each video index visited, including skipped ones; they are
     * sent in one call and cleared after the last index.
     */
    private ArrayList<com.soldedor.download.downloader.DownloadRequest> downloadRequests = new ArrayList<>();
    /**
     * Topics of the current chapter still waiting for downloadNextTopic, which takes them from the
     * head.
     */
    List<TopicObject> pendingTopics;
    /**
     * Set by downloadNextTopic and consumed by onResume, so each return to this screen handles one
     * more topic.
     */
    private boolean resumeDownload;
    /**
     * Index of the current node in nodes; 0 is the first node after the descending sort.
     */
    int currentNodeIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guider);

        progressDialog = new ProgressDialog(this);
        nodeSize = GuiderNodeView.getIconSize(this);
        subjectId = getIntent().getStringExtra("subjectId");

        database = new DbSyncHelper();
        permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        GuideProgressTrack guideProgressTrack = database.getGuideProgressTrack(getStringPref("tempchildid"));

        chapters = database.getChaptersBySubject(subjectId);
        // Sorts by chapter number, highest first: chapter numbers 1, 2, 3 end up in the order 3,
        // 2, 1, so the lowest chapter is last.
        Collections.sort(chapters, (o1, o2) -> compareByPosition(o1, o2));
        for (ChapterEntity chapter : chapters) {
            GuideNode node = new GuideNode(chapter);

            //CHECK SUBSCRIPTION HERE
            String lockType = SubscriptionHelper.getSubscriptionType(getApplicationContext());
            // Lock rule: "lockAll" locks every node and "lockNone" unlocks every node; any other
            // subscription type locks only chapters whose type is "2". moveToNextNode repeats this
            // rule for the node it unlocks.
            if (lockType.equalsIgnoreCase("lockAll"))
                node.setLocked(true);
            else if (lockType.equalsIgnoreCase("lockNone"))
                node.setLocked(false);
            else if (node.getChapterType().equalsIgnoreCase("2"))
                node.setLocked(true);
            else
                node.setLocked(false);

            // With no saved progress, the node added when nodes already holds all but one chapter
            // becomes current; with 3 chapters that is index 2, the lowest chapter, and it starts
            // at video. If progress exists but no chapter id matches, currentNode stays null and
            // currentNodeIndex stays 0.
            if (guideProgressTrack == null) {
                if (nodes.size() == chapters.size() - 1) {
                    node.setCurrent(true);
                    currentNodeIndex = chapters.indexOf(chapter);
                    currentNode = node;
                    node.setContentType("cvid");
                }
            } else if (guideProgressTrack.getChapterId().equalsIgnoreCase(chapter.getChapterId())) {
                node.setCurrent(true);
                currentNodeIndex = chapters.indexOf(chapter);
                currentNode = node;
                node.setContentType(guideProgressTrack.getContentType());
            }

            nodes.add(node);
        }
        // Finds the node whose chapter id equals the clicked view's id as a string; for example, a
        // view id of 42 matches chapter id "42". It then opens GuidedContentActivity with that
        // node's saved content type.
        binding.roadMapView.setOnNodeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < nodes.size(); i++) {
                    GuideNode node = nodes.get(i);
                    if (node.getChapterId().equalsIgnoreCase(String.valueOf(v.getId()))) {
                        startActivity(new Intent(getApplicationContext(),
                                GuidedContentActivity.class).putExtra("chapterName", node.getChapterName()).putExtra("subjectId", node.getSubjectId())
                                .putExtra("chapterId", node.getChapterId()).putExtra("contentType", node.getContentType()));
                        break;
                    }
                }
            }
        });
        binding.roadMapView.addNodes(nodes);

        // Waits 100 ms so the map has been laid out and child positions are real. Index 0 scrolls
        // to the bottom of the scroll view; any other index scrolls so the current node's bottom
        // edge is at the top.
        binding.roadMapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentNodeIndex == 0) {
                    binding.scrollView.fullScroll(View.FOCUS_DOWN);
                    return;
                }
                View nodeView = binding.roadMapView.getChildAt(currentNodeIndex);
                binding.scrollView.scrollTo(0, nodeView.getBottom());
            }
        }, 100);

        // Any scroll past 10 px dismisses the content-type popup so it does not stay detached from
        // its node.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (binding.scrollView.getScrollY() > 10) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        });
        // Returning false leaves the touch to the scroll view, so dismissing the popup does not
        // block scrolling.
        binding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        binding.imgBack.setOnClickListener((v) -> onBackClick(v));

        // Must run before any popup use; onBackPressed and the scroll and touch listeners all read
        // popupWindow.
        setupPopup();
        // Read after addNodes so the count includes every node view; drawPaths starts from this
        // index.
        lastNodeIndex = binding.roadMapView.getChildCount() - 1;
        // Posted so it runs after layout, when the node views and positions used for the lines
        // exist.
        binding.roadMapView.post(new Runnable() {
            @Override
            public void run() {
                drawPaths();
            }
        });

        binding.scrollView.setBackgroundResource(MiscUtils.randomThemeBackground());
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Builds one line per segment from the last node up to the current one: each line runs from
     * the top centre of node i to the bottom centre of node i-1. With lastNodeIndex 4 and
     * currentNodeIndex 1 it draws 4→3, 3→2 and 2→1, and no lines are drawn above the current node.
     * paths is cleared first so repeated calls do not stack lines.
     */
    private void drawPaths() {
        paths.clear();
        for (int i = lastNodeIndex; i > currentNodeIndex; i--) {
            Path path = new Path();
            path.reset();
            // The last child's start point comes from its view geometry and its real width, not
            // from stored positions and nodeSize.
            if (i == binding.roadMapView.getChildCount() - 1) {
                View lastView = binding.roadMapView.getChildAt(i);
                path.moveTo(lastView.getX() + 0.5f * lastView.getWidth(), lastView.getY());
                path.lineTo(nodes.get(i - 1).getPosX() + 0.5f * nodeSize, nodes.get(i - 1).getPosY() + nodeSize);
            } else {
                path.moveTo(nodes.get(i).getPosX() + 0.5f * nodeSize, nodes.get(i).getPosY());
                path.lineTo(nodes.get(i - 1).getPosX() + 0.5f * nodeSize, nodes.get(i - 1).getPosY() + nodeSize);
            }
            paths.add(path);
        }
        binding.pathView.setPaths(paths);
    }

    @Override
    public void onBackPressed() {
        // A back press while the popup is visible only closes the popup; the next press finishes
        // the activity.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        finish();
    }

    /**
     * Reversed subtraction gives a descending order: chapter numbers 5 and 2 give 2 - 5 = -3,
     * which puts 5 first.
     */
    private static int compareByPosition(ChapterEntity o1, ChapterEntity o2) {
        return o2.getChapterNo() - o1.getChapterNo();
    }

    /**
     * Sets up popup container
     */
    private void setupPopup() {
        View popupView = getLayoutInflater().inflate(R.layout.alert_guide_content_type, null, false);
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popupView);
        popupView.findViewById(R.id.holderVideo).setOnClickListener((v) -> onVideoSelected(v));
        popupView.findViewById(R.id.holderContent).setOnClickListener((v) -> onContentSelected(v));
        // With no background drawable and no outside touch, the popup is dismissed only by its own
        // choices, by scrolling, by a touch on the scroll view or by back.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(null);
    }

    /**
     * On Video option selected
     */
    private void onVideoSelected(View v) {
        // Starting from video resets the node to the first step, whatever step it had reached.
        currentNode.setContentType("cvid");
        showContentSequence(true, "");
        popupWindow.dismiss();
    }

    /**
     * On Content option selected
     */
    private void onContentSelected(View v) {
        // Choosing content skips the video and starts at true/false; false tells launchContent to
        // use the node's own type.
        currentNode.setContentType("ctf");
        showContentSequence(false, "");
        popupWindow.dismiss();
    }

    /**
     * Opens a dialog that shows the sequence of contents
     */
    private void showContentSequence(boolean showVideoFirst, String message) {
        // Shows a step indicator that moves to the node's current step, then closes itself and
        // calls launchContent; the timings are kept by posted runnables, not by user input. Any
        // exception is swallowed, so a failure here leaves no dialog and launches nothing.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.alert_content_sequence, null, false);
            builder.setView(dialogView);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            // Window styling is set before show() so the sliding animation applies to the first
            // appearance.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
            }
            TextView tvMessage = dialogView.findViewById(R.id.tvMessage);
            StepView stepView = dialogView.findViewById(R.id.stepView);

            // Missing type is treated as video, so the step lookup below and the later launch both
            // see "cvid".
            if (TextUtils.isEmpty(currentNode.getContentType()))
                currentNode.setContentType("cvid");
            int stepNo = 0;
            // Maps the type to the step index: cvid 0, ctf 1, cmcq 2, cfitb 3; any other value
            // keeps step 0.
            switch (currentNode.getContentType()) {
                case "cvid":
                    stepNo = 0;
                    break;
                case "ctf":
                    stepNo = 1;
                    break;
                case "cmcq":
                    stepNo = 2;
                    break;
                case "cfitb":
                    stepNo = 3;
                    break;
            }

            // With no message: after 1 s the indicator moves to the step, and 1 s later the dialog
            // closes and content launches, about 2 s in all.
            if (TextUtils.isEmpty(message)) {
                tvMessage.setVisibility(View.GONE);
                stepView.setVisibility(View.VISIBLE);

                int finalStepNo = stepNo;
                stepView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stepView.go(finalStepNo, true);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                launchContent(showVideoFirst);
                            }
                        }, 1000);
                    }
                }, 1000);
            } else {
                // With a message: the text shows first, and after 1 s the indicator slides in from
                // the right and hides the text as the slide starts. Once the slide ends, the same
                // 1 s + 1 s step-and-launch timing follows.
                stepView.setVisibility(View.GONE);
                tvMessage.setText(message);
                tvMessage.setVisibility(View.VISIBLE);

                int finalStepNo1 = stepNo;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation fromRightAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                                R.anim.enter_from_right);
                        fromRightAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                tvMessage.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                stepView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        stepView.go(finalStepNo1, true);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                launchContent(showVideoFirst);
                                            }
                                        }, 1000);
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        stepView.startAnimation(fromRightAnim);
                        stepView.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }

            dialog.show();

        } catch (Exception ex) {

        }
    }


    /**
     * Opens the current node's content, downloading it first when needed
     */
    private void launchContent(boolean showVideoFirst) {
        try {
            // Locked nodes stop here with a toast, so moveToNextNode can make a locked node
            // current without opening its content.
            if (currentNode.isLocked()) {
                Toast.makeText(this, "Please purchase", Toast.LENGTH_SHORT).show();
                return;
            }
            // These extras are written on every launch and read by whichever screen the class
            // below selects.
            pendingIntent.putExtra("subjectid", currentNode.getSubjectId());
            pendingIntent.putExtra("chapterid", currentNode.getChapterId());
            pendingIntent.putExtra("title", currentNode.getChapterName());
            pendingIntent.putExtra("isLearningJourney", true);
            // showVideoFirst forces "cvid" even if the node has reached a later step; only a false
            // flag uses the node's stored type.
            String type = "cvid";
            if (!TextUtils.isEmpty(currentNode.getContentType())) {
                if (!showVideoFirst) {
                    type = currentNode.getContentType();
                }
            } else
                currentNode.setContentType("cvid");
            switch (type) {
                // Each quiz case sets the target screen first, then either downloads the
                // questions, which ends in launchPendingActivity, or launches at once when offline
                // items for this chapter and quiz type are already stored.
                case "cmcq":
                    List<OfflineItem> mcqItems = database.getOfflineQuizzes(subjectId, currentNode.getChapterId(), "mcq");
                    pendingIntent.setClass(getApplicationContext(), OfflineMCQActivityNew.class);
                    if (mcqItems.size() == 0) {
                        downloadQuestions(currentNode, "mcq");
                    } else {
                        launchPendingActivity();
                    }
                    break;
                case "ctf":
                    List<OfflineItem> tfItems = database.getOfflineQuizzes(subjectId, currentNode.getChapterId(), "tf");
                    pendingIntent.setClass(getApplicationContext(), OfflineTrueFalseActivityNew.class);
                    if (tfItems.size() == 0) {
                        downloadQuestions(currentNode, "tf");
                    } else {
                        launchPendingActivity();
                    }
                    break;
                case "cfitb":
                    List<OfflineItem> fitbItems = database.getOfflineQuizzes(subjectId, currentNode.getChapterId(), "fitb");
                    pendingIntent.setClass(getApplicationContext(), OfflineFillBlankActivity.class);
                    if (fitbItems.size() == 0) {
                        downloadQuestions(currentNode, "fitb");
                    } else {
                        launchPendingActivity();
                    }
                    break;
                case "cvid":
                    // Videos count as present only if the chapter has at least one topic and every
                    // flash file of every topic has a local .bpl file; the loops stop at the first
                    // missing one.
                    pendingTopics = database.getTopicsByChapter(currentNode.getChapterId());
                    boolean isCompleted = pendingTopics.size() != 0;

                    for (TopicObject element : pendingTopics) {
                        File topicFolder = new File(StorageUtils.getRootWithSdCardCheck(this) + "/" + getFolderPath(element.getSubjectCode(), element.getChapterId()));
                        for (FlashFile file : element.getFlashFiles()) {
                            // Keeps the name between the last slash and the last dot:
                            // ".../lesson/intro.mp4" gives "intro", checked as
                            // "<root>/<folder>/intro.bpl".
                            String fileName = file.getFileUrl().substring(file.getFileUrl().lastIndexOf("/") + 1, file.getFileUrl().lastIndexOf("."));
                            File topicFile = new File("" + topicFolder.getPath() + "/" + fileName + ".bpl");
                            if (!topicFile.exists()) {
                                isCompleted = false;
                                break;
                            }
                        }
                        if (!isCompleted)
                            break;
                    }

                    // When everything is present the topics are handed over one at a time;
                    // otherwise the videos are fetched, and that download ends by calling
                    // launchContent(true) again to repeat this check.
                    if (isCompleted) {
                        downloadNextTopic();
                    } else {
                        fetchAndDownloadVideos();
                    }
                    break;
            }
        } catch (Exception ex) {

        }
    }

    private void launchPendingActivity() {
        // Request code 83 is the one onActivityResult matches to advance to the next step.
        startActivityForResult(pendingIntent, 83);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so each resume handles only one topic. When no topics remain,
        // the flow moves to the next step after 800 ms.
        if (resumeDownload) {
            resumeDownload = false;
            if (pendingTopics.size() > 0) {
                downloadNextTopic();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        proceedToNextContent("");

                    }
                }, 800);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only an OK result from a screen started with code 83 advances the sequence; a cancelled
        // screen leaves the node on its current step.
        if (resultCode == RESULT_OK && requestCode == 83) {
            proceedToNextContent("");
        }
    }

    /**
     * Advances the node one step (cvid → ctf → cmcq → cfitb) and replays the step dialog with the
     * given message. After cfitb it moves to the next node instead; an unknown type does nothing.
     * Exceptions, such as a null currentNode, are swallowed.
     */
    private void proceedToNextContent(String message) {
        try {

            switch (currentNode.getContentType()) {
                case "cvid":
                    currentNode.setContentType("ctf");
                    showContentSequence(false, message);
                    break;
                case "ctf":
                    currentNode.setContentType("cmcq");
                    showContentSequence(false, message);
                    break;
                case "cmcq":
                    currentNode.setContentType("cfitb");
                    showContentSequence(false, message);
                    break;
                case "cfitb":
                    moveToNextNode();
                    break;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Scans from the last index toward 0. Once it has found the current chapter and cleared its
     * flag, the next lower index becomes current at the video step, with its lock rebuilt. With 5
     * nodes and the current one at index 3, index 2 becomes current; if the current node is at
     * index 0, nothing changes.
     */
    private void moveToNextNode() {
        int position = nodes.size() - 1;
        boolean contentFound = false;
        while (position >= 0) {
            ChapterEntity chapter = nodes.get(position);
            if (!contentFound) {
                DownloadLogger.log("gotoNextNode >>>", chapter.getChapterId() + " --- " + currentNode.getChapterId());
                if (chapter.getChapterId().equals(currentNode.getChapterId())) {
                    nodes.get(position).setCurrent(false);
                    contentFound = true;
                }
            } else {
                GuideNode node = nodes.get(position);
                //CHECK SUBSCRIPTION HERE
                String lockType = SubscriptionHelper.getSubscriptionType(getApplicationContext());
                if (lockType.equalsIgnoreCase("lockAll"))
                    node.setLocked(true);
                else if (lockType.equalsIgnoreCase("lockNone"))
                    node.setLocked(false);
                else if (node.getChapterType().equalsIgnoreCase("2"))
                    node.setLocked(true);
                else
                    node.setLocked(false);

                node.setCurrent(true);
                node.setContentType("cvid");
                currentNode = node;
                currentNodeIndex = position;
                // The node just left is at position + 1, which animateNodeUnlock relies on for the
                // start of its marker.
                animateNodeUnlock(position);
                break;
            }
            position--;
        }

    }

    /**
     * Enables the selected node by animating
     */
    private void animateNodeUnlock(int position) {
        // Animates a 64 dp marker from the node just left (position + 1) to the new current node
        // (position), then replays the step dialog for the new node. Clearing the old node's name
        // bubble is wrapped in try because the view may lack that text view.
        View view = binding.roadMapView.getChildAt(position);
        View nextView = binding.roadMapView.getChildAt(position + 1);
        try {
            nextView.findViewById(R.id.tvChapterName).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {

        }
        // Despite the names, endLocation is the old node and startLocation is the new one: the
        // marker is placed at the old node and translated by start minus end. An old node at (200,
        // 500) and a new one at (100, 300) give a shift of (-100, -200).
        int[] endLocation = {nodes.get(position + 1).getPosX(), nodes.get(position + 1).getPosY()};
        int[] startLocation = {nodes.get(position).getPosX(), nodes.get(position).getPosY()};

        ImageView imgOnline = new ImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppUtils.dpToPx(getApplicationContext(), 64),
                AppUtils.dpToPx(getApplicationContext(), 64));
        params.leftMargin = endLocation[0];
        params.topMargin = endLocation[1];
        imgOnline.setLayoutParams(params);
        imgOnline.setImageResource(R.drawable.online_circle);
        binding.holderAnimation.addView(imgOnline);

        // false lets each child keep its own interpolator. fillAfter keeps the set's final state
        // instead of snapping back.
        AnimationSet animation = new AnimationSet(false);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The bubble on the new node appears 4000 ms after the start, near the end of the
                // move. Its side depends on whether currentNode, now the new node, sits on the
                // right.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentNode.isRightSide())
                            view.findViewById(R.id.tvChapterName).setBackgroundResource(R.drawable.bubble_left);
                        else
                            view.findViewById(R.id.tvChapterName).setBackgroundResource(R.drawable.bubble_right);
                    }
                }, 4000);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting the step dialog only when the whole set ends means the content starts
                // after the marker has vanished.
                showContentSequence(true, "");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        //GROW THE SHRINKED VIEW
        ScaleAnimation scaleIn = new ScaleAnimation(
                0f, 1f, 0f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        );
        // Timeline: grow for 0–600 ms, bounce-move for 400–4400 ms, shrink for 4400–5000 ms, so
        // the move overlaps the end of the growth and the shrink starts when the move ends.
        scaleIn.setInterpolator(new AccelerateInterpolator());
        scaleIn.setFillAfter(true);
        scaleIn.setDuration(600);

        //MOVE TO TARGET LOCATION
        TranslateAnimation trAnim = new TranslateAnimation(0, startLocation[0] - endLocation[0], 0, startLocation[1] - endLocation[1]);
        trAnim.setInterpolator(new BounceInterpolator());
        trAnim.setRepeatMode(0);
        trAnim.setStartOffset(400);
        trAnim.setDuration(4000);
        trAnim.setFillAfter(true);

        //SHRINK
        ScaleAnimation scaleOut = new ScaleAnimation(
                1f, 0f, 1f, 0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        );
        scaleOut.setInterpolator(new AccelerateInterpolator());
        scaleOut.setFillAfter(true);
        scaleOut.setStartOffset(4400);
        scaleOut.setDuration(600);

        animation.addAnimation(scaleIn);
        animation.addAnimation(trAnim);
        animation.addAnimation(scaleOut);
        imgOnline.startAnimation(animation);
    }

    /**
     * Takes the next topic off the head and writes its download info as JSON through
     * ExtraFilesWriter. It also saves resume progress at the video step and sets resumeDownload;
     * the topic after this one is handled by onResume, not here. An empty list does nothing.
     */
    private void downloadNextTopic() {
        if (pendingTopics.size() > 0) {
            TopicObject topic = pendingTopics.get(0);
            pendingTopics.remove(0);
            TopicDownloadInfo downloadInfo = new TopicDownloadInfo();
            downloadInfo.setCurrentChapterId(topic.getChapterId());
            downloadInfo.setChapterTopicId(topic.getChapterTopicId());
            downloadInfo.setChapterTopicCode(topic.getChapterTopicCode());
            downloadInfo.setSubjectCode(topic.getSubjectCode());
            downloadInfo.setCurrentSubjectId(topic.getSubjectId());
            downloadInfo.setCurrentUserId(getStringPref("tempchildid"));
            downloadInfo.setClassName(getStringPref("className"));
            downloadInfo.setUserName(getStringPref("fullName"));
            downloadInfo.setCurrentClassId(topic.getClassId());
            downloadInfo.setFiles(topic.getFlashFiles());
            String jObject = AppController.fromActivity(this).getGson().toJson(downloadInfo);
            Logger.log(jObject);
            ExtraFilesWriter.saveFileWithPermission(this, jObject, downloadInfo.getCurrentSubjectId(), downloadInfo.getCurrentChapterId(), downloadInfo.getChapterTopicId());
            ResumeLearningHelper.saveResumeProgress(this, downloadInfo.getCurrentSubjectId(), downloadInfo.getCurrentChapterId(), "cvid");
            resumeDownload = true;
        }
    }

    /**
     * Needs storage write permission; on denial or on a failed topic fetch nothing happens. On
     * grant it fetches and stores the chapter's topics and their video entries. It then requests
     * the chapter's video list behind a cancellable dialog and starts downloading from index 0.
     */
    private void fetchAndDownloadVideos() {
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                new RetrofitRequestHandler().attachActivity(GuiderActivity.this)
                        .showUncancelableProgress().setJsonCall(AppController.getPrimaryApiFrom(GuiderActivity.this).eclassTopics("", currentNode.getChapterId()))
                        .enqueueJsonWithProgress(new ApiCallback3() {
                            @Override
                            public void onSuccess(JsonObject data) {
                                AnimatedVideoFragment.TopicResponse topicResponse = AppController.fromActivity(GuiderActivity.this).getGson().fromJson(data.toString(), AnimatedVideoFragment.TopicResponse.class);
                                database.saveTopics(topicResponse.getResponse());
                                for (TopicObject topic : topicResponse.getResponse()) {
                                    DbSyncHelper repo = new DbSyncHelper();
                                    repo.saveTopicVideos(topic.getFlashFiles());
                                }
                                // Cancelling this dialog cancels the video-list request stored in
                                // videoRequest.
                                downloadProgressDialog = new LoadingDialog(GuiderActivity.this, "Preparing to download..", false)
                                        .setCancelCallback(new CancelCallback() {
                                            @Override
                                            public void onCancel() {
                                                if (videoRequest != null) {
                                                    videoRequest.cancel();
                                                }
                                            }
                                        }).show();
                                videoRequest = new RetrofitRequestHandler().attachActivity(GuiderActivity.this)
                                        .setJsonCall(AppController.getPrimaryApiFrom(GuiderActivity.this).chapterVideos(currentNode.getSubjectId(), currentNode.getChapterId()))
                                        .enqueueJsonWithProgress(new ApiCallback3() {
                                            @Override
                                            public void onSuccess(JsonObject response) {
                                                if (GuiderActivity.this != null) {
                                                    downloadProgressDialog.dismiss();
                                                    chapterVideos = AppController.fromActivity(GuiderActivity.this).getGson().fromJson(response, DownloadChapterAdapter.VideoListResponse.class);
                                                    // Resets the id so no callback from an earlier
                                                    // download can match before the first new request is
                                                    // added.
                                                    currentDownloadId = 0;
                                                    // Cancelling the download dialog also cancels and
                                                    // releases the download manager; it is wrapped in
                                                    // try because the manager is null until the first
                                                    // download starts.
                                                    downloadProgressDialog = new LoadingDialog(GuiderActivity.this, "Downloading ...", true)
                                                            .setCancelCallback(new CancelCallback() {
                                                                @Override
                                                                public void onCancel() {
                                                                    if (videoRequest != null) {
                                                                        videoRequest.cancel();
                                                                    }
                                                                    try {
                                                                        downloadManager.cancelAll();
                                                                        downloadManager.release();
                                                                    } catch (Exception e) {

                                                                    }
                                                                }
                                                            }).show();
                                                    // An empty video list skips straight to the next
                                                    // step with a message instead of waiting for a
                                                    // download.
                                                    if (chapterVideos.getResponse().size() > 0)
                                                        downloadChapterVideo(0);
                                                    else {
                                                        downloadProgressDialog.dismiss();
                                                        proceedToNextContent("No videos available in this chapter.");
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(String message, String messageCode, int responseCode) {
                                                if (GuiderActivity.this != null) {
                                                    downloadProgressDialog.dismiss();
                                                    // The error text depends on the network: no
                                                    // connection gives the string resource, and any
                                                    // other failure gives a generic message.
                                                    if (NetworkUtils.isNetworkAvailable(GuiderActivity.this)) {
                                                        Toast.makeText(GuiderActivity.this, "Could not start download.", Toast.LENGTH_SHORT).show();
                                                    } else
                                                        Toast.makeText(GuiderActivity.this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onError(String message, String messageCode, int responseCode) {

                            }
                        });
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedBySystem() {

            }
        });

    }

    /**
     * Handles one video index, then chains through DownloadListener or by recursion. Each call
     * records a tracking request and creates a fresh one-thread manager after releasing the old
     * one. A file whose local size already equals the reported size is skipped by recursing to
     * index + 1, so the recursion depth equals the number of present files in a row. Past the last
     * index it sends tracking, closes the dialog and calls launchContent(true).
     */
    private void downloadChapterVideo(int index) {
        currentVideoIndex = index;
        if (chapterVideos.getResponse().size() > index) {
            com.soldedor.download.downloader.DownloadRequest request = new com.soldedor.download.downloader.DownloadRequest();
            request.setChapterTopicId(chapterVideos.getResponse().get(index).getChapterTopicId());
            request.setFlashId(chapterVideos.getResponse().get(index).getFlashId());
            request.setUserId(getStringPref("userId"));
            downloadRequests.add(request);
            try {
                downloadManager.cancelAll();
                downloadManager.release();
            } catch (Exception ex) {

            }
            String url = chapterVideos.getResponse().get(index).getFileUrl();
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
            String extension = url.substring(url.lastIndexOf(".") + 1, url.length());
            int downloads = 1; // quantity
            downloadManager = new ThinDownloadManager(downloads);
            // Timeout of 50,000,000 ms with an empty retry(), so the manager is given no retry
            // steps of its own.
            RetryPolicy config = new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50_000_000;
                }

                @Override
                public void retry() throws RetryError {
                }
            };

            File destinationFolder = new File(StorageUtils.getRootWithSdCardCheck(this) + "/" + getFolderPath(chapterVideos.getResponse().get(index).getSubjectCode(),
                    chapterVideos.getResponse().get(index).getChapterId()));
            File destinationPath = new File("" + destinationFolder.getPath() + "/" + fileName + ".bpl");
            // A missing file has length 0, so it is downloaded unless the reported size is 0. The
            // size is cast to int before the comparison.
            if (destinationPath.length() != (int) chapterVideos.getResponse().get(index).getFileSize()) {
                Uri srcUri = Uri.parse(url);
                Uri destinationUri = Uri.parse(destinationFolder.getPath() + "/" + fileName + ".bpl");
                DownloadRequest downloadRequest = new DownloadRequest(srcUri)
                        .setDestinationURI(destinationUri)
                        .setPriority(DownloadRequest.Priority.HIGH)
                        .setRetryPolicy(config)
                        .setDownloadContext(getApplicationContext())
                        .setStatusListener(downloadListener);
                // Saved so DownloadListener can tell this request's callbacks from stale ones.
                currentDownloadId = downloadManager.add(downloadRequest);
            } else {
                downloadChapterVideo(index + 1);
            }
        } else {
            // All requests gathered for this chapter are sent as one JSON array, then cleared so
            // the next chapter starts empty.
            TrackingHelper.trackFlash(this, AppController.fromActivity(this).getGson().toJson(downloadRequests));
            downloadRequests.clear();
            Logger.log("Complete -----231213");
            downloadProgressDialog.dismiss();
            launchContent(true);
        }
    }

    /**
     * Builds the relative folder path under the storage root and creates each level in order,
     * because ensureFolder makes only one level at a time. Class id "38" uses the shared "Data
     * Pla00" folder; any other class uses "Data <subjectName>", so subject "ENG" and chapter "17"
     * give "MiDas eCLASS/Data ENG/17".
     */
    public String getFolderPath(String subjectName, String chapterId) {
        String folderLocation = "";
        ensureFolder("MiDas eCLASS");
        if (getClassId().equals("38")) {
            ensureFolder("MiDas eCLASS/Data Pla00/");
            ensureFolder("MiDas eCLASS/Data Pla00/" + chapterId);
            folderLocation = "MiDas eCLASS/Data Pla00/" + chapterId;
        } else {
            ensureFolder("MiDas eCLASS/Data " + subjectName);
            ensureFolder("MiDas eCLASS/Data " + subjectName + "/" + chapterId);
            folderLocation = "MiDas eCLASS/Data " + subjectName + "/" + chapterId;
        }
        Logger.log("Folder location ===> " + folderLocation);
        return folderLocation;
    }

    /**
     * A stored temporary class id overrides the child's class id unless it equals a single space:
     * childclassid "12" and tempclassId "38" give "38".
     */
    public String getClassId() {
        String classIddd = getStringPref("childclassid");
        final String tempClassid = getStringPref("tempclassId");
        final boolean isClassChange = !tempClassid.equals(" ");
        if (isClassChange) {
            classIddd = getStringPref("tempclassId");
        }
        return classIddd;
    }

    /**
     * Downloads the questions and answers of the given type
     */
    private void downloadQuestions(GuideNode node, String type) {
        // The dialog is shown and made uncancellable before the request. quizType is stored for
        // downloadQuizOffline, which reads it for the file list.
        progressDialog.setMessage("Downloading questions & answers ... 0%");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        quizType = type;
        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this)
                        .downloadquestions(node.getChapterId(), type, node.getSubjectId(), "ALL"))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        String json;
                        // Each branch wraps the questions as {"response": [...]} and stores them
                        // as an OfflineItem, then fetches the quiz's media files. On a JSON error
                        // the save is skipped but the file fetch still runs.
                        switch (type) {
                            case "qa":
                                OfflineQuestionAnswerActivity.QuestionAnswerResponse questionAnswerResponse = AppController.setInstance(GuiderActivity.this.getApplication())
                                        .getGson().fromJson(response,
                                                OfflineQuestionAnswerActivity.QuestionAnswerResponse.class);
                                List<QuestionItem> questionsFull = questionAnswerResponse.getResponse();

                                // The "qa" branch splits the full subject list by chapter and
                                // saves one item per chapter of the subject, even for chapters
                                // with no matching questions.
                                List<ChapterEntity> chapters = database.getChaptersBySubject(node.getSubjectId());
                                for (int i = 0; i < chapters.size(); i++) {
                                    try {
                                        List<QuestionItem> filteredQuestions = new ArrayList<>();
                                        JSONObject jCreate = new JSONObject();
                                        for (int j = 0; j < questionsFull.size(); j++) {
                                            if (chapters.get(i).getChapterId().equals(questionsFull.get(j).getChapterId())) {
                                                filteredQuestions.add(questionsFull.get(j));
                                            }
                                        }
                                        json = AppController.setInstance(GuiderActivity.this.getApplication())
                                                .getGson()
                                                .toJson(filteredQuestions, new TypeToken<ArrayList<TFObject>>() {
                                                }.getType());
                                        jCreate.put("response", new JSONArray(json));
                                        OfflineItem item = new OfflineItem();
                                        item.setChapterName(chapters.get(i).getChapterCode());
                                        item.setChapterId(chapters.get(i).getChapterId());
                                        item.setEClassId(PrefsHelper.getString(getApplicationContext(), "childtempclassid", ""));
                                        item.setQuizType(type);
                                        item.setSubjectId(node.getSubjectId());
                                        item.setData(jCreate.toString());
                                        item.setLastUpdateDate(System.currentTimeMillis());
                                        database.saveOfflineQuiz(item);
                                    } catch (JSONException e) {
                                        DownloadLogger.log("QuizDownloadService jCreate ex", e.getMessage());
                                    }
                                }
                                downloadQuizOffline(node.getChapterId());
                                break;
                            case "fitb":
                            case "mcq":
                                // For "mcq" and "fitb" the whole response list is saved as a
                                // single item for the node's chapter, under the temporary class
                                // id.
                                RetrofitResponseTypes.EclassCallback tfWrapper = AppController.fromActivity(GuiderActivity.this).getGson().fromJson(response, RetrofitResponseTypes.EclassCallback.class);
                                List<Question> tfsItemsx = tfWrapper.getResponse();
                                database.getChaptersBySubject(node.getSubjectId());
                                try {
                                    List<Question> tfsItems = new ArrayList<>();
                                    JSONObject jCreate = new JSONObject();
                                    for (int i = 0; i < tfsItemsx.size(); i++) {
                                        tfsItems.add(tfsItemsx.get(i));
                                    }
                                    json = AppController.fromActivity(GuiderActivity.this).getGson()
                                            .toJson(tfsItems, new TypeToken<ArrayList<TFObject>>() {
                                            }.getType());
                                    jCreate.put("response", new JSONArray(json));
                                    OfflineItem item = new OfflineItem();
                                    item.setChapterName(node.getChapterCode());
                                    item.setChapterId(node.getChapterId());
                                    item.setEClassId(PrefsHelper.getString(getApplicationContext(), "tempclassId", ""));
                                    item.setQuizType(type);
                                    item.setSubjectId(node.getSubjectId());
                                    item.setData(jCreate.toString());
                                    database.saveOfflineQuiz(item);
                                } catch (JSONException e) {
                                    DownloadLogger.log("QuizDownloadService jCreate ex", e.getMessage());
                                }
                                downloadQuizOffline(node.getChapterId());
                                break;
                            case "tf":
                                // True/false items are built field by field. A JSON null in an
                                // optional media field prints as "null", which is turned into a
                                // Java null instead of a string.
                                JsonArray opts = response.get("response").getAsJsonArray();
                                List<TFObject> trueFalseItems = new ArrayList<>();
                                for (int i = 0; i < opts.size(); i++) {
                                    TFObject option = new TFObject();
                                    option.setChapterId(opts.get(i).getAsJsonObject().get("chapterid").getAsString());
                                    option.setQuestionId(opts.get(i).getAsJsonObject().get("questionid").getAsString());
                                    option.setQuestion(opts.get(i).getAsJsonObject().get("question").getAsString());
                                    option.setAnswer(opts.get(i).getAsJsonObject().get("answer").getAsString());
                                    option.setReason(opts.get(i).getAsJsonObject().get("reason").getAsString());
                                    option.setImage(opts.get(i).getAsJsonObject().get("image").toString().equals("null") ? null : opts.get(i).getAsJsonObject().get("image").getAsString());
                                    option.setQuestionAudio(opts.get(i).getAsJsonObject().get("questionaudio").toString().equals("null") ? null : opts.get(i).getAsJsonObject().get("questionaudio").getAsString());
                                    option.setCorrectAudio(opts.get(i).getAsJsonObject().get("iscorrectaudio").toString().equals("null") ? null : opts.get(i).getAsJsonObject().get("iscorrectaudio").getAsString());
                                    option.setIncorrectAudio(opts.get(i).getAsJsonObject().get("isincorrectaudio").toString().equals("null") ? null : opts.get(i).getAsJsonObject().get("isincorrectaudio").getAsString());
                                    option.setGroupNo(opts.get(i).getAsJsonObject().get("groupno").getAsString());
                                    trueFalseItems.add(option);
                                }
                                try {
                                    List<TFObject> tfsItems2 = new ArrayList<>();
                                    JSONObject jCreate = new JSONObject();
                                    for (int i = 0; i < trueFalseItems.size(); i++) {
                                        tfsItems2.add(trueFalseItems.get(i));
                                    }
                                    json = AppController.fromActivity(GuiderActivity.this).getGson()
                                            .toJson(tfsItems2, new TypeToken<ArrayList<TFObject>>() {
                                            }.getType());
                                    jCreate.put("response", new JSONArray(json));
                                    OfflineItem item = new OfflineItem();
                                    item.setChapterName(node.getChapterCode());
                                    item.setChapterId(node.getChapterId());
                                    item.setEClassId(PrefsHelper.getString(getApplicationContext(), "tempclassId", ""));
                                    item.setQuizType("tf");
                                    item.setSubjectId(node.getSubjectId());
                                    item.setData(jCreate.toString());
                                    database.saveOfflineQuiz(item);
                                } catch (JSONException e) {
                                    DownloadLogger.log("QuizDownloadService jCreate ex", e.getMessage());
                                }
                                downloadQuizOffline(node.getChapterId());
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void onError(String message, String messageCode, int responseCode) {

                        // On failure the learner is moved past this quiz step with "Content not
                        // available" instead of being left on it.
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        proceedToNextContent("Content not available");
                    }
                });
    }


    /**
     * Fetches the media URLs for quizType and this chapter and starts the file chain. A
     * non-success type starts the chain without loading a list; an error drops the queue head and
     * continues. Either way the chain ends in launchPendingActivity.
     */
    private void downloadQuizOffline(String chapterId) {
        questionCount = 0;
        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).downloadquizoffline(quizType, chapterId, null))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        String status = response.get("type").getAsString();
                        // The status check ignores case, so "Success" and "SUCCESS" also count as
                        // success.
                        if (status.toLowerCase().equals("success")) {
                            RetrofitResponseTypes.StringListCallback items = AppController.fromActivity(GuiderActivity.this)
                                    .getGson().fromJson(response, RetrofitResponseTypes.StringListCallback.class);
                            pendingUrls.clear();
                            pendingUrls.addAll(items.getResponse());
                            questionCount = pendingUrls.size();
                            progressDialog.setMessage("Downloading questions & answers... 0% (0/" + questionCount + ")");
                            downloadNextFile();
                        } else {
                            downloadNextFile();
                        }
                    }

                    @Override
                    public void onError(String message, String messageCode, int responseCode) {
                        if (pendingUrls.size() > 0)
                            pendingUrls.remove(0);
                        downloadNextFile();
                    }
                });
    }

    private void updateDownloadProgress() {
        try {
            // Percent done is (total − pending) / total × 100, and the counter shows the file now
            // being fetched: with 8 files and 5 pending, it gives "37% (4/8)".
            int percent = (int) (((double) (questionCount - pendingUrls.size()) / (double) questionCount) * 100);
            progressDialog.setMessage("Downloading questions & answers... " + percent + "% (" + (questionCount - pendingUrls.size() + 1) + "/" + questionCount + ")");
        } catch (Exception e) {
        }
    }

    /**
     * Fetches one file at a time from the head of pendingUrls. Completion and failure both remove
     * the head and recurse, so a failed file is skipped, not retried. When the queue is empty it
     * marks the subject's offline quizzes as downloaded, closes the dialog and opens the pending
     * screen.
     */
    private void downloadNextFile() {
        if (pendingUrls != null && pendingUrls.size() > 0) {
            String url = pendingUrls.get(0);
            updateDownloadProgress();

            String fileName = url.substring(url.lastIndexOf("/") + 1);
            File folder = new File(StorageUtils.createMaOffFolder(getApplicationContext()));
            // When skipping is enabled and the file already exists, the head is dropped and the
            // next file is tried after 100 ms through the handler, instead of by a direct
            // recursive call.
            if (OfflineDownloadActivity.skipExistingFiles() && StorageUtils.maOffFileExists(getApplicationContext(), fileName)) {

                if (pendingUrls.size() > 0)
                    pendingUrls.remove(0);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getIntent();
                            downloadNextFile();
                        } catch (Exception e) {

                        }
                    }
                }, 100);

                return;
            }
            // Any earlier download is cancelled and the library is set up again before each file,
            // so only one file is fetched at a time.
            PRDownloader.cancelAll();
            PRDownloader.cleanUp(1000);
            PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                    .setDatabaseEnabled(true)
                    .build();

            // Spaces are encoded only in the request URL. fileName was taken before this line and
            // is saved under its decoded form.
            url = url.replace(" ", "%20");
            PRDownloader.initialize(getApplicationContext(), config);
            PRDownloader.download(url, folder.getPath(), StorageUtils.decodeFileName(fileName)).build().setOnStartOrResumeListener(new OnStartOrResumeListener() {
                @Override
                public void onStartOrResume() {
                    DownloadLogger.log("PR onStartOrResume", "start or resume what?");
                }
            }).setOnPauseListener(new OnPauseListener() {
                @Override
                public void onPause() {
                    DownloadLogger.log("PR onPause", "pause for sure");
                }
            }).setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel() {
                    DownloadLogger.log("PR onCancel", "cancel it");
                }
            }).setOnProgressListener(new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {

                }
            }).start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {

                    if (pendingUrls.size() > 0)
                        pendingUrls.remove(0);
                    downloadNextFile();
                }

                @Override
                public void onError(com.downloader.Error error) {

                    if (pendingUrls.size() > 0)
                        pendingUrls.remove(0);
                    Logger.log("err:::" + error.getServerErrorMessage());
                    downloadNextFile();
                }
            });
        } else {
            Logger.log("Complete -----231213");
            // Marks every stored quiz item of the subject, not just this chapter, as downloaded.
            List<OfflineItem> allItems = AppController.getDaoSession().queryBuilder(OfflineItem.class).where(OfflineQuizTableDao
                    .Properties.SubjectId.eq(subjectId)).list();
            for (OfflineItem item : allItems) {
                item.setDownloaded(true);
                AppController.getDaoSession().getOfflineQuizTableDao().update(item);
            }

            progressDialog.dismiss();
            launchPendingActivity();
        }
    }


    /**
     * mkdir makes only the last folder of the path and its result is not checked, so getFolderPath
     * must create the parents first.
     */
    private void ensureFolder(String path) {
        File folder = new File(StorageUtils.getRootWithSdCardCheck(getApplicationContext()) + "/" + path);
        if (!folder.exists()) {
            folder.mkdir();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the helper built with request code 100, which runs the callback that
        // fetchAndDownloadVideos registered.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Receives callbacks from every video request; callbacks whose id is not currentDownloadId are
     * ignored so a cancelled manager cannot move the chain.
     */
    class DownloadListener implements DownloadStatusListenerV1 {
        @Override
        public void onDownloadComplete(DownloadRequest request) {
            final int downloadId = request.getDownloadId();
            // After a started download the index is still inside the list, so the first branch
            // pre-increments it and handles the next video; downloadChapterVideo then ends the
            // chain once the index passes the last video.
            if (downloadId == currentDownloadId) {
                if (chapterVideos.getResponse().size() > currentVideoIndex) {
                    downloadChapterVideo(++currentVideoIndex);
                } else if (chapterVideos.getResponse().size() == currentVideoIndex) {
                    Logger.log("Complete -----231213*");
                    downloadProgressDialog.dismiss();
                } else {
                    Logger.log("Complete -----231213#");
                    downloadProgressDialog.dismiss();
                }
            }
        }

        @Override
        public void onDownloadFailed(DownloadRequest request, int errorCode, String errorMessage) {
            try {
                // A failure ends the chain: the dialog closes and no next video is tried.
                if (request.getDownloadId() == currentDownloadId) {
                    downloadProgressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onProgress(DownloadRequest request, long totalBytes, long downloadedBytes, int progress) {
            if (request.getDownloadId() == currentDownloadId) {
                // Shows the zero-based index against the total: index 1 of 3 at 40% reads
                // "Downloading (1 / 3 videos) 40% ...".
                downloadProgressDialog.setMessage("Downloading ("
                        + currentVideoIndex + " / "
                        + chapterVideos.getResponse().size()
                        + " " + getVideoWord(chapterVideos.getResponse().size())
                        + ") " + progress + "% ...");
                downloadProgressDialog.setProgress(progress);
            }
        }
    }

    private String getVideoWord(int size) {
        // Plural only above one: a size of 3 gives "videos", while 1 or 0 gives "video".
        return size > 1 ? "videos" : "video";
    }

    /**
     * The node every step reads and changes. It is set in onCreate and replaced in moveToNextNode,
     * and stays null if onCreate finds no current chapter.
     */
    GuideNode currentNode;
    /**
     * Reused list of map lines; drawPaths clears and refills it before passing it to the path
     * view.
     */
    ArrayList<Path> paths = new ArrayList<>();
    /**
     * Index of the last road map child, fixed in onCreate after the nodes are added; drawPaths
     * starts from it.
     */
    int lastNodeIndex;
}
