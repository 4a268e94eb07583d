package com.soldedor.liveclass;

import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Recorded classes screen. Holds the text-to-speech engine and the position of the row being
 * read aloud, which the live-class rows share.
 */
public class RecordedVideoActivity extends AppCompatActivity {

    public static TextToSpeech textToSpeech;
    public static int speakingPosition = -1;
}
