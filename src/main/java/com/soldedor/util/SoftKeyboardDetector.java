/*
 * Watches global layout passes of an activity's content view and reports whether the soft keyboard
 * seems open. A static map keeps one detector per listener, so register replaces any earlier
 * detector for the same listener, and unregister or unregisterAll must be called to drop the view
 * references each detector holds.
 */
package com.soldedor.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

public class SoftKeyboardDetector implements ViewTreeObserver.OnGlobalLayoutListener {
	
	public interface SoftKeyboardListener {
		void onToggleSoftKeyboard(boolean isVisible);
	}
	
	private static HashMap<SoftKeyboardListener, SoftKeyboardDetector> listeners = new HashMap<SoftKeyboardListener, SoftKeyboardDetector>();
	
	private SoftKeyboardListener listener;
	private View contentView;
	private float density = 1f;
	
	@Override
	public void onGlobalLayout() {
		Rect rect = new Rect();
		contentView.getWindowVisibleDisplayFrame(rect);
		
		// Screen height - the visible bound height is the keyboard height
		float difference = (contentView.getRootView().getHeight() - (rect.bottom - rect.top)) / density;
		
		// Dividing by density turns pixels into dp so the 200 threshold is device independent;
		// e.g. root 2000 px, visible 1200 px at density 2.5 gives 320 dp, reported as visible.
		// This runs on every layout pass, so the same state can be reported repeatedly.
		if(listener != null)
			listener.onToggleSoftKeyboard(difference > 200);
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private SoftKeyboardDetector(Activity activity, SoftKeyboardListener listener) {
		
		this.listener = listener;
		// Uses the first child of the content frame, so setContentView must have run before
		// registering.
		contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        
        density = activity.getResources().getDisplayMetrics().density;
	}
	
	public static void register(Activity activity, SoftKeyboardListener listener) {
		unregister(listener);
		listeners.put(listener, new SoftKeyboardDetector(activity, listener));
	}
	
	public static void unregister(SoftKeyboardListener listener) {
		if(listeners.containsKey(listener)) {
			listeners.get(listener).detach();
			listeners.remove(listener);
		}
	}
	
	public static void unregisterAll() {
		for(SoftKeyboardListener listener : listeners.keySet()) {
			listeners.get(listener).detach();
		}
		listeners.clear();
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void detach() {
		// Clearing the listener first means a layout pass arriving during removal reports nothing.
		listener = null;

        // removeOnGlobalLayoutListener exists from API 16, so older versions use the deprecated
        // name.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
        	contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
        	contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
	
	public static void hideKeyboard(Activity activity) {
		
		// Any failure, such as getCurrentFocus returning null when no view has focus, is
		// swallowed.
		try {
	    	InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    	imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {}
	}

	public static void toggleKeyboard(Context context, View view) {
		InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager != null)
			inputManager.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
	}
}
