/*
 * Lets a user pick which child a purchase is for. initialize sets up the list with a
 * ChildPurchaseAdapter over the shared children list, then loadChildren fetches the children. A
 * successful reply is cached in prefs and copied into the list, and with exactly one child the
 * adapter is told to select it at once. When a child's school must be updated first, the result
 * comes back to onActivityResult, which builds the next purchase screen from the paypat extra,
 * copies the class prefs and closes this screen.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.PurchaseTypeActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.landing.purchase.PackageRateActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.subjectpackage.ActivityPackageRate;
import com.soldedor.subjectpackage.payment.PayConfirmActivity;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.ArrayList;

public class SubChildSelectActivity extends BaseActivity {

    @BindView(R.id.child_list)
    RecyclerView child_list;
    ChildPurchaseAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    ArrayList<ChildInfo> children = new ArrayList<>();
    @BindView(R.id.cancel)
    ImageView cancel;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    /**
     * Reused by onActivityResult: branches that call setClass add to this same instance, while ntc
     * and the no-paypat branch replace it.
     */
    Intent intent = new Intent();

    @BindView(R.id.message)
    TextView message;

    @Override
    public void initialize() {
        initToolbar(" ", null, true);
        message.setText("Select child: ");
        child_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChildPurchaseAdapter(getActivity(), children);
        child_list.setAdapter(adapter);
        // Fetching after setAdapter means the adapter already holds the list reference when the
        // reply fills it.
        loadChildren();
    }

    private void loadChildren() {

        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getchild())
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getActivity() != null) {
                            handleChildListResponse(jsonObject.toString());
                        }
                    }

                    // onError does nothing, so on failure the spinner keeps showing and the list
                    // stays as it was.
                    @Override
                    public void onError(String message, String type, int httpCode) {
                    }
                });
    }

    @OnClick(R.id.cancel)
    void cancel() {
        finish();
    }

    private void handleChildListResponse(String response) {

        // The raw JSON is stored before parsing, under a per-user key such as "childlist-42" for
        // user 42, so it is cached even when the status is not success.
        saveStringPref(getChildListCacheKey(), response);

        RetrofitResponseTypes.ProfileCallback callback = AppController.fromActivity(getActivity()).getGson().fromJson(response, RetrofitResponseTypes.ProfileCallback.class);
        // The status check ignores case, so "Success" and "SUCCESS" also count; a missing status
        // throws here.
        if (callback.getStatus().toLowerCase().equals("success")) {
            children.clear();
            children.addAll(callback.getData());
            adapter.notifyDataSetChanged();
            // The spinner is hidden only when at least one child came back, so an empty successful
            // list leaves it showing.
            if (!children.isEmpty()) {
                loading_spinner.setVisibility(View.GONE);
                // With a single child there is nothing to choose, so select it directly
                if (children.size() == 1) {
                    adapter.selectItem(getActivity(), 0);
                }
            }
        } else {
            children.clear();
            adapter.notifyDataSetChanged();
            Toast.makeText(this, callback.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public String getChildListCacheKey() {
        return "childlist-" + getStringPref("userId");
    }

    @Override
    protected void onResume() {
        // showPurchaseDialog runs before super.onResume on every resume, including the first.
        showPurchaseDialog();
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any request code, including the 100 used by
        // ChildPurchaseAdapter, leads on; a cancelled result leaves this screen open.
        if (resultCode == RESULT_OK) {
            if (getIntent().getStringExtra("paypat") != null) {
                switch (getIntent().getStringExtra("paypat")) {
                    // These paypat cases carry none of the parent intent's purchase extras, unlike
                    // the no-paypat branch, which copies them through copyExtrasToIntent.
                    case "voucher":
                        intent.setClass(getActivity(), PurchaseTypeActivity.class);
                        break;

                    case "paypat":
                        intent.setClass(getActivity(), PackageRateActivity.class).putExtra("selectedchild", "N");
                        break;
                    case "direct":
                        intent.setClass(getActivity(), PayConfirmActivity.class).putExtra("selectedchild", "N");
                        break;
                    case "ntc":
                        intent = new Intent(getActivity(), ActivityPackageRate.class);
                        intent.putExtra("from", "PayConfirmActivity");
                        intent.putExtra("via", "ntc");
                        break;
                }
            } else {
                intent = new Intent(getActivity(), ActivityPackageRate.class);
                copyExtrasToIntent();
            }

            saveStringPref("coursetempclassid", PrefsHelper.getString(getActivity(), "childclassid", ""));
            saveStringPref("coursetempclassName", PrefsHelper.getString(getActivity(), "childtempclassName", ""));

            startActivity(intent);
            finish();

        }
    }


    /**
     * Copies the same string extras as ChildPurchaseAdapter.copyParentExtras except autorenew and
     * the subject list; absent extras are put as null.
     */
    public void copyExtrasToIntent() {
        intent.putExtra("subjects", getIntent().getStringExtra("subjects"));
        intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
        intent.putExtra("class_name", getIntent().getStringExtra("class_name"));
        intent.putExtra("mobile_no", getIntent().getStringExtra("mobile_no"));
        intent.putExtra("rate", getIntent().getStringExtra("rate"));
        intent.putExtra("prate", getIntent().getStringExtra("prate"));
        intent.putExtra("packagename", getIntent().getStringExtra("packagename"));
        intent.putExtra("package_id", getIntent().getStringExtra("package_id"));
        intent.putExtra("student_user_id", getIntent().getStringExtra("student_user_id"));
        intent.putExtra("no_of_days", getIntent().getStringExtra("no_of_days"));
        intent.putExtra("pkg_code", getIntent().getStringExtra("pkg_code"));
        intent.putExtra("iscustom", getIntent().getStringExtra("iscustom"));
        intent.putExtra("nos", getIntent().getStringExtra("nos"));
        intent.putExtra("from", getIntent().getStringExtra("from"));
        intent.putExtra("via", getIntent().getStringExtra("via"));
        intent.putExtra("terms", getIntent().getStringExtra("terms"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.creation_dialog;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
