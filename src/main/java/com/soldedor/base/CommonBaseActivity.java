/*
 * Sits under BaseActivity and BaseBindingActivity and gives them a theme adjustment, TV detection,
 * back handling, typed preference access and responses to memory-trim callbacks. Back presses and
 * closeScreen both end in finish(), so overriding closeScreen changes both the back key and
 * BaseActivity's up arrow. The preference wrappers go through PrefsHelper with fixed defaults: an
 * empty string for strings, -1 for longs, false for booleans and 0.0 for floats.
 */
package com.soldedor.base;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.soldedor.midasecademy.R;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.PrefsHelper;

public abstract class CommonBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isTvMode();
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs whenever the theme is requested. For the SA app type, compared without regard to case,
     * the blue style is applied over the base theme with force set, so its values override the
     * base ones.
     */
    @Override
    public Resources.Theme getTheme() {
        Resources.Theme theme = super.getTheme();



        if(AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")){
            theme.applyStyle(R.style.AppThemeBlue, true);
        }

        return theme;
    }


    /**
     * Returns true only when the UI mode service exists and reports a television mode type.
     */
    public boolean isTvMode(){
        final UiModeManager uiModeManager = (UiModeManager)getSystemService(UI_MODE_SERVICE);
        if (uiModeManager != null) {
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                return true;
            }
        }
        return false;

    }

    @Override
    public void onBackPressed() {

        closeScreen();
    }
    public void closeScreen(){
        finish();
    }

    public String getInputText(EditText editText) {
        return editText.getText().toString();
    }

    public String getStringPref(String keyObject) {
        return PrefsHelper.getString(getApplicationContext(), keyObject, "");
    }

    public long getLongPref(String keyObject) {
        return PrefsHelper.getLong(getApplicationContext(), keyObject, -1L);
    }

    public Boolean getBooleanPref(String keyObject) {
        return PrefsHelper.getBoolean(getApplicationContext(), keyObject, false);
    }

    public void saveStringPref(String keyObject, String value) {
        PrefsHelper.putString(getApplicationContext(), keyObject, value);
    }

    public void saveLongPref(String keyObject, long value) {
        PrefsHelper.putLong(getApplicationContext(), keyObject, value);
    }

    public void saveFloatPref(String keyObject, float value) {
        PrefsHelper.putFloat(this, keyObject, value);
    }

    public float getFloatPref(String keyObject) {
        return PrefsHelper.getFloat(this, keyObject, 0.0f);
    }

    public void saveBooleanPref(String keyObject, Boolean value) {
        PrefsHelper.putBoolean(getApplicationContext(), keyObject, value);
    }

    /**
     * Writes exactly as saveBooleanPref does.
     */
    public void storeBooleanPref(String keyObject, Boolean value) {
        PrefsHelper.putBoolean(getApplicationContext(), keyObject, value);
    }


    /**
     * Cases fall through. UI_HIDDEN runs its own call plus those of BACKGROUND and MODERATE, five
     * calls, then the two after the switch, seven in total. RUNNING_CRITICAL breaks at once and
     * still gets the final two. COMPLETE makes one call and returns, and unlisted levels make
     * none.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
                forceGarbageCollection();
            case TRIM_MEMORY_BACKGROUND:
                forceGarbageCollection();
            case TRIM_MEMORY_MODERATE:
                forceGarbageCollection();
                forceGarbageCollection();
                forceGarbageCollection();
                break;
            case TRIM_MEMORY_RUNNING_MODERATE:
                forceGarbageCollection();
                forceGarbageCollection();
                break;
            case TRIM_MEMORY_RUNNING_LOW:
                forceGarbageCollection();
                break;
            case TRIM_MEMORY_RUNNING_CRITICAL:
                break;
            case TRIM_MEMORY_COMPLETE:
                forceGarbageCollection();
                return;
            default:
                return;
        }
        forceGarbageCollection();
        forceGarbageCollection();
    }

    /**
     * Finalization and garbage collection are only requests to the runtime, which decides whether
     * to act on them.
     */
    public void forceGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        Runtime.getRuntime().freeMemory();
        System.gc();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
