package brivevia.net.sctlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

/**
 * The merchant settings of the card payment module. The app sets them once at start and saves
 * them; the payment screens read them back through a new MerchantConfig(context).
 */
public class MerchantConfig {

    private static final String PREFS_NAME = "sctlib_merchant_config";
    /** Kept in memory only: a bitmap does not go into preferences. */
    private static Bitmap logo;

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    public MerchantConfig(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public MerchantConfig setInitialVector(String initialVector) {
        editor.putString("initial_vector", initialVector);
        return this;
    }

    public MerchantConfig setLogo(Bitmap merchantLogo) {
        logo = merchantLogo;
        return this;
    }

    public MerchantConfig setMerchantUserName(String merchantUserName) {
        editor.putString("merchant_user_name", merchantUserName);
        return this;
    }

    public MerchantConfig setMerchantId(String merchantId) {
        editor.putString("merchant_id", merchantId);
        return this;
    }

    public MerchantConfig setPrivateKey(String privateKey) {
        editor.putString("private_key", privateKey);
        return this;
    }

    /** true for the live service, false for the test one. */
    public MerchantConfig setEnvironment(boolean live) {
        editor.putBoolean("environment_live", live);
        return this;
    }

    public void save() {
        editor.apply();
    }

    public String getMerchantId() {
        return prefs.getString("merchant_id", null);
    }

    public String getMerchantUserName() {
        return prefs.getString("merchant_user_name", null);
    }

    public String getPrivateKey() {
        return prefs.getString("private_key", null);
    }

    public String getInitialVector() {
        return prefs.getString("initial_vector", null);
    }

    public boolean getEnvironment() {
        return prefs.getBoolean("environment_live", false);
    }
}
