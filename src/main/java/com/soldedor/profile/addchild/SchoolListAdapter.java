/*
 * Shows schools in a RecyclerView, where entries whose item type is "load" appear as progress
 * rows. What a tap on a school does depends on the static AddSchoolListActivity.callFrom. With
 * "login", it updates the user profile with the chosen school, stores the returned session and
 * restarts at the landing screen in a new task. Otherwise it returns the school's details to the
 * calling activity as a result and finishes it.
 */
package com.soldedor.profile.addchild;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.auth.UserDetails;
import com.soldedor.auth.school.School;
import com.soldedor.auth.school.SchoolViewHolder;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.customView.LoadingViewHolder;
import com.soldedor.util.retrofitv1.ApiCallback;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.List;

import retrofit2.Response;

public class SchoolListAdapter extends BaseRecyclerAdapter<School> {
    /**
     * These view-type codes must match the values getItemViewType returns, or onCreateViewHolder
     * will not recognize the type.
     */
    private final int viewTypeItem=0;
    private final int viewTypeLoading=1;

    /**
     * The given list object becomes the adapter's items, so later changes to that list appear in
     * this adapter once it is notified.
     */
    SchoolListAdapter(List<School> schools,Activity activity) {
        items = schools;
        this.activity=activity;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View itemOne = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_location_search, parent, false);
            return new SchoolViewHolder(itemOne);
        } else if (viewType == viewTypeLoading) {
            View itemTwo = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(itemTwo);
        }

        return null;
    }

    // Entries marked "load" are shown as a progress row
    @Override
    public int getItemViewType(int position) {
        // Any other item type, including null, falls to the normal row, because the literal's
        // equals returns false for null.
        return ("load".equals(items.get(position).getItemType())) ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SchoolViewHolder) {
            SchoolViewHolder holder1 = (SchoolViewHolder) holder;
            // An empty address shows only the name. Otherwise, for name "Hill High", district
            // "North" and address "Main St", the row reads "Hill High (North ,Main St)".
            if(items.get(position).getOrgAddress().isEmpty())
            {
                holder1.setSchoolName(items.get(position).getOrgName());
            }else{
                holder1.setSchoolName(items.get(position).getOrgName() + " (" + items.get(position).getDistrictName() + " ," + items.get(position).getOrgAddress() + ")");
            }
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent result = new Intent();
                    // The static callFrom decides between updating the profile in place and
                    // returning the selection as a result.
                    if(AddSchoolListActivity.callFrom.equals("login"))
                    {
                        // Only the country code, parent mobile and the chosen school's org id are
                        // filled; every other profile field is sent as null.
                        new RetrofitRequestHandler().attachActivity(activity)
                                .showProgressWithMessage("Updating School...", false)
                                .setAuthCall(AppController.getPrimaryApiFrom(activity)
                                        .updateProfile(null,null,null,null,
                                                null,null,null,null,null,
                                                getStringPref(activity,"tempCountryCode"),getStringPref(activity,"parentMobile"),null
                                                , null, null, null,
                                                items.get(position).getOrgId(),null,null))
                                .enqueueAuth(new ApiCallback() {
                                    @Override
                                    public void onSuccess(Response<LoginResponse<UserDetails>> response) {
                                        // The stored session is replaced with the server's
                                        // returned user before navigation, so the next screen
                                        // reads the updated school.
                                        UserSessionHelper.saveUserSession(activity, response.body().getResponse());
                                        // Sets the "updateschool" preference to "N" once the
                                        // update succeeds.
                                        setStringPref(activity,"updateschool","N");
                                        Intent  intent = new Intent(activity, LandingTabActivity.class);
                                        // NEW_TASK together with CLEAR_TASK drops the existing
                                        // back stack, so Back cannot return to the school picker.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        activity.startActivity(intent);
                                    }
                                    @Override
                                    public void onError(String title, String error, int code, Response<LoginResponse<UserDetails>> response) {
                                        // On failure the list stays open, so the user can pick a
                                        // school again.
                                        Toast.makeText(activity, "School not updated.", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }else{
                        try {
                            // The district id extra is always a single space, while the other
                            // extras come from the tapped school.
                            result.putExtra("childOrgDistrictId", " ");
                            result.putExtra("districtname", items.get(position).getDistrictName());
                            result.putExtra("orgid", items.get(position).getOrgId());
                            result.putExtra("orgname", items.get(position).getOrgName());
                            result.putExtra("orgaddress", items.get(position).getOrgAddress());
                            activity.setResult(Activity.RESULT_OK, result);
                            activity.finish();
                        } catch (Exception e) {

                        }
                    }


                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }
}
