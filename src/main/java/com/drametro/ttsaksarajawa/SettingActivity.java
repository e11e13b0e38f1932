/*
 * Shows the game settings as check boxes and loads their saved state from the "Data" preferences
 * once, in onCreate. Seven boolean options each read their own key with a fixed default. The six
 * colour boxes act as one choice: all are cleared, and then the one matching "index_color" is
 * checked. Each box then gets its own click listener from the common package, built with this
 * activity, and the fields are public so that code holding the activity can reach the boxes.
 * MainActivity reads the same "index_color" key each time it resumes.
 */
package com.drametro.ttsaksarajawa;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import common.SoundRightClickListener;
import common.SoundWinClickListener;
import common.Color1ClickListener;
import common.Color2ClickListener;
import common.Color3ClickListener;
import common.Color4ClickListener;
import common.Color5ClickListener;
import common.Color6ClickListener;
import common.SecondQuestionClickListener;
import common.AutoNextClickListener;
import common.AutoNextEmptyClickListener;
import common.SkipClickListener;
import common.OrientMethodClickListener;

public class SettingActivity extends AppCompatActivity  {
    public CheckBox skipCheck;
    public CheckBox orientMethodCheck;
    public CheckBox soundRightCheck;
    public CheckBox soundWinCheck;
    public CheckBox secondQuestionCheck;
    public CheckBox autoNextCheck;
    public CheckBox autoNextEmptyCheck;
    public CheckBox colorCheck1;
    public CheckBox colorCheck2;
    public CheckBox colorCheck3;
    public CheckBox colorCheck4;
    public CheckBox colorCheck5;
    public CheckBox colorCheck6;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        secondQuestionCheck = (CheckBox) findViewById(R.id.cb_second_question);
        autoNextCheck = (CheckBox) findViewById(R.id.cb_auto_next_question);
        autoNextEmptyCheck = (CheckBox) findViewById(R.id.cb_auto_next_question_empty);
        skipCheck = (CheckBox) findViewById(R.id.cb_skip_right_char);
        orientMethodCheck = (CheckBox) findViewById(R.id.cb_metode_orient);
        soundRightCheck =(CheckBox) findViewById(R.id.cb_sound_right);
        soundWinCheck =(CheckBox) findViewById(R.id.cb_sound_win);
        colorCheck1 = (CheckBox) findViewById(R.id.cb_color_1);
        colorCheck2 = (CheckBox) findViewById(R.id.cb_color_2);
        colorCheck3 = (CheckBox) findViewById(R.id.cb_color_3);
        colorCheck4 = (CheckBox) findViewById(R.id.cb_color_4);
        colorCheck5 = (CheckBox) findViewById(R.id.cb_color_5);
        colorCheck6 = (CheckBox) findViewById(R.id.cb_color_6);

        // Defaults for keys never saved: sound_right, sound_win and auto_next start checked, while
        // second_question, auto_next_empty, skip and metode_orient start unchecked.
        secondQuestionCheck.setChecked(getSharedPreferences("Data", MODE_PRIVATE).getBoolean("second_question", false));
        soundRightCheck.setChecked(getSharedPreferences("Data", MODE_PRIVATE).getBoolean("sound_right", true));
        soundWinCheck.setChecked(getSharedPreferences("Data", MODE_PRIVATE).getBoolean("sound_win", true));
        autoNextCheck.setChecked(getSharedPreferences("Data", MODE_PRIVATE).getBoolean("auto_next", true));
        autoNextEmptyCheck.setChecked(getSharedPreferences("Data", MODE_PRIVATE).getBoolean("auto_next_empty", false));
        skipCheck.setChecked(getSharedPreferences("Data", MODE_PRIVATE).getBoolean("skip", false));
        orientMethodCheck.setChecked(getSharedPreferences("Data", MODE_PRIVATE).getBoolean("metode_orient", false));
        // Clearing all six boxes first means exactly one colour box ends up checked for a stored
        // value of 1 to 6, whatever the layout itself sets.
        colorCheck1.setChecked(false);
        colorCheck2.setChecked(false);
        colorCheck3.setChecked(false);
        colorCheck4.setChecked(false);
        colorCheck5.setChecked(false);
        colorCheck6.setChecked(false);

        // There is no default case, so an index outside 1 to 6 leaves every colour box unchecked,
        // while MainActivity draws such an index with colorSelect1.
        switch (getSharedPreferences("Data", MODE_PRIVATE).getInt("index_color", 1)) {
            case 1:
                colorCheck1.setChecked(true);
                break;
            case 2:
                colorCheck2.setChecked(true);
                break;
            case 3:
                colorCheck3.setChecked(true);
                break;
            case 4:
                colorCheck4.setChecked(true);
                break;
            case 5:
                colorCheck5.setChecked(true);
                break;
            case 6:
                colorCheck6.setChecked(true);
                break;
        }
        // Every listener receives this activity, so it can reach the public check box fields
        // declared above.
        secondQuestionCheck.setOnClickListener(new SecondQuestionClickListener(this));
        autoNextCheck.setOnClickListener(new AutoNextClickListener(this));
        autoNextEmptyCheck.setOnClickListener(new AutoNextEmptyClickListener(this));
        skipCheck.setOnClickListener(new SkipClickListener(this));
        orientMethodCheck.setOnClickListener(new OrientMethodClickListener(this));
        soundRightCheck.setOnClickListener(new SoundRightClickListener(this));
        soundWinCheck.setOnClickListener(new SoundWinClickListener(this));
        // The six colour boxes each get a separate listener class, one per colour index.
        colorCheck1.setOnClickListener(new Color1ClickListener(this));
        colorCheck2.setOnClickListener(new Color2ClickListener(this));
        colorCheck3.setOnClickListener(new Color3ClickListener(this));
        colorCheck4.setOnClickListener(new Color4ClickListener(this));
        colorCheck5.setOnClickListener(new Color5ClickListener(this));
        colorCheck6.setOnClickListener(new Color6ClickListener(this));
    }
}
