/*
 * An abstract base for fragments that inflates and binds the layout, runs subclass initialization,
 * and turns visibility hints into onFragmentVisible and onFragmentHidden callbacks. Subclasses
 * supply the layout id, initialize() and the host activity. The view is inflated and bound in
 * onCreateView, and initialize() runs later in onActivityCreated, so rootView and the bound fields
 * exist by then. setUserVisibleHint and onCreateView share the loaded and pendingLoad flags. A
 * hint that arrives before the view exists is held until the view is created. The preference
 * helpers read and write through the host activity and do nothing when there is none.
 */
package com.soldedor.base;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.soldedor.util.PrefsHelper;

/**
 * Also implements ComponentCallbacks2, with an empty onTrimMemory, so it reacts to no memory-trim
 * level.
 */
public abstract class BaseFragment extends Fragment implements ComponentCallbacks2 {

    public View rootView;
    /**
     * Set to true each time onFragmentVisible fires from either path and cleared on a hidden hint;
     * pendingLoad is only ever set together with loaded = false.
     */
    private boolean loaded = false;
    private boolean pendingLoad = false;
    /**
     * Once set to true it is never reset, so every later false hint calls onFragmentHidden, and
     * false hints that arrive before any true hint are ignored.
     */
    private boolean userVisibleSeen = false; // ensures we only treat explicit user visibility

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Clearing the host's current focus before inflating keeps a field on the previous screen
        // from holding focus under the new view.
        if (getHostActivity() != null && getHostActivity().getCurrentFocus() != null) {
            getHostActivity().getCurrentFocus().clearFocus();
        }
        rootView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        ButterKnife.bind(this, rootView);
        // If we were made visible before view creation, trigger now
        if (!loaded && pendingLoad) {
            loaded = true;
            pendingLoad = false;
            onFragmentVisible();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A resumed fragment already has its view, so the callback runs at once. Otherwise, for
        // example when a pager sets the hint before creating the page, the call is deferred to
        // onCreateView.
        if (isVisibleToUser && isResumed()) {
            loaded = true;
            pendingLoad = false;
            userVisibleSeen = true;
            onFragmentVisible();
        } else if (isVisibleToUser) {
            // Defer until the view is created
            loaded = false;
            pendingLoad = true;
            userVisibleSeen = true;
        } else if (!isVisibleToUser && userVisibleSeen) {
            pendingLoad = false;
            loaded = false;
            onFragmentHidden();
        }
    }

    /**
     * Override to supply layout resource id.
     */
    public abstract int getLayoutId();

    /**
     * Implement any initialization logic.
     */
    public abstract void initialize();

    /**
     * Called when the fragment becomes visible to the user.
     */
    public void onFragmentVisible() {
        // default no-op
    }

    /**
     * Both getters return the default (false or empty string) when there is no host activity,
     * instead of touching preferences.
     */
    public Boolean getBooleanPreference(String id) {
        return getHostActivity() != null ? PrefsHelper.getBoolean(
                getHostActivity(), id, false) : false;
    }

    public String getStringPreference(String id) {
        return (getHostActivity() != null ? PrefsHelper.getString(getHostActivity(), id,
                "") : "");
    }

    public void setStringPreference(String id, String data) {
        if (getHostActivity() != null)
            PrefsHelper.putString(getHostActivity(), id, data);
    }

    public void setBooleanPreference(String id, Boolean data) {
        if (getHostActivity() != null)
            PrefsHelper.putBoolean(getHostActivity(), id, data);
    }

    public abstract Activity getHostActivity();

    /**
     * EditText.getText() is never null, so this always returns a string, possibly empty.
     */
    public String getInputText(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * Called when the fragment goes from visible to hidden.
     */
    public void onFragmentHidden() {
        // default no-op
    }

    @Override
    public void onTrimMemory(int level){
    }
}
