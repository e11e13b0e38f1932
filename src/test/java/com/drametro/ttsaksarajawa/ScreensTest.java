/*
 * Opens the pack list, level list, settings, other-apps and about activities under Robolectric and
 * checks what they show and what tapping them starts. start() builds an activity with setup() and
 * then idles the main looper, so work posted during start-up has run before any row is read. The
 * row helpers find RecyclerView view holders by adapter position. tapRow returns the intent that a
 * tap started, or null when the tap started none. Unlock state comes from
 * GameData.setCurrentLevel, scores come from rows written to game_table, and settings come from
 * the "Data" shared preferences.
 */
package com.drametro.ttsaksarajawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import common.GameData;
import helper.DatabaseHelper;
import helper.GamePreferences;

/** The packs, levels, settings, other apps and about screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Gives null for a position that has not been laid out, so the callers below would throw
        // on such a row.
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String subtitle(RecyclerView list, int position) {
        return ((TextView) row(list, position).itemView.findViewById(R.id.textView2)).getText().toString();
    }

    private static Intent tapRow(Activity screen, RecyclerView list, int position) {
        row(list, position).itemView.performClick();
        // Reads and removes the next started intent; null means the tap opened nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aPackOpensItsLevelsAndALockedPackSaysSo() {
        ActivityController<LevelListActivity> controller = start(LevelListActivity.class, null);
        LevelListActivity packs = controller.get();
        RecyclerView list = packs.findViewById(R.id.packList);
        // With nothing unlocked beyond level 1, only the first pack shows its level range and the
        // second is marked locked.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Level 1 - 20", subtitle(list, 0));
        assertEquals("Terkunci", subtitle(list, 1));
        Intent levels = tapRow(packs, list, 0);
        assertEquals(LevelItemActivity.class.getName(), levels.getComponent().getClassName());
        assertEquals(1, levels.getIntExtra("KEY_INDEX", 0));
        // A locked pack starts no activity and only shows a toast.
        assertNull(tapRow(packs, list, 1));
        assertEquals("Paket Soal Terkunci", ShadowToast.getTextOfLatestToast());

        // the second pack opens once its first level is unlocked, and holds that one level
        GameData.setCurrentLevel(context, 21);
        // Pausing and resuming lets the screen take up the level stored just above, and idling
        // then runs the work that follows before the row is tapped.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        levels = tapRow(packs, list, 1);
        assertEquals(2, levels.getIntExtra("KEY_INDEX", 0));
        // KEY_INDEX 2 opens the second pack, which lists only level 21, the one unlocked level in
        // it.
        RecyclerView secondPack = start(LevelItemActivity.class, levels).get().findViewById(R.id.levelList);
        assertEquals(1, secondPack.getAdapter().getItemCount());
        assertEquals("Level 21", ((TextView) row(secondPack, 0).itemView.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void aLevelOpensTheGameShowsItsScoreAndALockedLevelSaysSo() {
        GameData.setCurrentLevel(context, 2);
        // Stores a score of 85 for level 1, so its row shows the score while level 2, unlocked but
        // unplayed, shows the word_edit background.
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        ContentValues score = new ContentValues();
        score.put("ID", "1");
        score.put("NILAI", "85");
        dbHelper.getWritableDatabase().insert("game_table", null, score);
        // Closing the helper here leaves the activity to open the database for itself.
        dbHelper.close();

        LevelItemActivity levels = start(LevelItemActivity.class, new Intent().putExtra("KEY_INDEX", 1)).get();
        RecyclerView list = levels.findViewById(R.id.levelList);
        // A pack lists all 20 of its levels whether or not they are unlocked.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("Score : 85", subtitle(list, 0));
        assertEquals(context.getDrawable(R.drawable.word_edit).getConstantState(),
                row(list, 1).itemView.getBackground().getConstantState());
        // With level 2 the highest unlocked, position 2, which is level 3, reads as locked.
        assertEquals("Terkunci", subtitle(list, 2));
        Intent game = tapRow(levels, list, 0);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(1, game.getIntExtra("KEY_LEVEL", 0));
        assertNull(tapRow(levels, list, 2));
        assertEquals("Level terkunci", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachSettingsBoxSavesItsFlagAndOneColourIsChosenAtATime() {
        SettingActivity settings = start(SettingActivity.class, null).get();
        SharedPreferences data = context.getSharedPreferences("Data", Context.MODE_PRIVATE);
        // The keys, defaults and flags arrays run in parallel, so one more setting needs an entry
        // at the same index in all three.
        String[] keys = {"second_question", "auto_next", "auto_next_empty", "skip", "metode_orient", "sound_right", "sound_win"};
        boolean[] defaults = {false, true, false, false, false, true, true};
        CheckBox[] flags = {settings.secondQuestionCheck, settings.autoNextCheck, settings.autoNextEmptyCheck,
                settings.skipCheck, settings.orientMethodCheck, settings.soundRightCheck, settings.soundWinCheck};
        for (int i = 0; i < flags.length; i++) {
            assertEquals(keys[i], defaults[i], flags[i].isChecked());
            flags[i].performClick();
            // Reading with the default as fallback means the check passes only if the click stored
            // the flipped value.
            assertEquals(keys[i], !defaults[i], data.getBoolean(keys[i], defaults[i]));
        }
        assertTrue(settings.colorCheck1.isChecked());
        settings.colorCheck4.performClick();
        assertEquals(4, data.getInt("index_color", 0));

        // A second settings screen must read back what the first one saved: only colour 4, at
        // index 3, is checked.
        SettingActivity reopened = start(SettingActivity.class, null).get();
        CheckBox[] colours = {reopened.colorCheck1, reopened.colorCheck2, reopened.colorCheck3,
                reopened.colorCheck4, reopened.colorCheck5, reopened.colorCheck6};
        for (int i = 0; i < colours.length; i++) {
            assertEquals(i == 3, colours[i].isChecked());
        }
        // Only the first flag is read back here, as a sample of the saved flags.
        assertEquals(!defaults[0], reopened.secondQuestionCheck.isChecked());
        reopened.colorCheck2.performClick();
        // Choosing colour 2 unchecks colour 4, so only one colour box is checked at a time.
        assertFalse(reopened.colorCheck4.isChecked());

        // the menu and the game take the chosen colour
        MainActivity menu = start(MainActivity.class, null).get();
        assertEquals(context.getColor(R.color.colorSelect2), menu.aboutButton.getCurrentTextColor());
        // The colour saved by the last click, number 2, maps to the color_select_2 drawable.
        assertEquals(R.drawable.color_select_2, GamePreferences.getSelectedColorResource(context).intValue());
    }

    @Test
    public void eachOtherAppButtonOpensItsStorePage() {
        OtherActivity other = start(OtherActivity.class, null).get();
        // Buttons and package names are paired by index.
        int[] buttons = {R.id.other_0_button, R.id.other_1_button, R.id.other_2_button, R.id.other_3_button};
        String[] apps = {"ttsasahotak", "ttspintarindonesia", "minicrosswordpuzzle", "crosswordenglishchinese"};
        for (int i = 0; i < buttons.length; i++) {
            other.findViewById(buttons[i]).performClick();
            assertEquals("market://details?id=com.drametro." + apps[i],
                    shadowOf(other).getNextStartedActivity().getData().toString());
        }
    }

    @Test
    public void aboutShows() {
        AboutActivity about = start(AboutActivity.class, null).get();
        ViewGroup content = about.findViewById(android.R.id.content);
        // Expects the about layout's root to be a ViewGroup whose first child is a TextView; any
        // other layout makes these casts throw.
        String text = ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
        assertTrue(text.contains("aksara Jawa"));
    }
}
