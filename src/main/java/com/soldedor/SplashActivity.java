/*
 * Splash screen that plays an intro video and then routes the user. Outside TV mode it moves on
 * once storage permissions are held. In TV mode it waits for a USB drive holding the app folder
 * and a device-bound password. There, scanUsbDevices requests USB permission,
 * usbPermissionReceiver gathers candidate mount roots into usbPaths, and handleUpdatePriority
 * picks the first root containing the app folder and schedules startAuth. startAuth checks the
 * subscription file and then the stored password against a code built from a six-digit serial and
 * the install month. navigateNext picks the next screen from saved preferences and login state,
 * starts background syncs and finishes this activity.
 */
package com.soldedor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.soldedor.auth.newparentregister.SchoolDetailActivity;
import com.soldedor.auth.simpleflow.MainCourseActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.UserProfileStore;
import com.soldedor.offlineeclass.QuizTrackSync;
import com.soldedor.pointnreward.PointsManager;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.FileUtils;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.StorageScanner;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.PaymentConfirmDialog;
import com.soldedor.util.customView.Supportedby;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

/**
 * Acitivity launched at start and
 * Displays the video file
 */

public class SplashActivity extends BaseActivity {

    VideoView videoView;
    UsbManager usbManager;
    UsbDevice usbDevice;
    /**
     * Holds "false" until loadSliderData succeeds. navigateNext treats any value longer than 10
     * characters as loaded slider data, so the 5-character default never qualifies.
     */
    String sliderData = "false";
    /**
     * Candidate USB mount roots, filled by the permission receiver and read by
     * handleUpdatePriority in insertion order, so the first entry holding the app folder wins.
     */
    ArrayList<String> usbPaths = new ArrayList<>();
    /**
     * Year-month pattern giving six digits, four for the year and two for the month. checkPassword
     * stores it as date_install, and verifyKeyHash reads its six characters as the month part of
     * the code.
     */
    SimpleDateFormat monthFormat = new SimpleDateFormat(
            "yyyyMM");
    /**
     * Day-level pattern used only to parse the expiry date in checkSubscription.
     */
    SimpleDateFormat dayFormat = new SimpleDateFormat(
            "yyyyMMdd");
    /**
     * Registered once per mass-storage device in scanUsbDevices. Each grant reruns path collection
     * and schedules handleUpdatePriority, while a denial ends the flow through showNoUsbDialog.
     */
    private final BroadcastReceiver usbPermissionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // This action string must match the one given to both the PendingIntent and the
            // IntentFilter in scanUsbDevices, or the result is never delivered here.
            if ("com.android.example.USB_PERMISSION".equals(action)) {
                synchronized (this) {

                    usbDevice = (UsbDevice) intent
                            .getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (usbDevice != null) {

                            // Scanned writable volumes with "USB" in their name are added first,
                            // then the fixed fallback list, then the device node name. This puts
                            // detected mounts ahead of the guessed ones in the search order.
                            collectUsbPaths();
                            addDefaultUsbPaths();

                            String device_name = usbDevice.getDeviceName();
                            if (!usbPaths.contains(device_name)) {
                                usbPaths.add(device_name);
                            }
                            // check the collected paths after a short delay
                            new Handler().postDelayed(this::onUsbPermissionGranted, 1000);
                        }
                    } else {
                        DownloadLogger.log("SPLASH ACT 393", "permission denied for device " + usbDevice);
                        showNoUsbDialog();
                    }
                }
            }
        }

        // Posted through a Handler created in onReceive, so handleUpdatePriority runs on that
        // thread's looper and can show dialogs and post startAuth.
        private void onUsbPermissionGranted() {

            handleUpdatePriority();
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initialize() {

        // The app type is refreshed first because setupVideoAndPermissions and loadSliderData
        // branch on AppTypeHelper.getDefaultAppType().
        AppTypeHelper.refreshAppType(this);
        setupVideoAndPermissions();

        // The token is only logged here; setupVideoAndPermissions stores it separately under
        // gcmId.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result -> logDeviceId(result));

        // Clears firstTimeInternetMsgShownKey on every launch, since initialize runs each time
        // this screen is created.
        PrefsHelper.putBoolean(getApplicationContext(), TeacherPrefKeys.firstTimeInternetMsgShownKey, false);
        storeBooleanPref("should_chk_updated", true );
    }

    private static void logDeviceId(com.google.firebase.iid.InstanceIdResult iv) {
        DownloadLogger.log("FCM device id", iv.getToken());
    }

    private void setupVideoAndPermissions() {
        // Show the supporter logo in TV mode
        if (isTvMode()) {
            com.soldedor.util.customView.Supportedby supportedby = findViewById(R.id.supporteby);
            supportedby.setContent(R.drawable.support_rotry, "Rotary District 3292  RNLM");
        }

        // The named local lets the lambdas and the delayed navigateNext below target this
        // activity.
        final SplashActivity SplashActivity = this;

        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result -> SplashActivity.saveGcmId(result));
        // The success listener above fires later on the main thread. This line therefore reads the
        // gcmId saved by an earlier launch, or an empty string on the first one.
        AppEventsLogger.setPushNotificationsRegistrationId(getStringPref("gcmId"));

        videoView = findViewById(R.id.videoView1);

        // video varies sa, tv in portrait and land posture
        String data;
        // "SA" builds use one video whatever the orientation. Other types pick the landscape or
        // portrait TV clip from the current configuration.
        if (AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")) {
            data = "android.resource://" + getPackageName() + "/" + R.raw.splash_video;
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                data = "android.resource://" + getPackageName() + "/" + R.raw.splash_tv_land;
            } else {
                data = "android.resource://" + getPackageName() + "/" + R.raw.splash_tv_portrait;
            }
        }

        videoView.setVideoURI(Uri.parse(data));
        videoView.start();
        // Started after the video so the slider request runs during the intro. Its result reaches
        // navigateNext only if it arrives before navigateNext is called.
        loadSliderData();

        // Both storage permissions are required. If either is missing, the request below uses code
        // 342, and onRequestPermissionsResult resumes the same TV or non-TV branch.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            // USB check only for TV mode
            if (isTvMode()) {

                // In TV mode navigation is driven by the USB permission receiver rather than by a
                // timer.
                scanUsbDevices();
            } else {    // else continue after the intro delay
                // 3200 ms is the same delay handleUpdatePriority waits before startAuth.
                new Handler().postDelayed(SplashActivity::navigateNext, 3200);
            }

        } else {

            // Asks for READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE permission requests.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 342
            );
        }
    }

    private void saveGcmId(com.google.firebase.iid.InstanceIdResult iv) {
        PrefsHelper.putString(SplashActivity.this, "gcmId", "" + iv.getToken());
    }

    /**
     * Requests permission for each attached device that exposes a mass-storage interface; the
     * results arrive in usbPermissionReceiver. The no-USB dialog appears only when the device list
     * is empty. If devices are attached but none is mass storage, no request is made and no dialog
     * is shown.
     */
    private void scanUsbDevices() {
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();

        for (UsbDevice device : deviceList.values()) {
            boolean isUsb = false;
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                // Interface class 8 is the USB mass-storage class, and the code also requires
                // exactly two endpoints.
                if (usbInterface.getInterfaceClass() == 8 && usbInterface.getEndpointCount() == 2) {
                    appendLog("USB interface --> " + i + " <-- is mass storage :: " + device.getDeviceName());
                    isUsb = true;
                }
            }

            if (!isUsb) {
                continue;
            }
            /* Check permission for this device*/
            PendingIntent permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent("com.android.example.USB_PERMISSION"), 0);
            IntentFilter filter = new IntentFilter("com.android.example.USB_PERMISSION");
            // The same receiver is registered again for every matching device.
            registerReceiver(usbPermissionReceiver, filter);
            usbManager.requestPermission(device, permissionIntent);
        }

        // This counts every attached device, not only mass-storage ones.
        if (deviceList.size() == 0) {
            showNoUsbDialog();
        }

    }

    /**
     * Both buttons finish the activity, so the app cannot continue without a drive.
     */
    private void showNoUsbDialog() {
        PaymentConfirmDialog dialog = new PaymentConfirmDialog(getActivity(), "No USB device connected. Please connect the USB device with Acme Content in it.", new ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        }
        );
        dialog.hideCancelButton().setOkText("OK").show();
    }

    /**
     * Adds StorageScanner paths whose volume name contains "USB" and that are writable, skipping
     * duplicates. Every scanned path goes to the session log for diagnosis. Any exception is
     * swallowed, which leaves only the defaults added next.
     */
    private void collectUsbPaths() {

        try {
            StringBuilder scannedPaths = new StringBuilder();
            // Populate dynamic list of usb paths.
            for (StorageScanner.StorageEntry entry : StorageScanner.scanStorage(getActivity())) {
                scannedPaths.append(entry.getPath()).append(" -- ");
                if (entry.getVolumeName().contains("USB") && entry.isWritable()) {
                    if (!usbPaths.contains(entry.getPath()))   // if already not contains
                        usbPaths.add(entry.getPath());
                }
            }
            appendLog("second path FINAL :: " + scannedPaths);

        } catch (Exception e) {
            // ignore failures, the default paths are checked as well
        }

    }

    /**
     * The entries are appended without a duplicate check, so each call adds all eleven again.
     */
    private void addDefaultUsbPaths() {
        // Here using default usb paths to support latest devices
        usbPaths.add("/mnt/usb/sda1");
        usbPaths.add("/mnt/usb/sdb1");
        usbPaths.add("/mnt/usb/sdc1");
        usbPaths.add("/storage/UsbDriveA");
        usbPaths.add("/storage/USBstorage1");
        usbPaths.add("/storage/usbdisk");
        usbPaths.add("/storage/usbotg");
        usbPaths.add("/storage/UDiskA");
        usbPaths.add("/storage/usb-storage");
        usbPaths.add("/storage/usbcard");
        usbPaths.add("/storage/usb");
    }


    /**
     * Walks usbPaths in order, looking under each root for a directory named
     * StorageUtils.getAppFolderName(). The first hit marks AppController ready, points the user
     * data path and DAO database at that root, and schedules startAuth after 3200 ms. If nothing
     * matches, each path's existence and readability is logged and a dialog closes the activity.
     */
    public void handleUpdatePriority() {
        if (usbPaths.size() == 0) {
            showNoUsbDialog();
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String path : usbPaths) {

            // strip the app folder name if it is already part of the path
            if (path.contains("/" + StorageUtils.getAppFolderName())) {
                path = path.replace("/" + StorageUtils.getAppFolderName(), "");
            }

            // For root "/mnt/usb/sda1" this checks "/mnt/usb/sda1/<app folder>". A path that
            // already contained the app folder was trimmed above, so the folder name is not
            // doubled.
            File file = new File(path, StorageUtils.getAppFolderName());
            // Each log line records, in order: root exists, folder exists, root readable, folder
            // readable.
            sb.append(path).append(" --> ").append(new File(path).exists()).append(" -- ")
                    .append(file.exists()).append("--")
                    .append(new File(path).canRead()).append("-").append(file.canRead())
                    .append("\n");

            if (file.exists()) {
                appendLog("ACME FILE Exits :: " + file);
                // The ready flag also steers navigateNext: it skips the walkthrough and allows the
                // offline landing route.
                AppController.getInstance().ready = true;
                AppController.getInstance().setUserDataPath(path);
                AppController.getInstance().initDaoDatabaseFromUsb(path);
                new Handler().postDelayed(this::startAuth, 3200);
                return;
            }
        }
        appendLog(" ***** CHECKING PATHS ***** ");
        appendLog(sb.toString());
        PaymentConfirmDialog dialog = new PaymentConfirmDialog(getActivity(), "No Acme folder found in USB.", new ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        }
        );
        // The OK button is hidden, leaving only the cancel button; both listener paths finish the
        // activity.
        dialog.setOkText("Close").hideOkButton().show();
    }

    /**
     * Derives the serial from ANDROID_ID with colons removed, or from a random UUID when
     * ANDROID_ID is empty. It then checks the subscription file before the stored password. An
     * invalid subscription offers the password dialog in renewal mode. A valid one goes straight
     * to navigateNext when the stored key verifies; otherwise it shows the serial and an Enter
     * Password button. The stored key is masked in both log calls.
     */
    private void startAuth() {
        appendLog("AUTH START ***");
        String dID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        if (TextUtils.isEmpty(dID)) {
            dID = UUID.randomUUID().toString();
        } else {
            dID = dID.replaceAll(":", "");
        }
        // The same six-digit value is shown to the user and passed to verifyKeyHash.
        final String finalDevice_id = buildSerialNumber(dID);

        String keystore_str = getStringPref("keystoretv");
        DownloadLogger.log("HASH KEYLOGER :: ", TextUtils.isEmpty(keystore_str) ? "" : "****");
        appendLog("dID vs keystore ***" + dID + " >> " + finalDevice_id + " ***** " + (TextUtils.isEmpty(keystore_str) ? "" : "****"));

        // Check subscription
        if (!checkSubscription()) {
            // OK opens the password dialog with fromExpiry true, so a correct password there also
            // calls renewLicense.
            PaymentConfirmDialog dialog = new PaymentConfirmDialog(getActivity(), "Subscription expired !!!" + "<br><br>" +
                    "Please contact Acme Learning Co. (Ph: 0000000000) with this serial number : " + finalDevice_id + " for password." + "<br><br>", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    showPasswordDialog(finalDevice_id, true);
                }

                @Override
                public void onCancel() {
                    finish();
                }
            }
            );
            dialog.hideCancelButton().setOkText("OK").show();
        } else {

            String msg = "";
            // With no stored key the dialog shows only the serial. With a stored key that fails
            // verification, an authentication-failed line is prefixed.
            if (!TextUtils.isEmpty(keystore_str)) {

                if (verifyKeyHash(finalDevice_id, keystore_str)) {
                    navigateNext();
                    return;
                } else {
                    msg = "Authentication failed !!!<br>";
                }
            }

            PaymentConfirmDialog dialog = new PaymentConfirmDialog(getActivity(), msg + "Your serial number is : " + finalDevice_id + "<br><br>" +
                    "Please contact Acme Learning Co. (Ph: 0000000000) with this serial number for password." + "<br><br>" +
                    "Please make sure that Your TV Date is set to today's date.", new ConfirmListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                    showPasswordDialog(finalDevice_id, false);
                }
            }
            );
            // OK is hidden and its listener is empty. The relabeled cancel button is the only way
            // forward, and it opens the password dialog without renewal.
            dialog.hideOkButton().setCancelText("Enter Password").show();
        }
    }

    /**
     * Builds a dialog that cannot be cancelled by back or an outside touch, so it closes only
     * through its own buttons. Confirm validates through checkPassword; Cancel only dismisses.
     */
    private void showPasswordDialog(String finalDevice_id, boolean fromExpiry) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View customLayout = getActivity().getLayoutInflater().inflate(R.layout.alert_enter_password, null, false);
        EditText etPassword = customLayout.findViewById(R.id.etPassword);
        Button btnConfirm = customLayout.findViewById(R.id.btnConfirm);
        Button btnCancel = customLayout.findViewById(R.id.btnCancel);
        builder.setView(customLayout);
        builder.setCancelable(false);

        final Dialog verifyDialog = builder.create();
        verifyDialog.setCancelable(false);
        verifyDialog.setCanceledOnTouchOutside(false);

        btnConfirm.setOnClickListener(v -> {
            checkPassword(etPassword, finalDevice_id, verifyDialog, fromExpiry, v);
        });

        btnCancel.setOnClickListener(v -> {
            dismissDialog(verifyDialog, v);
        });

        verifyDialog.show();
        verifyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Blank input only shows a toast and keeps the dialog open. On success the trimmed password is
     * saved as keystoretv and the current month as date_install, the value later verifyKeyHash
     * calls read. renewLicense runs only when the dialog came from the expiry path, and always
     * before navigateNext.
     */
    private void checkPassword(EditText etPassword, String finalDevice_id, Dialog verifyDialog, boolean fromExipry, View v) {
        if (etPassword.getText().toString().trim().length() == 0) {
            Toast.makeText(SplashActivity.this, "Please enter password", Toast.LENGTH_SHORT).show();
            return;
        }

        if (verifyKeyHash(finalDevice_id, etPassword.getText().toString().trim())) {

            verifyDialog.dismiss();
            saveStringPref("keystoretv", etPassword.getText().toString().trim());
            saveStringPref("date_install", monthFormat.format(new Date()));

            if (fromExipry) {  // entered from the expiry dialog, so renew the license
                renewLicense();
            }
            navigateNext();
        } else {

            Toast.makeText(SplashActivity.this, "Incorrect Password.", Toast.LENGTH_SHORT).show();
        }
    }

    private static void dismissDialog(Dialog verifyDialog, View v) {

        verifyDialog.dismiss();
    }

    /**
     * Builds the expected six-digit code from the serial and the install month, then compares it
     * case-insensitively with the given string. The serial must be numeric with at least six
     * digits, and its quotient by 800 must have at least three digits; other input throws from
     * parseInt or charAt.
     */
    private boolean verifyKeyHash(String finalDevice_id, String get_d_i_h) {

        int devicehashval = Integer.parseInt(finalDevice_id);
        // Only the first three digits of this quotient are used; for serial 234565, 234565 / 800 =
        // 293.
        int dr = devicehashval / 800;
        int gdi_01 = Integer.parseInt(String.valueOf(finalDevice_id.charAt(0)));
        int gdi_2 = Integer.parseInt(String.valueOf(finalDevice_id.charAt(1)));

        int gdi_3 = Integer.parseInt(String.valueOf(finalDevice_id.charAt(2)));
        int gdi_4 = Integer.parseInt(String.valueOf(finalDevice_id.charAt(3)));

        int gdi_5 = Integer.parseInt(String.valueOf(finalDevice_id.charAt(4)));
        int gdi_6 = Integer.parseInt(String.valueOf(finalDevice_id.charAt(5)));

        // Each pair of serial digits is reduced to one digit; for 234565 the pairs give 5, 9 and
        // 11→2.
        int ddval0 = digitSum(gdi_01, gdi_2);
        int ddval1 = digitSum(gdi_3, gdi_4);
        int ddval2 = digitSum(gdi_5, gdi_6);

        // Interleaves the quotient digits with the pair sums; for 234565 this gives
        // "2"+5+"9"+9+"3"+2 = "259932".
        String inddval = "" + String.valueOf(dr).charAt(0) + ddval0 + String.valueOf(dr).charAt(1) + ddval1 +
                String.valueOf(dr).charAt(2) + ddval2;
        DownloadLogger.log("get Device hash :: ", "****" + " << " + "****");

        // Without a saved install month the current month is used, so the expected code depends on
        // the month in which the check runs.
        String install_month = getStringPref("date_install");
        if (TextUtils.isEmpty(install_month))
            install_month = monthFormat.format(new Date());
        DownloadLogger.log("Date install :: ", install_month);
        // here we match device with hash + date_month
        StringBuilder sb = new StringBuilder();

        // Odd positions reduce adjacent pairs of inddval, and even positions reduce adjacent pairs
        // of the month string. For "259932" the device positions are 7, 9 and 5, so the expected
        // code has the form 7?9?5? with the month digits in between.
        sb.append(digitSum(Integer.parseInt(String.valueOf(inddval.charAt(0))), Integer.parseInt(String.valueOf(inddval.charAt(1)))));
        sb.append(digitSum(Integer.parseInt(String.valueOf(install_month.charAt(0))), Integer.parseInt(String.valueOf(install_month.charAt(1)))));

        sb.append(digitSum(Integer.parseInt(String.valueOf(inddval.charAt(2))), Integer.parseInt(String.valueOf(inddval.charAt(3)))));
        sb.append(digitSum(Integer.parseInt(String.valueOf(install_month.charAt(2))), Integer.parseInt(String.valueOf(install_month.charAt(3)))));


        sb.append(digitSum(Integer.parseInt(String.valueOf(inddval.charAt(4))), Integer.parseInt(String.valueOf(inddval.charAt(5)))));
        sb.append(digitSum(Integer.parseInt(String.valueOf(install_month.charAt(4))), Integer.parseInt(String.valueOf(install_month.charAt(5)))));

        DownloadLogger.log("get Device hash final:: ", "****" + " << " + "****");
        return get_d_i_h.equalsIgnoreCase(sb.toString());
    }

    /**
     * Adds two numbers, then keeps summing the decimal digits until one digit remains: 7 + 8 = 15
     * → 1 + 5 = 6, and 9 + 9 = 18 → 9. Sums below 10, including 0, are returned unchanged.
     */
    public int digitSum(int a, int b) {
        int ddv0 = a + b;
        int d = 0;

        if (ddv0 >= 10) {
            do {
                d = ddv0 / 10;
                ddv0 = ddv0 % 10;
                ddv0 = d + ddv0;
            } while (ddv0 > 9);
        }
        return ddv0;
    }


    /**
     * Turns a device ID into a six-digit serial string. Letters become their decimal character
     * codes, short results are right-padded with zeros, and longer ones are folded down to six
     * characters.
     */
    private String buildSerialNumber(String dID) {
        StringBuilder sb = new StringBuilder();
        // letters are replaced by their character codes
        for (int i = 0; i < dID.length(); i++) {
            if (Character.isLetter(dID.charAt(i))) {
                // For example "a1" becomes "971", since 'a' has code 97.
                sb.append(String.valueOf((int) dID.charAt(i)));
            } else {
                sb.append(dID.charAt(i));
            }

        }

        long id = 0;
        // Exactly six characters pass through unchanged, and fewer are padded, so "971" becomes
        // "971000".
        if (sb.length() < 7) {
            if (sb.length() < 6)
                do {
                    sb.append("0");
                } while (sb.length() < 6);
            id = Long.parseLong(sb.toString());
        } else {
            // Each pass removes the first and last characters and appends one digit, so the length
            // drops by one until six remain.
            String ssb = sb.toString();
            do {
                char a = ssb.charAt(0);
                char b = ssb.charAt(ssb.length() - 1);

                // a and b are chars, so this adds their character codes rather than digit values.
                // For "1234567", '1' (49) + '7' (55) = 104 → 14 → 5, leaving "234565".
                int ddv0 = a + b;
                int d = 0;

                if (ddv0 >= 10) {
                    do {
                        d = ddv0 / 10;
                        ddv0 = ddv0 % 10;
                        ddv0 = d + ddv0;
                    } while (ddv0 > 9);
                }
                ssb = ssb.substring(1, ssb.length() - 1);
                ssb = ssb + String.valueOf(ddv0);
            } while (ssb.length() > 6);
            id = Long.parseLong(ssb);
        }

        DownloadLogger.log("get Device hash :: ", id + " <<");

        // parseLong drops leading zeros, so the result is padded on the right again; "012345"
        // returns "123450".
        StringBuilder sb2 = new StringBuilder(String.valueOf(id));
        if (sb2.length() < 7) {
            if (sb2.length() < 6)
                do {
                    sb2.append("0");
                } while (sb2.length() < 6);
        }

        return sb2.toString();
    }


    /**
     * Appends to the shared AppController.sessionLog, wrapping each entry in newlines. The USB
     * scan and handleUpdatePriority write their diagnostics here.
     */
    public static void appendLog(String text) {
        AppController.getInstance().sessionLog = AppController.getInstance().sessionLog + "\n" + text + "\n";
    }

    /**
     * Chooses the next screen. A stored authCodeKey with app type "T" goes to landing. A logged-in
     * user goes to a course screen, school details, landing or the walkthrough, depending on saved
     * preferences. Everyone else goes to login, the slider or landing. On every route it then
     * starts the quiz-track and activity-log syncs and finishes, so back does not return to the
     * splash.
     */
    private void navigateNext() {
        StorageUtils.hideMaOffFromGallery(getApplicationContext());
        String districtID = PrefsHelper.getString(this, TeacherPrefKeys.authCodeKey, "");

        if (!districtID.isEmpty() && (AppTypeHelper.getDefaultAppType().equals("T"))) {
            startActivity(new Intent(getApplicationContext(), LaunchRouter.getLandingActivity(this)));
        } else if (UserSessionHelper.isLoggedIn(this)) {
            // one specific e-class opens its course screen directly
            if ((PrefsHelper.getString(SplashActivity.this, "eClassId", "")).equals("622667")) {
                Intent intent = new Intent(SplashActivity.this, MainCourseActivity.class);
                // To clean up all activities
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else if (getStringPref("updateschool").trim().equals("Y")) {
                Intent intent = new Intent(SplashActivity.this, SchoolDetailActivity.class);
                // To clean up all activities
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("childOrgDistrictId", getStringPref("childOrgDistrictId"));
                intent.putExtra("districtname", getStringPref("childOrgDistrictName"));
                intent.putExtra("callFrom", "student");
                startActivity(intent);
            } else if (PrefsHelper.getString(SplashActivity.this, "selschool", " ").equals("Select")) {
                startActivity(new Intent(getApplicationContext(), LaunchRouter.getLandingActivity(this)));
            } else {

                try {
                    WalkthroughGroup[] mData;
                    // Reads the slide data loadSliderData saved under the single-space key. When
                    // nothing is stored, Gson returns null, mData.length throws, and the catch
                    // below sends the user to landing.
                    mData = AppController.fromActivity(SplashActivity.this).getGson().fromJson(getStringPref(" "), WalkthroughGroup[].class);
                    Logger.log("onResponse: " + getStringPref(" "));

                    // The walkthrough is skipped when there are no slides, when walkthorughcount
                    // holds four or more characters, or when content was loaded from USB.
                    if (mData.length == 0 || getStringPref("walkthorughcount").length() >= 4 || AppController.getInstance().ready) {
                        startActivity(new Intent(getActivity(), LaunchRouter.getLandingActivity(getActivity())));
                    } else {
                        // show walkthrough
                        startActivity(new Intent(getApplicationContext(), SliderActivity.class));
                    }

                } catch (NullPointerException e) {
                    startActivity(new Intent(getApplicationContext(), LaunchRouter.getLandingActivity(this)));
                }
            }
        } else {
            // jump directly to login
            try {
                // Type "T" always goes to login, ahead of the slider check.
                if (AppTypeHelper.getDefaultAppType().trim().equals("T")) {
                    startActivity(new Intent(getApplicationContext(), LaunchRouter.getLoginActivity(this)));

                } else if (sliderData.length() > 10 && !UserSessionHelper.isLoggedIn(this) && !AppController.getInstance().ready) {

                    // sliderData is the whole response re-encoded by Gson as a JSON string, not
                    // the parsed slide array.
                    startActivity(new Intent(getApplicationContext(), SliderActivity.class).putExtra("data", sliderData));

                } else if (AppController.getInstance().ready && !NetworkUtils.isNetworkAvailable(getActivity())) {
                    startActivity(new Intent(getActivity(), LaunchRouter.getLandingActivity(getActivity())));
                } else {
                    startActivity(new Intent(getApplicationContext(), LaunchRouter.getLoginActivity(this)));
                }
            } catch (Exception e) {
                // Any failure while choosing the route falls back to login.
                startActivity(new Intent(getApplicationContext(), LaunchRouter.getLoginActivity(this)));
            }
        }
        QuizTrackSync.syncQuizTracks(getApplicationContext());
        PointsManager.syncActivityLog(getApplicationContext(), false, null);
        finish();
    }

    /**
     * Reads the base64-encoded JSON at userDataPath/madata/system_log.stacktrace and treats the
     * first child of its response as the subscription. Returns false when the file is missing,
     * when getActiveClassesList parses to zero or less, or when the yyyyMMdd expiry is before now.
     * An expiry that fails to parse is ignored. On success the response is saved as the user
     * session and the children's profiles are stored.
     */
    private boolean checkSubscription() {

        String rootPath = AppController.getInstance().getUserDataPath();
        File ff = new File(rootPath + "/madata/system_log.stacktrace");
        if (!ff.exists()) {
            DownloadLogger.log("checkTVLogin", "File not exists :: " + ff.getAbsolutePath());
            return false;
        } else {   // if file exists just fetch its data
            // READ FILE
            String file_s = FileUtils.readFromPath(ff.getPath());
            // Base64.decode yields raw bytes, and new String turns them into text with the
            // platform default charset.
            byte[] data = Base64.decode(file_s, Base64.NO_WRAP);
            String text = new String(data);
            DownloadLogger.log("FINAL DECODED :: ", text);
            LandingTabActivity.AuthResponse aq = AppController.fromActivity(getActivity()).getGson().fromJson(text, LandingTabActivity.AuthResponse.class);


            // getActiveClassesList is parsed as a long count, which the log message labels as
            // hours.
            if (Long.parseLong((aq.getResponse().getChildren().get(0)).getActiveClassesList()) <= 0) {
                DownloadLogger.log("checkTVLogin false", " hours finished ++ " + (aq.getResponse().getChildren().get(0)).getActiveClassesList());
                return false;

            }


            try {
                String d2 = (aq.getResponse().getChildren().get(0)).getExpireDate();
                Date d = dayFormat.parse(d2);
                boolean mo = d.before(new Date());
                if (mo) {
                    DownloadLogger.log("checkTVLogin false", " Days finished ++ " + (aq.getResponse().getChildren().get(0)).getExpireDate());
                    return false;
                }

            } catch (Exception e) {
            }


            // Reached only when both checks pass, so a rejected file never replaces the saved
            // session.
            UserSessionHelper.saveUserSession(getActivity(), aq.getResponse());
            UserProfileStore.saveProfilesAsync(getActivity(), aq.getResponse().getChildren());
        }

        return true;

    }

    /**
     * Called after a correct password from the expiry dialog. If the subscription file is missing,
     * it shows a dialog whose OK finishes the activity. Otherwise it parses the file, overwrites
     * the first child's expiry date and remaining-hours fields with fixed values in memory, and
     * saves the session and profiles. The file itself is not rewritten here.
     */
    private void renewLicense() {

        File ff = new File(AppController.getInstance().getUserDataPath() + "/madata/system_log.stacktrace");
        if (!ff.exists()) {
            DownloadLogger.log("checkTVLogin", "File not exists :: " + ff.getAbsolutePath());
            // show dialog for old file not found
            PaymentConfirmDialog dialog = new PaymentConfirmDialog(getActivity(), "System file corrupt!!!<br><br><br><br>Please contact Acme Learning Co. (Ph: 0000000000) for new file." + "<br><br>", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {
                }
            }
            );
            dialog.hideCancelButton().setOkText("OK").show();
        } else {   // if file exists just fetch its data
            // READ FILE
            String file_s = FileUtils.readFromPath(ff.getPath());
            byte[] data = Base64.decode(file_s, Base64.NO_WRAP);
            String text = new String(data);
            DownloadLogger.log("FINAL DECODED :: ", text);
            LandingTabActivity.AuthResponse aq = AppController.fromActivity(getActivity()).getGson().fromJson(text, LandingTabActivity.AuthResponse.class);

            (aq.getResponse().getChildren().get(0)).setExpireDate("20240415");
            (aq.getResponse().getChildren().get(0)).setSubHourRemaining("6480000000");

            UserSessionHelper.saveUserSession(getActivity(), aq.getResponse());
            UserProfileStore.saveProfilesAsync(getActivity(), aq.getResponse().getChildren());
        }

    }

    /**
     * Missing keys read as an empty string, which the TextUtils.isEmpty checks above rely on.
     */
    @Override
    public String getStringPref(String key) {
        return PrefsHelper.getString(this, key, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Fetches slider content for non-SA builds. On success the slide data goes to preferences
     * under the single-space key that navigateNext reads, and isHelpNeeded is stored too. Errors
     * are ignored, so sliderData stays "false".
     */
    void loadSliderData() {

        // slider data is not loaded for the SA app type
        if (AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")) return;

        new RetrofitRequestHandler().attachActivity(this).setJsonCall(AppController.getPrimaryApiFrom(SplashActivity.this).getSlider()).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(final JsonObject response) {
                RetrofitResponseTypes.CallbackF sliderResponse = AppController.fromActivity(SplashActivity.this).getGson().fromJson(response.toString(), RetrofitResponseTypes.CallbackF.class);
                PrefsHelper.putString(SplashActivity.this, " ", AppController.fromActivity(SplashActivity.this).getGson().toJson(sliderResponse.getData()));
                sliderData = AppController.fromActivity(SplashActivity.this).getGson().toJson(response.toString());
                PrefsHelper.putString(SplashActivity.this, "isHelpNeeded", sliderResponse.getHelpNeeded());
            }

            @Override
            public void onError(String title, String message, final int code) {

            }
        });


    }


    @Override
    public int getLayoutId() {

        return R.layout.activity_splash;
    }

    @Override
    public Activity getActivity() {

        return this;
    }

    public static void resetActivity(Activity activity) {

    }

    /**
     * Handles only request code 342 from the storage request, and both entries must be granted. On
     * success TV mode scans USB; otherwise the default database is initialized and navigateNext
     * runs at once, without the intro delay. A denial shows a toast and asks again, repeating for
     * as long as the user refuses.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 342) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // if TV mode then scan USB
                if (isTvMode()) {
                    scanUsbDevices();
                } else {
                    // initialize db
                    ((AppController) getApplication()).initDaoDatabase(false);
                    navigateNext();
                }
            } else {
                try {
                    Toast.makeText(getApplicationContext(), "App needs these permission to proceed.", Toast.LENGTH_SHORT).show();
                    // Asks for READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE permission requests.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 342
                    );
                } catch (Exception e) {
                }
            }
        }
    }
}
