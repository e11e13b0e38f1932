/*
 * Shows the fixed about layout; it reads nothing from the intent or the preferences and keeps no
 * state of its own.
 */
package com.drametro.ttsaksarajawa;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A plain screen about the game.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
