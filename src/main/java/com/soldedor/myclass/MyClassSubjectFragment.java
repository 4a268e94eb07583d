/*
 * Lists the subjects of the child's class in a two-column grid and opens the chapter screen for a
 * tapped subject. On each resume it either asks for a class code when no class id is stored,
 * loading only if that succeeds, or loads at once. Loading uses the server when the network is up.
 * When it is not, or when the request fails, it uses a JSON copy cached per organisation.
 * parseSubjects turns either source into subject items, writes server responses back to the cache
 * and rebuilds the grid.
 */
package com.soldedor.myclass;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.SubAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.tables.SubjectItem;
import com.soldedor.teacheronline.chapterlist.TOChapterActivity;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyClassSubjectFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myclass_subject_listing;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Nothing is set up here; loading happens in onResume, so the grid is refreshed every time the
     * fragment comes back to the front.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // A missing or empty class id means no class code has been entered yet; a false result
        // from the dialog leaves the grid unfilled.
        if (TextUtils.isEmpty(getStringPreference("childclassid"))) {
            LandingTabActivity.showClassCodeDialog(getActivity(), new LandingTabActivity.UpdateCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                    if (isSuccess) {
                        loadSubjects();
                    }
                }
            });
        } else {
            loadSubjects();
        }
    }

    private void loadSubjects() {
        // Offline, the cached response for the organisation is shown if one exists; otherwise
        // nothing changes and no request is made.
        if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
            String json = OfflineCommentSync.getMyClassOrg(getHostActivity(), getStringPreference("orgId"));
            if (!TextUtils.isEmpty(json)){
                parseSubjects(json, true);
            }
            return;
        }

        new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .setJsonCall(AppController.fromActivity(getHostActivity())
                        .getPrimaryApiService1().checkLiveClass(getStringPreference("childclassid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // The raw JSON text goes to the same parser the cache uses, so server and
                        // cached data follow one path.
                        parseSubjects(result.toString(), false);
                    }

                    @Override
                    public void onError(String resultMessage, String resultType, int responseCode) {
                        // A cached copy takes priority over the server's message; the toast
                        // appears only when no cache exists.
                        if (getHostActivity() == null) return;
                        String json = OfflineCommentSync.getMyClassOrg(getHostActivity(), getStringPreference("orgId"));
                        if (!TextUtils.isEmpty(json)) {
                            parseSubjects(json, true);
                        } else if (!TextUtils.isEmpty(resultMessage)) {
                            Toast.makeText(getHostActivity(), resultMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Expects {"response":{"subject":[...]}} with six string fields per subject. A missing key
     * throws and is caught below, so one malformed subject discards the whole list.
     */
    private void parseSubjects(String json, boolean isOffline) {
        try {
            JSONObject response = new JSONObject(json);
            JSONObject objresponse = response.getJSONObject("response");
            JSONArray subject = objresponse.getJSONArray("subject");
            final ArrayList<SubjectItem> array = new ArrayList<SubjectItem>();

            for (int i = 0; i < subject.length(); i++) {
                JSONObject objSubject = subject.getJSONObject(i);
                SubjectItem item = new SubjectItem();

                item.setClassId(objSubject.getString("classid"));
                item.setSubjectId(objSubject.getString("subjectid"));
                item.setSubjectName(objSubject.getString("subjectname"));
                item.setStatus(objSubject.getString("status"));
                item.setPriority(objSubject.getString("priority"));
                item.setIcon(objSubject.getString("icon"));
                array.add(item);
            }

            // Only server responses are written back, never cached text being re-read. The last
            // argument is true when the list is empty, for example when the response has
            // "subject": []; with two subjects it is false.
            if (array.size() > 0){
                if (!isOffline){
                    OfflineCommentSync.updateMyClassOrg(getHostActivity(),
                            getStringPreference("orgId"), json.toString(), false);
                }
            } else {
                if (!isOffline){
                    OfflineCommentSync.updateMyClassOrg(getHostActivity(),
                            getStringPreference("orgId"), json.toString(), true);
                }
            }

            // Called even for an empty list, which replaces any subjects shown before.
            showSubjects(array);
        } catch (Exception e) {
            // Any failure, including a malformed cache, is only logged, and the previous adapter
            // stays in place.
            DownloadLogger.log("liveClassTask res ex", e.getMessage());
        }
    }

    /**
     * A new adapter and layout manager are made on every call, so each load replaces the grid
     * instead of updating it.
     */
    private void showSubjects(final List<SubjectItem> array) {
        SubAdapter adapter = new SubAdapter(getHostActivity(), array);
        adapter.setClickListener((position, view, item) -> onSubjectClicked(array, position, view, item));

        GridLayoutManager manager = new GridLayoutManager(getHostActivity(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void onSubjectClicked(List array, int position, View view, Object item) {
        // The subject id is stored in preferences first. The chapter screen is then started from
        // this activity's own intent with its target class changed, so the host's extras travel
        // along with the title and subject name, under request code 11.
        PrefsHelper.putString(getHostActivity(), "tempSubject", ((SubjectItem) array.get(position)).getSubjectId());

        startActivityForResult(getHostActivity().getIntent().setClass(getHostActivity(), TOChapterActivity.class)
                .putExtra("title", "Select a Chapter")
                .putExtra("subjectName", ((SubjectItem) array.get(position)).getSubjectName()), 11);
    }
}
