/*
 * Shows a list of notifications in a RecyclerView, picking one of seven row kinds from each item's
 * type string and sending taps to the screen that type names. getItemViewType maps the type to a
 * view-type constant, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills the row and attaches its click listener. On a CoD row with reqStatus "0",
 * Accept asks for fine-location permission before sending an acceptance, and Deny sends a refusal
 * at once. Both go through requestCoD, which calls the API asynchronously and, on a success reply,
 * asks the owning NotificationActivity to reload. The progress dialog field is replaced on every
 * bind, so requestCoD keeps its own reference to the dialog it shows.
 */
package com.soldedor.notification;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.permission.helper.PermissionHelper;
import com.soldedor.attendance.AttendanceActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.creation.SingleCreationActivity;
import com.soldedor.eclass.questionandanswer.QuestionAnswerActivity;
import com.soldedor.eclass.reference.list.ReferenceListActivity;
import com.soldedor.eclass.summary.SummeryActivity;
import com.soldedor.myclass.exam.ExamRoutineActivity;
import com.soldedor.forum.ForumPost;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.homework.HomeworkActivity;
import com.soldedor.marks.MarksActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.practiceexam.PracticeExamWebActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationAdapter extends BaseRecyclerAdapter<NotificationItem> {

    //Declare this to handle multiple view
    private final int typeNormal = 0;
    /**
     * The constants are the ids getItemViewType returns and onCreateViewHolder matches; each must
     * stay distinct, and a new row kind needs a case in both methods.
     */
    private final int typeLoading = 1;
    private final int typeCreation = 2;
    private final int typeHomework = 3;
    private final int typeCod = 4;
    private final int typePeriod = 5;
    /**
     * Used for any type string not listed in getItemViewType; these rows get no click listener.
     */
    private final int typeDefault = 6;
    /**
     * Told through loadNotifications when a CoD request succeeds.
     */
    NotificationActivity notificationActivity;
    /**
     * Taken once from NotificationActivity.getActivity() in the constructor; it is the context for
     * dialogs, toasts, system services and most activity launches.
     */
    Activity hostActivity;
    /**
     * Replaced on each Accept in a CoD dialog; it asks for fine location under request code 100.
     */
    PermissionHelper permissionRequest;

    /**
     * Rebuilt at the start of every onBindViewHolder call, so it holds the dialog made by the
     * latest bind, not necessarily the one a running request showed.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the latest CoD request; each new request overwrites it.
     */
    Call<LoginResponse<String>> pendingCall;

    /**
     * items is the list field from BaseRecyclerAdapter, set to the list passed in; the adapter
     * reads it by position at bind time and again at click time.
     */
    public NotificationAdapter(List<NotificationItem> items, NotificationActivity activity) {
        this.items = items;
        this.notificationActivity = activity;
        hostActivity = activity.getActivity();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == typeNormal) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_notification, parent, false);
            return new NotificationViewHolder(view);
        } else if (viewType == typeLoading) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == typeCreation) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_notification1, parent, false);
            return new NotificationCreationViewHolder(view);
        } else if (viewType == typeHomework) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_notification1, parent, false);
            return new NotificationHomeworkViewHolder(view);
        } else if (viewType == typeCod) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_notification1, parent, false);
            return new CoDNotificationView(view);
        } else if (viewType == typeDefault) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_default_notification, parent, false);
            return new DefaultNotificationView(view);
        }
        else if (viewType == typePeriod) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_period, parent, false);
            return new PeriodNotificationView(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position)
    {
        // A null type throws NullPointerException here. Matching ignores case but not surrounding
        // spaces, so " cod" gets the default row. Every unlisted type also gets the default row,
        // which has no click action; the types the normal row's click handles open from it.
        switch (items.get(position).getType().toLowerCase()){
            // A "load" item becomes a placeholder row with a spinner.
            case "load":
                return typeLoading;
            case "qa":
            case "references":
            case "keypoints":
            case "su":
            case "bcreation":
            case "offers":
            case "bhomeworkhelp":
            case "npracticeexam":
            case "pfillintheblank":
            case "ptrueorfalse":
            case "pmcq":
            case "pvideo":
                return typeNormal;
            case "creation":
                return typeCreation;
            case  "homeworkhelp":
            case "homework":
            case "exam-routine":
            case "attendance":
                return typeHomework;
            case  "cod":
                return typeCod;
            // Period rows are headers whose title holds a day count, shown by
            // PeriodNotificationView.bindPeriod.
            case  "period":
                return typePeriod;
            default:
                return typeDefault;
        }
    }

    /**
     * Fills a row by its holder class, not by its view type, and sets its click behaviour. Each
     * click listener captures position as final, so it reads whatever item sits at that index when
     * the tap happens. Every branch except the loading and period rows calls
     * setIsRecyclable(false), so those holders are not reused for another position and their badge
     * and listener don't carry over.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // A new dialog is made on each bind; requestCoD copies this reference before showing it.
        progressDialog = new ProgressDialog(hostActivity);
        if (holder instanceof NotificationViewHolder) {
            final NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            notificationViewHolder.setImage(items.get(position).getImage());
            notificationViewHolder.setTitle(items.get(position).getTitle());
            notificationViewHolder.setDatetime(items.get(position).getDatetime());

            // A null newLabel throws inside the try, and the empty catch leaves the badge hidden;
            // only the exact lowercase "new" shows it.
            try {
                if (items.get(position).getNewLabel().equals("new")) {
                    notificationViewHolder.showNewLabel();
                }
            } catch (Exception e) {
            }

            notificationViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent();

                    // Lower-cased and trimmed; only the types that getItemViewType maps to the
                    // normal row reach this listener.
                    switch (items.get(position).getType().toLowerCase().trim()) {
                        // Opens SingleCreationActivity from the row's own context, passing the
                        // record id as "id".
                        case "bcreation":
                            intent.setClass(notificationViewHolder.rootView.getContext(), SingleCreationActivity.class);
                            intent.putExtra("id", items.get(position).getRecordId());
                            notificationViewHolder.rootView.getContext().startActivity(intent);
                            break;
                        case "bhomeworkhelp":
                            // A ForumPost holding only the question id is passed as a Parcelable
                            // under "forumobj". The launch goes through hostActivity so the
                            // enter/stay transition can be applied right after startActivity.
                            ForumPost forumPost = new ForumPost();
                            forumPost.setQuestionId(items.get(position).getRecordId());
                            intent.setClass(hostActivity, ForumAnswerActivity.class);
                            Bundle b = new Bundle();
                            b.putParcelable("forumobj", forumPost);
                            intent.putExtras(b);
                            hostActivity.startActivity(intent);
                            hostActivity.overridePendingTransition(com.soldedor.midasecademy.R.anim.enter, com.soldedor.midasecademy.R.anim.stay);
                            break;
                        case "offers":
                            // Replaces the empty intent with an explicit one carrying the item's
                            // display fields, with "from" set to "landing".
                            intent = new Intent(view.getContext(), NotificationDetailActivity.class);
                            intent.putExtra("title", items.get(position).getTitle());
                            intent.putExtra("desc", items.get(position).getDescription());
                            intent.putExtra("image", items.get(position).getImage());
                            intent.putExtra("date", items.get(position).getDataPostDatetime());
                            intent.putExtra("from", "landing");
                            view.getContext().startActivity(intent);
                            break;

                        case "npracticeexam":
                            // The practice exam starts with empty "ids" and "mark" extras and the
                            // record id as "practiceexammasterid".
                            Intent intent1=new Intent(notificationViewHolder.rootView.getContext(), PracticeExamWebActivity.class);
                            intent1.putExtra("ids","");
                            intent1.putExtra("mark","");
                            intent1.putExtra("practiceexammasterid",items.get(position).getRecordId());
                            notificationViewHolder.rootView.getContext().startActivity(intent1);


                            break;
                        case "pfillintheblank":
                            break;
                        case "ptrueorfalse":
                            break;
                        case "pmcq":
                            break;
                        case "pvideo":

                            // pvideo and qa both reset the questionAnswerTrack preference to an
                            // empty string before opening their screen.
                            PrefsHelper.putString(view.getContext(),"questionAnswerTrack","");

                            String childClassId= getStringPref(view.getContext(),"childclassid");


                            String finalClassId;
                            // The class id falls back to childclassid only when tempclassId is
                            // exactly one space. For example, tempclassId " " with childclassid
                            // "7" sends "7", while tempclassId "9" sends "9".
                            if(getStringPref(view.getContext(),"tempclassId").equals(" ")){
                                finalClassId=childClassId;
                            }else{
                                finalClassId= getStringPref(view.getContext(),"tempclassId");
                            }

                            // Unlike the other cases, the video intent is built by AppUtils from
                            // the chapter, subject and class ids and is launched through
                            // ActivityLauncher with hostActivity.
                            intent= AppUtils.createVideoIntent(items.get(position).getChapterId(),items.get(position).getSubjectId(),finalClassId);

                            com.soldedor.util.ActivityLauncher.launch(hostActivity,intent);

                            break;
                        case "qa":
                            PrefsHelper.putString(view.getContext(),"questionAnswerTrack","");
                            intent.setClass(notificationViewHolder.rootView.getContext(), QuestionAnswerActivity.class);
                            intent.putExtra("chapterid", items.get(position).getChapterId());
                            notificationViewHolder.rootView.getContext().startActivity(intent);
                            break;
                        case "references":
                            // references resets referenceTrack rather than questionAnswerTrack.
                            PrefsHelper.putString(view.getContext(),"referenceTrack","");
                            intent.setClass(notificationViewHolder.rootView.getContext(), ReferenceListActivity.class);
                            intent.putExtra("chapterid", items.get(position).getChapterId());
                            notificationViewHolder.rootView.getContext().startActivity(intent);
                            break;
                        case "keypoints":
                            break;
                        case "su":
                            intent.setClass(notificationViewHolder.rootView.getContext(), SummeryActivity.class);
                            intent.putExtra("chapterid", items.get(position).getChapterId());
                            notificationViewHolder.rootView.getContext().startActivity(intent);
                            break;

                    }

                }
            });
            notificationViewHolder.setIsRecyclable(false);

        } else if (holder instanceof LoadingViewHolder) {
            // The loading row reads nothing from its item; its position only sets the shading.
            LoadingViewHolder loadHolder = (LoadingViewHolder) holder;
            // Alternates shading by position: even positions (0, 2, ...) get gray and odd ones
            // white. The homework, creation, default and CoD rows use the same rule.
            loadHolder.container.setBackgroundResource(position % 2 != 0 ? android.R.color.white : R.color.gray);
            loadHolder.progressBar.setIndeterminate(true);

        } else if (holder instanceof NotificationHomeworkViewHolder) {
            final NotificationHomeworkViewHolder notificationHomeworkViewHolder = (NotificationHomeworkViewHolder) holder;
            notificationHomeworkViewHolder.backgroundView.setBackgroundResource(position % 2 != 0 ? android.R.color.white : R.color.gray);
            notificationHomeworkViewHolder.setImage(items.get(position).getImage());
            notificationHomeworkViewHolder.setTitle(items.get(position).getTitle());
            notificationHomeworkViewHolder.setDatetime(items.get(position).getDatetime());
            notificationHomeworkViewHolder.setDescription(items.get(position).getDescription());
            notificationHomeworkViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = null;

                    // Matched lower-cased but not trimmed. Each case starts its screen from
                    // hostActivity and then applies the enter/stay transition; a type with no case
                    // here does nothing on tap.
                    switch (items.get(position).getType().toLowerCase()) {
                        case "homework":
                            intent = new Intent(hostActivity, HomeworkActivity.class);
                            hostActivity.startActivity(intent);
                            hostActivity.overridePendingTransition(com.soldedor.midasecademy.R.anim.enter, com.soldedor.midasecademy.R.anim.stay);
                            break;
                        case "routine":
                        case "exam-routine":
                            intent = new Intent(hostActivity, ExamRoutineActivity.class);
                            hostActivity.startActivity(intent);
                            hostActivity.overridePendingTransition(com.soldedor.midasecademy.R.anim.enter, com.soldedor.midasecademy.R.anim.stay);
                            break;
                        case "attendance":
                            intent = new Intent(hostActivity, AttendanceActivity.class);
                            hostActivity.startActivity(intent);
                            hostActivity.overridePendingTransition(com.soldedor.midasecademy.R.anim.enter, com.soldedor.midasecademy.R.anim.stay);
                            break;
                        case "homeworkhelp":
                            // Same forum launch as the normal row's bhomeworkhelp case.
                            ForumPost forumPost = new ForumPost();
                            forumPost.setQuestionId(items.get(position).getRecordId());
                            intent = new Intent();
                            intent.setClass(hostActivity, ForumAnswerActivity.class);
                            Bundle b = new Bundle();
                            b.putParcelable("forumobj", forumPost);
                            intent.putExtras(b);
                            hostActivity.startActivity(intent);
                            hostActivity.overridePendingTransition(com.soldedor.midasecademy.R.anim.enter, com.soldedor.midasecademy.R.anim.stay);
                            break;
                        case "marks":
                            intent = new Intent(hostActivity, MarksActivity.class);
                            hostActivity.startActivity(intent);
                            hostActivity.overridePendingTransition(com.soldedor.midasecademy.R.anim.enter, com.soldedor.midasecademy.R.anim.stay);
                            break;
                    }
                }
            });
            notificationHomeworkViewHolder.setIsRecyclable(false);
            try {
                if (items.get(position).getNewLabel().equals("new")) {
                    notificationHomeworkViewHolder.showNewLabel();
                }
            } catch (Exception e) {
            }
        } else if (holder instanceof NotificationCreationViewHolder) {

            final NotificationCreationViewHolder notificationCreationViewHolder = (NotificationCreationViewHolder) holder;
            notificationCreationViewHolder.backgroundView.setBackgroundResource(position % 2 != 0 ? android.R.color.white : R.color.gray);
            notificationCreationViewHolder.setImage(items.get(position).getImage());
            notificationCreationViewHolder.setTitle(items.get(position).getTitle());
            notificationCreationViewHolder.setDatetime(items.get(position).getDatetime());
            notificationCreationViewHolder.setDescription(items.get(position).getDescription());
            notificationCreationViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every creation row opens SingleCreationActivity, whatever the exact type
                    // string.
                    Intent intent = new Intent(view.getContext(), SingleCreationActivity.class);
                    intent.putExtra("id", items.get(position).getRecordId());
                    view.getContext().startActivity(intent);
                }
            });
            notificationCreationViewHolder.setIsRecyclable(false);
            try {
                if (items.get(position).getNewLabel().equals("new")) {
                    notificationCreationViewHolder.showNewLabel();
                }
            } catch (Exception e) {
            }

        } else if (holder instanceof DefaultNotificationView){
            // Default rows get text, shading and the badge, but no click listener.
            final DefaultNotificationView defaultNotificationView = (DefaultNotificationView) holder;
            defaultNotificationView.backgroundView.setBackgroundResource(position % 2 != 0 ? android.R.color.white : R.color.gray);
            defaultNotificationView.setTitle(items.get(position).getTitle());
            defaultNotificationView.setDatetime(items.get(position).getDatetime());
            defaultNotificationView.setDescription(items.get(position).getDescription());
            defaultNotificationView.setIsRecyclable(false);
            try {
                if (items.get(position).getNewLabel().equals("new")) {
                    defaultNotificationView.showNewLabel();
                }
            } catch (Exception e) {
            }
        }
        else if (holder instanceof CoDNotificationView) {
        final CoDNotificationView codNotificationViewHolder = (CoDNotificationView) holder;
        codNotificationViewHolder.backgroundView.setBackgroundResource(position % 2 != 0 ? android.R.color.white : R.color.gray);
        // setStatus receives hostActivity along with the status string.
        codNotificationViewHolder.setStatus(hostActivity, items.get(position).getStatus());
        codNotificationViewHolder.setTitle(items.get(position).getTitle());
        codNotificationViewHolder.setDatetime(items.get(position).getDatetime());
        codNotificationViewHolder.setDescription(items.get(position).getDescription());

        codNotificationViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a reqStatus of "0" opens the consent dialog. Any other value makes the tap
                // do nothing, and a null reqStatus throws on tap.
                switch (items.get(position).getReqStatus().toLowerCase()) {
                    case "0":
                        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                        builder.setMessage("Are you sure you want to give location permission to CoD/MTO?");
                        builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Accept sends nothing yet: it asks for fine location first, and
                                // the request is sent only once permission is granted and GPS is
                                // on.
                                permissionRequest = new PermissionHelper(hostActivity, new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                }, 100);

                                permissionRequest.request(new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onPermissionGranted() {
                                        LocationManager locationManager = (LocationManager) hostActivity.getSystemService(Context.LOCATION_SERVICE);
                                        // With GPS off, the location settings screen opens and no
                                        // request is sent; the user has to tap the row again after
                                        // turning GPS on.
                                        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                            requestCoD(true, items.get(position).getRecordId());
                                        } else {
                                            Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            hostActivity.startActivity(gpsOptionsIntent);
                                        }
                                    }

                                    // A plain denial sends nothing and shows nothing, so the row's
                                    // reqStatus is unchanged.
                                    @Override
                                    public void onPermissionDenied() {
                                    }

                                    @Override
                                    public void onPermissionDeniedBySystem() {
                                        // When the system will no longer show the prompt, this
                                        // opens the app's own details page in settings, built from
                                        // the package name, so location can be granted there.
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", hostActivity.getPackageName(), null);
                                        intent.setData(uri);
                                        hostActivity.startActivity(intent);
                                    }
                                });
                            }
                        });
                        builder.setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Deny sends a refusal at once, with no permission check.
                                requestCoD(false, items.get(position).getRecordId());
                            }
                        });
                        builder.show();
                        break;
                    default:
                        break;
                }
            }
        });
        codNotificationViewHolder.setIsRecyclable(false);
        try {
            if (items.get(position).getNewLabel().equals("new")) {
                codNotificationViewHolder.showNewLabel();
            }
        } catch (Exception e) {
        }
    } else if (holder instanceof PeriodNotificationView){
            final PeriodNotificationView periodNotificationView = (PeriodNotificationView) holder;
            // A period row passes its title as the day count; it gets no shading, listener or
            // badge.
            periodNotificationView.bindPeriod(items.get(position).getTitle());
        }
    }

    /**
     * Sends the CoD answer for record sid: accepted is the user's choice, and the second argument
     * is always null here. Without a network it only shows the no_connection toast, and no dialog
     * or call is made. With a network it shows a progress dialog that can't be cancelled, enqueues
     * the call so the reply arrives on a callback, and reports the outcome in a toast.
     */
    private void requestCoD(final boolean accepted, String sid) {
        if (NetworkUtils.isNetworkAvailable(hostActivity)) {
            // Kept in a local because a bind may replace progressDialog while the call runs;
            // dismissing the field would then close the wrong dialog and leave this one on screen.
            final ProgressDialog shownDialog = progressDialog;
            progressDialog.setMessage("Loading ...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            pendingCall = AppController.fromActivity(hostActivity).getApiService().sendCoDReq(accepted, null, sid);
            pendingCall.enqueue(new Callback<LoginResponse<String>>() {
                @Override
                public void onResponse(Call<LoginResponse<String>> call, Response<LoginResponse<String>> response) {
                    shownDialog.dismiss();
                    // There are three outcomes: 200 reads the body's type and message, 500 and
                    // network failure both show "Request sent failed.", and any other code shows
                    // the server_error string.
                    if (response.code() == 200) {
                        // Only a "success" type, in any case, triggers loadNotifications.
                        // Either way, the server's message is shown.
                        if (response.body().getType().toLowerCase().equals("success")) {
                            notificationActivity.loadNotifications();
                            Toast.makeText(hostActivity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(hostActivity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else if (response.code() == 500) {
                        Toast.makeText(hostActivity, "Request sent failed.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(hostActivity, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse<String>> call, Throwable t) {
                    shownDialog.dismiss();
                    Toast.makeText(hostActivity, "Request sent failed.", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(hostActivity, hostActivity.getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }
}
