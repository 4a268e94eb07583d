/*
 * Fills the ChildList grid with one card per child and turns a tap on a card into a choice of
 * child for the rest of the app. A tap first stores the child's ids, names, class, organisation,
 * district and permission strings through PrefsHelper. It then maps each menu permission entry
 * onto four preference keys. Finally it opens a screen or returns a result, depending on the
 * static ChildList.selectedOption. Items whose type is load show an indeterminate progress bar
 * instead of a card. The list is the one ChildList owns and refills in place.
 */
package com.soldedor.childlist;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.attendance.AttendanceActivity;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.event.CalanderActivity;
import com.soldedor.myclass.exam.ExamRoutineActivity;
import com.soldedor.homework.HomeworkActivity;
import com.soldedor.marks.MarksActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.messenger.MessengerActivity;
import com.soldedor.profile.ChildInfo;
import com.soldedor.profile.ChildView;
import com.soldedor.profile.performance.analysis.ChildActiveClassActivity;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.MessageBanner;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.List;

/**
 * Adapter for ChildList
 * Binds data to views
 */

public class ChildListAdapter extends BaseRecyclerAdapter<ChildInfo> {

    /**
     * View type codes produced by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int VIEW_TYPE_CHILD = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * Stores the caller's list by reference, not a copy, so ChildList's clear and addAll show up
     * here after notifyDataSetChanged.
     */
    public ChildListAdapter(Activity activity, List<ChildInfo> childInfos) {
        items = childInfos;
        this.activity  = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CHILD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_child, parent, false);
            return new ChildView(view);

        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        // Not reached for the two codes getItemViewType returns.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Items whose getItemType is the literal load get the loading row. All others, including a
        // null type, get a child card.
        return items.get(position).getItemType() == "load" ? VIEW_TYPE_LOADING : VIEW_TYPE_CHILD;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChildView) {
            ChildView view = (ChildView) holder;

            // Full name is first name, a space, then last name. A null part prints as the text
            // null.
            view.setName(items.get(position).getStudentFirstName() + " " + items.get(position).getStudentLastName());
            view.setImage(items.get(position).getStudentImage());
            view.setChildClass(items.get(position).getClassName());
            // The listener captures the bind-time position and reads the item at that index again
            // on click.
            view.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the tapped child's details under many keys, with some values under
                    // several keys. The org id goes to temporgid and orgId, the class name to
                    // three keys, getEClassId to two and the student code to two.
                    PrefsHelper.putString(v.getContext(), "childAnalyticsCode", items.get(position).getStudentCode());
                    PrefsHelper.putString(v.getContext(), "tempuserid", items.get(position).getStudentId());
                    PrefsHelper.putString(v.getContext(), "temporgid", items.get(position).getOrgId());
                    PrefsHelper.putString(v.getContext(), "orgId", items.get(position).getOrgId());
                    PrefsHelper.putString(v.getContext(), "childtempclassName", items.get(position).getClassName());
                    // schoolclassid takes getClassId, while childclassid and childtempclassid
                    // below take getEClassId.
                    PrefsHelper.putString(v.getContext(), "schoolclassid", items.get(position).getClassId());
                    PrefsHelper.putString(v.getContext(), "childclassid", items.get(position).getEClassId());
                    PrefsHelper.putString(v.getContext(), "childtempclassid", items.get(position).getEClassId());
                    PrefsHelper.putString(v.getContext(), "childname", items.get(position).getStudentFirstName() + " " + items.get(position).getStudentLastName());
                    PrefsHelper.putString(v.getContext(), "childimage", items.get(position).getStudentImage());
                    PrefsHelper.putString(v.getContext(), "childclassname", items.get(position).getClassName());
                    PrefsHelper.putString(v.getContext(), "temporaryclassName", items.get(position).getClassName());
                    PrefsHelper.putString(v.getContext(), "childorg", items.get(position).getOrgName());
                    PrefsHelper.putString(v.getContext(), "temsectionid", items.get(position).getSectionId());
                    // tempchildid holds getUserId, while tempuserid above holds getStudentId.
                    PrefsHelper.putString(v.getContext(), "tempchildid", items.get(position).getUserId());
                    PrefsHelper.putString(v.getContext(), "studentCode", items.get(position).getStudentCode());
                    PrefsHelper.putString(v.getContext(), "StudentclassCode", items.get(position).getClassCode());
                    PrefsHelper.putString(v.getContext(), "creationpermission", items.get(position).getCreationPermission());
                    PrefsHelper.putString(v.getContext(), "forumpermission", items.get(position).getForumPermission());
                    PrefsHelper.putString(v.getContext(), "childOrgDistrictName", items.get(position).getDistrict());
                    PrefsHelper.putString(v.getContext(), "childOrgDistrictId", items.get(position).getDistrictId());

                    // Each recognised menu writes status, header, body text and footer under a
                    // base key plus nothing, H, B and F. For example, a quizzes entry sets
                    // quizpermission, quizpermissionH, quizpermissionB and quizpermissionF.
                    // Unmatched names write nothing, and keys are never cleared, so values from an
                    // earlier tapped child stay.
                    for (int i = 0; i < items.get(position).getMenuPermissions().size(); i++) {
                        // Each element is cast to MessageBanner, so any other element type throws
                        // ClassCastException. A null menu name throws on toLowerCase. Matching
                        // ignores case, so Quizzes and QUIZZES both hit the quizzes case.
                        switch (((MessageBanner) items.get(position).getMenuPermissions().get(i)).getMenuName().toLowerCase()) {
                            case "quizzes":
                                savePreference("quizpermission", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getStatus());
                                savePreference("quizpermissionH", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getHeader());
                                savePreference("quizpermissionB", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getMessageText());
                                savePreference("quizpermissionF", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getFooter());
                                break;
                            case "practiceexams":
                                savePreference("practiceexampermission", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getStatus());
                                savePreference("practiceexampermissionH", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getHeader());
                                savePreference("practiceexampermissionB", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getMessageText());
                                savePreference("practiceexampermissionF", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getFooter());
                                break;
                            case "myschool":
                                savePreference("myschoolpermission", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getStatus());
                                savePreference("myschoolpermissionH", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getHeader());
                                savePreference("myschoolpermissionB", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getMessageText());
                                savePreference("myschoolpermissionF", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getFooter());
                                break;
                            case "mycreations":
                                // Capitalised base key creationPermission, separate from the
                                // lowercase creationpermission written from getCreationPermission
                                // above.
                                savePreference("creationPermission", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getStatus());
                                savePreference("creationPermissionH", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getHeader());
                                savePreference("creationPermissionB", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getMessageText());
                                savePreference("creationPermissionF", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getFooter());
                                break;
                            case "tutorials":
                                savePreference("tutorialpermission", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getStatus());
                                savePreference("tutorialpermissionH", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getHeader());
                                savePreference("tutorialpermissionB", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getMessageText());
                                savePreference("tutorialpermissionF", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getFooter());
                                break;
                            case "homeworkhelp":
                                savePreference("homeworkhelppermission", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getStatus());
                                savePreference("homeworkhelppermissionH", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getHeader());
                                savePreference("homeworkhelppermissionB", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getMessageText());
                                savePreference("homeworkhelppermissionF", ((MessageBanner) items.get(position).getMenuPermissions().get(i)).getFooter());
                                break;
                        }
                    }

                        // Chooses the action from ChildList's OPT extra. A null selectedOption
                        // throws NullPointerException in this string switch. Unknown codes do
                        // nothing beyond the stored preferences.
                        switch (ChildList.selectedOption) {
                            case "HW": {
                                // HW, MSG, ATT, MARK, ER and SC each open one screen and keep
                                // ChildList open beneath it.
                                v.getContext().startActivity(new Intent(v.getContext(), HomeworkActivity.class));
                                break;
                            }
                            case "MSG": {
                                v.getContext().startActivity(new Intent(v.getContext(), MessengerActivity.class));
                                break;
                            }
                            case "ATT":
                                v.getContext().startActivity(new Intent(v.getContext(), AttendanceActivity.class));
                                break;

                            case "MARK":
                                v.getContext().startActivity(new Intent(v.getContext(), MarksActivity.class));
                                break;

                            case "ER":
                                v.getContext().startActivity(new Intent(v.getContext(), ExamRoutineActivity.class));
                                break;

                            case "SC":
                                v.getContext().startActivity(new Intent(v.getContext(), CalanderActivity.class));
                                break;

                            // back hands the chosen child back to the screen that started
                            // ChildList for a result. It goes through the active-class picker
                            // first when the child has several classes.
                            case "back":
                                int count = 1;
                                try {
                                    // getActiveClassesList is parsed as a count. A null or
                                    // non-numeric value keeps count at 1, which takes the
                                    // direct-return branch.
                                    count = Integer.parseInt(items.get(position).getActiveClassesList());
                                } catch (Exception e) {
                                }
                                // The picker opens only when count is 2 or more, outside the
                                // teacher app, and when the fallback app type is not CT. For
                                // example, "3" in a non-teacher app with fallback type other than
                                // CT opens the picker, while "1" always returns directly.
                                if (count > 1 && AppTypeHelper.isNotTeacherApp() && !AppTypeHelper.getFallbackAppType().equals("CT")) {
                                    Intent intent = new Intent(activity, ChildActiveClassActivity.class);
                                    intent.putExtra("child", items.get(position).getStudentFirstName() + " " + items.get(position).getStudentLastName());
                                    intent.putExtra("childid", items.get(position).getUserId());
                                    intent.putExtra("class", items.get(position).getClassName());
                                    intent.putExtra("image", items.get(position).getStudentImage());
                                    // Request code 100 matches the check in
                                    // ChildList.onActivityResult, which forwards the picker's
                                    // result and closes ChildList.
                                    activity.startActivityForResult(intent, 100);
                                } else {
                                    // Uses ChildList's own launching intent as the result, adding
                                    // the child's name, user id, class and image before finishing.
                                    Intent intent = activity.getIntent();
                                    intent.putExtra("child", items.get(position).getStudentFirstName() + " " + items.get(position).getStudentLastName());
                                    intent.putExtra("childid", items.get(position).getUserId());
                                    intent.putExtra("class", items.get(position).getClassName());
                                    intent.putExtra("image", items.get(position).getStudentImage());
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    activity.finish();
                                }
                                break;

                            default:
                                break;
                        }
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Writes through the adapter's activity, whereas the tap code above writes through the clicked
     * view's context.
     */
    public void savePreference(String key, String value) {
        PrefsHelper.putString(activity, key, value);
    }


}
