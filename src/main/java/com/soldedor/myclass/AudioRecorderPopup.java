/*
 * Shows a popup above a tapped view that records microphone audio into a temporary file. While
 * recording it draws a live level meter and a running clock, and on send it passes the file path
 * to a SendListener. show checks the record permission, wires the close, play and send buttons,
 * empties the temp directory, picks a fresh file name and then starts recording; dismissing the
 * popup stops the recorder. The recorder, handler, views and path are fields shared by show, the
 * amplitude loop, stopRecording and the button handlers, and the view and handler fields are set
 * only in show.
 */
package com.soldedor.myclass;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.AppUtils;
import com.soldedor.util.PrefsHelper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class AudioRecorderPopup {
    /**
     * File-name part of the recording, starting with "/", appended to audioFile's path to form the
     * full path; empty until show runs.
     */
    private String audioPath = "";
    private MediaRecorder recorder = null;
    /**
     * True only between a successful start and stopRecording; the amplitude loop checks it before
     * touching the recorder.
     */
    private boolean recording = false;
    /**
     * Passed to requestPermissions when RECORD_AUDIO is not yet granted.
     */
    private String[] permissions = {Manifest.permission.RECORD_AUDIO};
    /**
     * Temp directory on external storage; show deletes the files in it on each call.
     */
    private File audioFile;

    private View holderRecord;
    private View holderSend;
    private VisualizerView visualizer;
    private Handler handler;
    private TextView timeText;
    /**
     * Recording time counted by the amplitude loop rather than a clock: each 40 ms tick adds 40.
     */
    private long elapsedMillis = 0;

    private SendListener sendListener;

    /**
     * Runs on the handler's looper while recording: it feeds the recorder's peak amplitude since
     * the previous call to the visualizer and reposts itself after 40 ms, and stops reposting once
     * recording is false.
     */
    private Runnable amplitudeUpdater = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                int maxAmplitude = recorder.getMaxAmplitude();
                visualizer.addAmplitude(maxAmplitude); // update the VisualizeView
                visualizer.invalidate(); // refresh the VisualizerView
                handler.postDelayed(this, 40);

                if (timeText != null) {
                    elapsedMillis += 40;
                    // Text changes only on whole seconds, every 1000 / 40 = 25 ticks; after 75
                    // ticks elapsedMillis is 3000 and the text reads 00:03, and 61000 ms reads
                    // 01:01 because seconds are taken modulo 60. The clock stays invisible until
                    // the first second.
                    if (elapsedMillis % 1000 == 0) {
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis);
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) % 60;
                        timeText.setText(String.format("%02d:%02d", minutes, seconds));
                        if (timeText.getVisibility() == View.INVISIBLE) {
                            timeText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    };

    /**
     * Returns the showing popup, or null in two cases: the permission was missing (the request is
     * made and show must be called again after it is granted), or the recorder failed to start.
     */
    public PopupWindow show(Activity activity, View clicked) {
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);

        if(permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, permissions, 87);
            return null;
        }

        PopupWindow popupWindow = new PopupWindow(activity);
        View content = activity.getLayoutInflater().inflate(R.layout.popup_record_audio, null, false);

        visualizer = content.findViewById(R.id.visualizer);
        holderRecord = content.findViewById(R.id.holderRecord);
        holderSend = content.findViewById(R.id.holderSend);
        timeText = content.findViewById(R.id.tvRecTime);

        View btnPlay = content.findViewById(R.id.rPlay);
        View btnClose = content.findViewById(R.id.rClose);
        View btnSend = content.findViewById(R.id.rSend);

        // Dismissing runs stopRecording through the dismiss listener; the panels are reset to the
        // record state.
        btnClose.setOnClickListener(v -> onCancel(popupWindow, v));

        // Plays back the file at the same path the recorder writes to.
        btnPlay.setOnClickListener(v -> playRecording(activity, v));

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping send does nothing and the popup stays open.
                if (sendListener != null) {
                    popupWindow.dismiss();
                    holderRecord.setVisibility(View.VISIBLE);
                    holderSend.setVisibility(View.GONE);

                    AppUtils.releasePlayer();
                    // The path handed over is the AudioTemp directory path followed by audioPath.
                    sendListener.onSend(audioFile + audioPath);
                }
            }
        });

        // Files left from earlier recordings are deleted so only the new one remains; the
        // directory is created when it is absent.
        audioFile = new File(Environment.getExternalStorageDirectory(), "AudioTemp");
        if(audioFile.exists()) {
            clearDirectory(audioFile);
        } else {
            audioFile.mkdirs();
        }

        // The name combines the stored child id ("--" when unset) with the current millis, so each
        // show gets a distinct file.
        audioPath = "/" + PrefsHelper.getString(activity, "tempchildid", "--") +
                        "_" + String.valueOf(System.currentTimeMillis()) + ".mp3";

        // Must exist before toggleRecording, which posts the amplitude loop to it; it is bound to
        // the looper of the thread calling show.
        handler = new Handler();

        popupWindow.setContentView(content);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(null);

        int[] location = new int[2]; //x,y
        clicked.getLocationInWindow(location);

        int X = location[0];
        int Y = location[1];

        DownloadLogger.log("POS ::", X+" :: "+ clicked.getX()+"\n"+Y+" :: "+ clicked.getY());

        // Uses the clicked view's window coordinates with Gravity.TOP, lifting y by 96 dp so the
        // popup sits above the view.
        popupWindow.showAtLocation(clicked, Gravity.TOP, X, Y - AppUtils.dpToPx(activity, 96));
        // Every dismissal, whether by close, send or otherwise, ends in stopRecording, which skips
        // a null recorder.
        popupWindow.setOnDismissListener(this::stopRecording);

        // Output path and handler are set by now, so the recorder can be configured and the loop
        // posted.
        toggleRecording();

        // Start failed, so the popup is closed rather than left showing with no recording behind
        // it.
        if (!recording) {
            popupWindow.dismiss();
            return null;
        }

        return popupWindow;
    }

    /**
     * Dismisses (which stops recording) and restores the record panel.
     */
    private void onCancel(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
        holderRecord.setVisibility(View.VISIBLE);
        holderSend.setVisibility(View.GONE);

        AppUtils.releasePlayer();
    }

    private void playRecording(Activity activity, View v) {
        AppUtils.playUnencryptedSound(activity, audioFile + audioPath);
    }

    /**
     * If prepare or start throws, the exception is printed and the recorder released: recording stays false and the
     * amplitude loop never starts.
     */
    private void toggleRecording() {
        // MediaRecorder requires this setter order: source, format, encoder, output file, then
        // prepare and start.
        if(!recording) {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioFile + audioPath);
            recorder.setOnErrorListener(null);
            recorder.setOnInfoListener(null);

            try {
                recorder.prepare();
                recorder.start();

                recording = true;
                handler.post(amplitudeUpdater);
            } catch (RuntimeException ise) {
                ise.printStackTrace();
                recorder.release();
                recorder = null;
            } catch (IOException ioe) {
                ioe.printStackTrace();
                recorder.release();
                recorder = null;
            }

        } else {
            stopRecording();
        }
    }

    /**
     * The flag is cleared and the pending loop removed first, so no tick reads amplitude from a
     * released recorder. stop throws a RuntimeException when no valid audio was captured, for
     * example when it is stopped right after start; that is logged and release still runs. A
     * second call does nothing because recorder is then null.
     */
    public void stopRecording() {
        if (recorder != null) {
            recording = false;
            handler.removeCallbacks(amplitudeUpdater);

            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    // Deletes the plain files directly inside the directory; subdirectories are left alone.
    private static boolean clearDirectory(File dir) {
        // Returns true in every branch: missing directory, unreadable listing (listFiles null) or
        // cleared directory; failed deletes are ignored.
        if (dir.exists()){
            File[] files  = dir.listFiles();
            if (files == null){
                return true;
            } else {
                for (File f : files){
                    if (!f.isDirectory()) {
                        f.delete();
                    }
                }
                return true;
            }
        }
        return true;
    }

    /**
     * Swaps to the send panel; close and send both swap back to the record panel.
     */
    public void showSendState() {
        holderRecord.setVisibility(View.GONE);
        holderSend.setVisibility(View.VISIBLE);
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * Receives the full path of the recorded file when the user taps send.
     */
    public interface SendListener {
        void onSend(String path);
    }
}
