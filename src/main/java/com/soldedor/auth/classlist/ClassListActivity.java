/*
 * Shows a searchable, pull-to-refresh list of classes and returns the picked class to the caller
 * as the activity result. In ready mode the list comes only from a JSON data file; otherwise it
 * comes from the local database through DbSyncHelper, with a network sync on load and on refresh.
 * The `classes` list is shared with ClassListAdapter, which narrows it in place when filtering, so
 * every reload and search first refills it.
 */
package com.soldedor.auth.classlist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.ClassInfo;
import com.soldedor.tables.TableNameListener;
import com.soldedor.util.FileUtils;
import com.soldedor.util.FontHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.SnackbarHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ClassListActivity extends BaseActivity
        implements AdapterView.OnItemClickListener,
        SearchView.OnCloseListener,
        SearchView.OnQueryTextListener {

    @BindView(R.id.searchView)
    SearchView mSearchView;
    @BindView(R.id.searchList)
    ListView searchList;
    @BindView(R.id.location_reload)
    SwipeRefreshLayout reload;

    ClassListAdapter classAdapter;
    /**
     * `classes` is the adapter's own backing list; readyClasses keeps the full parsed file list so
     * searches in ready mode can restore it.
     */
    ArrayList<ClassInfo> classes;
    ArrayList<ClassInfo> readyClasses;

    DbSyncHelper classRepo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_class_list;
    }

    @Override
    public void initialize() {
        // Falls back to a fixed title when the caller passes no title extra.
        initToolbar(getIntent().getStringExtra("title")!=null?
                        getIntent().getStringExtra("title"):"Select class",
                null,
                true);


        classRepo = new DbSyncHelper();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setupSearchView();

        classes = new ArrayList<>();
        classAdapter = new ClassListAdapter(getActivity(), R.layout.row_class_search, classes);
        classAdapter.setHighlightClass(getIntent().getStringExtra("highlightClass"));
        searchList.setAdapter(classAdapter);

        // A pull always reloads with ignoreCached set, while the first, posted load may show
        // cached rows; posting runs it after the refresh layout is attached.
        reload.setOnRefreshListener(this::reloadClasses);

        reload.post(this::loadCachedClasses);
    }

    private void reloadClasses() {
        loadClasses(true);
    }

    private void loadCachedClasses() {
        loadClasses(false);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * ignoreCached true skips showing the database's current rows first and is passed on to the
     * sync.
     */
    void loadClasses(boolean ignoreCached) {
        // When ready, classes come only from the local data file
        if(AppController.getInstance().ready){
            // Ready mode reads classes.txt under the user data folder as a JSON array of ClassInfo
            // and never syncs; an empty read only stops the spinner and leaves the list as it was.
            String content = FileUtils.readFromPath(AppController.getInstance().getUserDataPath()+"/madata/classes.txt");
            if(!TextUtils.isEmpty(content)){
                Type listType = new TypeToken<List<ClassInfo>>() {}.getType();
                ArrayList<ClassInfo> classesListLocal =
                        AppController.getInstance().getGson().fromJson(content, listType);
                readyClasses = classesListLocal;
                showClasses(classesListLocal, "");
                return;
            }else {
                reload.setRefreshing(false);
                return;
            }
        }
        reload.setRefreshing(true);
        // Captured before the sync so onTableRemoved can fall back to these rows.
        List<ClassInfo> cachedClasses = classRepo.getClasses();
        // Cached rows appear at once unless this is a pull refresh.
        if( !ignoreCached &&  cachedClasses.size() > 0 ){
            showClasses(cachedClasses, "");
        }

        if( NetworkUtils.isNetworkAvailable(getActivity()) ) {
            classRepo.syncSetupData(getActivity(), ignoreCached, new TableNameListener(){
                @Override
                public void onTableAdded(String type){
                    if(getActivity() == null) return;
                    reload.setRefreshing(false);
                    // After a sync the database is read again; the type text is shown only if that
                    // list is empty.
                    showClasses(classRepo.getClasses(), type);
                }
                @Override
                public void onTableRemoved(String type){
                    if(getActivity() == null || getActivity().isDestroyed() ) return;
                    reload.setRefreshing(false);
                    // On failure the type text is shown and the list returns to the rows read
                    // before the sync.
                    SnackbarHelper.showMessage(getActivity(), type);
                    showClasses(cachedClasses, "");
                }
            });
        } else {
            reload.setRefreshing(false);
            Toast.makeText(getActivity(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void setupSearchView() {
        // Style the SearchView's internal text field and plate
        int id = this.mSearchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView textView = this.mSearchView.findViewById(id);
        Typeface font = FontHelper.getLightFont(this);
        textView.setTypeface(font);
        int plate = this.mSearchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_plate", null, null);
        View searchPlateView = this.mSearchView.findViewById(plate);
        searchPlateView.setBackgroundResource(android.R.color.white);
        // Expanded so the field shows without tapping the icon, then unfocused so the keyboard
        // stays hidden, matching the soft input mode set in initialize.
        this.mSearchView.setIconified(false);
        this.mSearchView.setQueryHint(getString(R.string.search_bar_text));
        this.mSearchView.setOnQueryTextListener(this);
        this.mSearchView.setOnCloseListener(this);
        this.mSearchView.clearFocus();

        searchList.setOnItemClickListener(this);
        searchList.setTextFilterEnabled(true);

    }

    void showClasses(List<ClassInfo> classess, String error){
        reload.setRefreshing(false);
        // Refilled in place rather than replaced, because the adapter holds this same list object.
        classes.clear();
        classes.addAll(classess);
        classAdapter.notifyDataSetChanged();
        // The error text appears only for an empty list, so callers with no message pass an empty
        // string.
        if(classes.isEmpty()){
            SnackbarHelper.showMessageOnView(mSearchView, error);
        }
    }

    @Override
    public boolean onClose() {
        // An empty query republishes the current list unchanged; returning false keeps the
        // SearchView's default close handling.
        classAdapter.getFilter().filter("");
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change first reloads every class from the database (in ready mode, the data file's
        // list), because the previous filter left only its matches in the shared list.
        refreshLocalList();
        // With no text the refilled full list is already in place, so only a redraw is needed.
        if (newText.equals("")) {
            classAdapter.notifyDataSetChanged();
            classAdapter.notifyDataSetInvalidated();
        } else {
            classAdapter.getFilter().filter(newText);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        refreshLocalList();
        classAdapter.getFilter().filter(query);
        return false;
    }


    private void refreshLocalList() {
        classes.clear();
        if (AppController.getInstance().ready) {
            // A null readyClasses, before the file has loaded, leaves the list empty.
            if (readyClasses != null) classes.addAll(readyClasses);
        } else {
            classes.addAll(classRepo.getClasses());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {

        // The launching intent is reused as the result, so its own extras go back along with the
        // chosen class's name and ids.
        Intent intent = getIntent();
        // Positions index the shared list, which after filtering holds only the matches, so they
        // line up with the visible rows.
        intent.putExtra("classname", classes.get(position).getClassName());
        intent.putExtra("classid", classes.get(position).getClassId());
        intent.putExtra("eclassid", classes.get(position).getEClassId());
        intent.putExtra("childid", getIntent().getStringExtra("childid"));
        setResult(RESULT_OK, intent);
        finish();
    }

    public static class ClassListResponse extends HelpResponse<ClassItem> {

    }

}
