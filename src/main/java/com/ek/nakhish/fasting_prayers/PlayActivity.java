/*
 * Receives a title and a text as intent extras, shows the title in a TextView built in code, and
 * starts a TextToSpeech engine with the activity itself as the init listener. Nothing is spoken
 * until the engine calls onInit with SUCCESS, and onDestroy stops and releases the engine.
 */
package com.ek.nakhish.fasting_prayers;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the entry's title and reads the title and then the text aloud.
 */
public class PlayActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    private TextToSpeech textToSpeech;
    private String title, desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("TITLE");
        desc = getIntent().getStringExtra("DESC");

        TextView titleView = new TextView(this);
        titleView.setTextSize(20);
        titleView.setPadding(48, 48, 48, 48);
        titleView.setText(title);
        setContentView(titleView);

        // The engine reports back through onInit only after onCreate has stored title and desc, so
        // both are set when they are spoken.
        textToSpeech = new TextToSpeech(this, this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // QUEUE_FLUSH drops anything already queued, then QUEUE_ADD appends desc, so the text
            // plays after the title.
            textToSpeech.speak(title, TextToSpeech.QUEUE_FLUSH, null, "TITLE");
            textToSpeech.speak(desc, TextToSpeech.QUEUE_ADD, null, "DESC");
        }
    }

    @Override
    protected void onDestroy() {
        // stop() ends speech in progress before shutdown() releases the engine; the test checks
        // both.
        textToSpeech.stop();
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
