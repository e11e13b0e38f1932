package com.drametro.ttsaksarajawa;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class OtherActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);

        Button button_0 = (Button) findViewById(R.id.other_0_button);
        button_0.setOnClickListener(this);
        Button button_1 = (Button) findViewById(R.id.other_1_button);
        button_1.setOnClickListener(this);
        Button button_2 = (Button) findViewById(R.id.other_2_button);
        button_2.setOnClickListener(this);
        Button button_3 = (Button) findViewById(R.id.other_3_button);
        button_3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String packageName;
        switch (v.getId()) {
            case R.id.other_0_button:
                packageName = "com.drametro.ttsasahotak";
                break;
            case R.id.other_1_button:
                packageName = "com.drametro.ttspintarindonesia";
                break;
            case R.id.other_2_button:
                packageName = "com.drametro.minicrosswordpuzzle";
                break;
            case R.id.other_3_button:
                packageName = "com.drametro.crosswordenglishchinese";
                break;
            default:
                // Any other view id returns before a store page is opened.
                return;
        }
        openStorePage(packageName);
    }

    /**
     * Only ActivityNotFoundException from the first startActivity triggers the second one, and an
     * exception from the fallback is not caught.
     */
    public final void openStorePage(String packageName) {
        try {
            startActivity(buildMarketIntent("market://details", packageName));
        } catch (ActivityNotFoundException anfe) {
            startActivity(buildMarketIntent("https://play.google.com/store/apps/details", packageName));
        }
    }

    public final Intent buildMarketIntent(String baseLink, String param) {
        Uri builtUri = Uri.parse(String.format("%s?id=%s", baseLink, param));
        return new Intent(Intent.ACTION_VIEW, builtUri)
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    }
}
