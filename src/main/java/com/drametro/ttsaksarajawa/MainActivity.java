package com.drametro.ttsaksarajawa;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import common.GameData;

public class MainActivity extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * Created once in onCreate, and its layout is set again on each tap of the other button.
     */
    public Dialog otherDialog;
    public Button playButton;
    public Button playRandomButton;
    public Button aboutButton;
    public Button exitButton;
    public Button settingButton;
    public Button shareButton;
    public Button suggestButton;
    public Button otherButton;
    public Button resetButton;
    public Button setMaxButton;
    /**
     * Set in onResume, which runs before any click is delivered, so onClick can use these two
     * values without a null check.
     */
    public Integer backgroundRes;
    public int textColor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        otherDialog = new Dialog(this);

        playButton = (Button) findViewById(R.id.play_button);
        playButton.setOnClickListener(this);
        playRandomButton = (Button) findViewById(R.id.play_random_button);
        playRandomButton.setOnClickListener(this);
        aboutButton = (Button) findViewById(R.id.about_button);
        aboutButton.setOnClickListener(this);
        exitButton = (Button) findViewById(R.id.exit_button);
        exitButton.setOnClickListener(this);
        settingButton = (Button) findViewById(R.id.setting_button);
        settingButton.setOnClickListener(this);
        shareButton = (Button) findViewById(R.id.bagi_button);
        shareButton.setOnClickListener(this);
        suggestButton = (Button) findViewById(R.id.saran_button);
        suggestButton.setOnClickListener(this);
        otherButton = (Button) findViewById(R.id.other_button);
        otherButton.setOnClickListener(this);
        resetButton = (Button) findViewById(R.id.reset_button);
        resetButton.setOnClickListener(this);
        setMaxButton = (Button) findViewById(R.id.setmax_button);
        setMaxButton.setOnClickListener(this);
    }


    @Override
    public final void onResume() {
        super.onResume();

        // Reading theme values here rather than in onCreate lets a change made in SettingActivity
        // show as soon as the user returns.
        backgroundRes = GameData.getBackgroundRes(this);
        Resources resources = getApplication().getResources();
        // Uses the "index_color" key in the "Data" preferences, default 1. Values 2 to 6 pick
        // their matching colour, and anything else, such as 0 or 7, falls back to colorSelect1.
        switch (getSharedPreferences("Data", MODE_PRIVATE).getInt("index_color", 1)) {
            case 2:
                textColor = resources.getColor(R.color.colorSelect2);
                break;
            case 3:
                textColor = resources.getColor(R.color.colorSelect3);
                break;
            case 4:
                textColor = resources.getColor(R.color.colorSelect4);
                break;
            case 5:
                textColor = resources.getColor(R.color.colorSelect5);
                break;
            case 6:
                textColor = resources.getColor(R.color.colorSelect6);
                break;
            default:
                textColor = resources.getColor(R.color.colorSelect1);
                break;
        }
        playButton.setBackgroundResource(backgroundRes);
        playRandomButton.setBackgroundResource(backgroundRes);
        aboutButton.setBackgroundResource(backgroundRes);
        exitButton.setBackgroundResource(backgroundRes);
        settingButton.setBackgroundResource(backgroundRes);
        suggestButton.setBackgroundResource(backgroundRes);
        shareButton.setBackgroundResource(backgroundRes);
        resetButton.setBackgroundResource(backgroundRes);
        setMaxButton.setBackgroundResource(backgroundRes);
        otherButton.setBackgroundResource(backgroundRes);

        playButton.setTextColor(textColor);
        playRandomButton.setTextColor(textColor);
        aboutButton.setTextColor(textColor);
        exitButton.setTextColor(textColor);
        settingButton.setTextColor(textColor);
        suggestButton.setTextColor(textColor);
        shareButton.setTextColor(textColor);
        resetButton.setTextColor(textColor);
        setMaxButton.setTextColor(textColor);
        otherButton.setTextColor(textColor);

        Integer currentLevel = GameData.getCurrentLevel(this);
        Integer levels = GameData.getLevelCount();
        // Example: with 140 levels, a saved level of 140 or more makes the button visible; this
        // method only ever shows it and never hides it.
        if (currentLevel >= levels) {
            playRandomButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.play_button:
                // The shake animation starts, but the next activity is launched at once without
                // waiting for the animation to end.
                YoYo.with(Techniques.Shake).duration(700).playOn(findViewById(R.id.play_button));
                intent = new Intent(MainActivity.this, LevelListActivity.class);
                startActivity(intent);
                break;

            case R.id.play_random_button:
                YoYo.with(Techniques.Shake).duration(700).playOn(findViewById(R.id.play_random_button));
                // nextInt(lastLevel) + 1 gives 1..lastLevel; nextInt throws if lastLevel is not
                // positive.
                Integer lastLevel = GameData.getLevelCount();
                Random random = new Random();
                int sentKeyLevel = random.nextInt(lastLevel) + 1;
                intent = new Intent(MainActivity.this, GameActivity.class);
                intent.putExtra("KEY_LEVEL", sentKeyLevel);
                startActivity(intent);
                break;

            case R.id.about_button:
                YoYo.with(Techniques.Shake).duration(700).playOn(findViewById(R.id.about_button));
                intent = new Intent(MainActivity.this, AboutActivity.class);
                startActivity(intent);
                break;

            case R.id.exit_button:
                // Finishes only this activity.
                finish();
                break;

            case R.id.setting_button:
                YoYo.with(Techniques.Shake).duration(700).playOn(findViewById(R.id.setting_button));
                intent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(intent);
                break;

            case R.id.reset_button:
                int level = 1;
                // Overwrites saved progress with level 1 immediately, with no confirmation step.
                GameData.setCurrentLevel(this, level);
                break;

            case R.id.saran_button:
                YoYo.with(Techniques.Shake).duration(700).playOn(findViewById(R.id.saran_button));
                try {
                    startActivity(buildPackageIntent("market://details"));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(buildPackageIntent("https://play.google.com/store/apps/details"));
                }
                break;

            case R.id.bagi_button:
                YoYo.with(Techniques.Shake).duration(700).playOn(findViewById(R.id.bagi_button));
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Builds the web store URL for this app's own package name and appends it to the
                // shared text.
                Uri builtUri = Uri.parse(String.format("%s?id=%s", "https://play.google.com/store/apps/details", getPackageName()));
                String link = "Yuk Install TTS Aksara Jawa. " + builtUri.toString();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "TTS Aksara Jawa");
                sendIntent.putExtra(Intent.EXTRA_TEXT, link);
                Intent intentShare = Intent.createChooser(sendIntent, "Share Using");
                startActivity(intentShare);
                // return and break have the same effect here, because nothing follows the switch.
                return;

            case R.id.setmax_button:
                int x = 7;
                int y = 20;
                // Saves 7 * 20 = 140 as the current level, so with a level count of 140 or less
                // the random-play button shows on the next onResume.
                int setLevel = x * y;
                GameData.setCurrentLevel(this, setLevel);
                break;

            case R.id.other_button:
                YoYo.with(Techniques.Shake).duration(700).playOn(findViewById(R.id.other_button));

                // Setting the layout again on every tap recreates the popup's views, so the
                // listeners below are attached to fresh views each time.
                otherDialog.setContentView(R.layout.activity_custom__popup__other);
                Button closeButton = (Button) otherDialog.findViewById(R.id.btnclose);
                // Uses the theme values cached by onResume, so the popup matches the menu buttons.
                closeButton.setBackgroundResource(backgroundRes);
                closeButton.setTextColor(textColor);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        otherDialog.dismiss();
                    }
                });

                // Each of the five entries opens a different package's store listing through
                // openStorePage.
                LinearLayout ttsAksaraJawaButton = (LinearLayout) otherDialog.findViewById(R.id.link_playstore_1);
                ttsAksaraJawaButton.setBackgroundResource(backgroundRes);
                ttsAksaraJawaButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openStorePage("com.drametro.ttsjawaindonesia");
                    }
                });
                LinearLayout ttsBahasaJawaButton = (LinearLayout) otherDialog.findViewById(R.id.link_playstore_2);
                ttsBahasaJawaButton.setBackgroundResource(backgroundRes);
                ttsBahasaJawaButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openStorePage("com.drametro.ttsbahasajawa");
                    }
                });
                LinearLayout ttsPintarButton = (LinearLayout) otherDialog.findViewById(R.id.link_playstore_3);
                ttsPintarButton.setBackgroundResource(backgroundRes);
                ttsPintarButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openStorePage("com.drametro.ttspintarindonesia");
                    }
                });
                LinearLayout ttsAsahOtakButton = (LinearLayout) otherDialog.findViewById(R.id.link_playstore_4);
                ttsAsahOtakButton.setBackgroundResource(backgroundRes);
                ttsAsahOtakButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openStorePage("com.drametro.ttsasahotak");
                    }
                });
                LinearLayout ttsMudahButton = (LinearLayout) otherDialog.findViewById(R.id.link_playstore_5);
                ttsMudahButton.setBackgroundResource(backgroundRes);
                ttsMudahButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openStorePage("com.drametro.ttsmudah");
                    }
                });

                otherDialog.show();
                break;
            default:
                // Ids without a case are ignored.
                return;
        }
    }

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

    /**
     * Works like buildMarketIntent, except that the id is always this app's own package name.
     */
    public final Intent buildPackageIntent(String baseLink) {
        Uri builtUri = Uri.parse(String.format("%s?id=%s", baseLink, getPackageName()));
        return new Intent(Intent.ACTION_VIEW, builtUri)
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    }
}
