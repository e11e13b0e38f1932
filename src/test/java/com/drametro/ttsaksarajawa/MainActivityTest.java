/*
 * Drives the main menu activity under Robolectric. It clicks each button and checks either the
 * intent that the button started, read from the shadow activity, or the state it changed in
 * GameData and the "Data" shared preferences. The menu field holds the activity built by menu(),
 * and tap() builds it only when none exists yet. A test that needs a colour or an unlocked level
 * must therefore store it before its first menu() or tap() call. JUnit makes a new instance for
 * each test, so every test starts with no menu.
 */
package com.drametro.ttsaksarajawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.GameData;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity menu;

    /**
     * setup() runs the activity through create, start, resume and visible, so its buttons are laid
     * out and clickable; any earlier menu is replaced.
     */
    private MainActivity menu() {
        menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        return menu;
    }

    /** Taps the menu button and returns the intent that it started. */
    private Intent tap(int id) {
        if (menu == null) {
            menu();
        }
        menu.findViewById(id).performClick();
        // Returns the oldest started intent not yet read and removes it from the queue, or null
        // when the click started nothing.
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Job 1, and the README's start command: starts the launcher activity and prints its menu. */
    @Test
    public void launcherOpensTheMainMenu() {
        // Resolves the launcher entry from the manifest, so this fails if MainActivity stops being
        // the launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // Every child of the buttons' parent is cast to Button below, so adding any other view to
        // that layout breaks this test.
        ViewGroup buttons = (ViewGroup) menu.playButton.getParent();
        System.out.println("Main menu:");
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            System.out.println("  [" + button.getText() + "]" + (button.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        }
        // Counts hidden buttons too, such as random play, which stays GONE while only the first
        // level is unlocked.
        assertEquals(10, buttons.getChildCount());
        assertEquals(View.GONE, menu.playRandomButton.getVisibility());
        // With index_color unset, the menu takes colour 1.
        assertEquals(context.getColor(R.color.colorSelect1), menu.exitButton.getCurrentTextColor());
        // getDrawable returns a new object on each call, so the drawables are compared through
        // their shared constant state.
        assertEquals(context.getDrawable(R.drawable.color_select_1).getConstantState(),
                menu.exitButton.getBackground().getConstantState());
    }

    private void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void theMenuTakesTheChosenColourAndShowsRandomPlayAtTheLevelCount() {
        // apply() updates the in-memory preferences at once, so the menu built two lines below
        // already reads colour 3.
        context.getSharedPreferences("Data", Context.MODE_PRIVATE).edit().putInt("index_color", 3).apply();
        GameData.setCurrentLevel(context, 21);
        menu();
        assertEquals(View.VISIBLE, menu.playRandomButton.getVisibility());
        assertEquals(context.getColor(R.color.colorSelect3), menu.playButton.getCurrentTextColor());
        assertEquals(context.getDrawable(R.drawable.color_select_3).getConstantState(),
                menu.playButton.getBackground().getConstantState());
    }

    @Test
    public void playOpensThePackList() {
        assertOpens(LevelListActivity.class, tap(R.id.play_button));
    }

    @Test
    public void randomPlayOpensAnyLevelUpToTheCount() {
        GameData.setCurrentLevel(context, 21);
        menu();
        boolean lastSeen = false;
        // If levels were drawn evenly from 1 to 21, missing level 21 in all 400 taps would have a
        // chance of (20/21)^400, about 3 in a billion.
        for (int i = 0; i < 400; i++) {
            Intent game = tap(R.id.play_random_button);
            assertOpens(GameActivity.class, game);
            // A missing extra gives 0, which fails the range check.
            int level = game.getIntExtra("KEY_LEVEL", 0);
            assertTrue(level >= 1 && level <= 21);
            lastSeen |= level == 21;
        }
        assertTrue(lastSeen);
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        assertOpens(AboutActivity.class, tap(R.id.about_button));
    }

    @Test
    public void exitClosesTheMenu() {
        menu().findViewById(R.id.exit_button).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void settingsOpensTheSettingsScreen() {
        assertOpens(SettingActivity.class, tap(R.id.setting_button));
    }

    @Test
    public void resetAndSetMaxMoveTheUnlockedLevel() {
        menu().findViewById(R.id.setmax_button).performClick();
        // setmax unlocks up to level 140, and reset brings the unlocked level back to 1.
        assertEquals(140, GameData.getCurrentLevel(context).intValue());
        menu.findViewById(R.id.reset_button).performClick();
        assertEquals(1, GameData.getCurrentLevel(context).intValue());
    }

    @Test
    public void suggestOpensTheStorePageOrTheWebPageWhenNoAppTakesIt() {
        String id = "?id=com.drametro.ttsaksarajawa";
        // Robolectric does not resolve started intents by default, so the market link is recorded
        // as started even though no app handles it.
        assertEquals("market://details" + id, tap(R.id.saran_button).getData().toString());

        // From here on, starting an intent that no activity resolves throws, so the second tap can
        // pass only if the menu falls back to the https page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A made-up browser activity that answers only VIEW intents for https, so the market link
        // still fails to resolve and the web link succeeds.
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, web);
        assertEquals("https://play.google.com/store/apps/details" + id, tap(R.id.saran_button).getData().toString());
    }

    @Test
    public void shareOffersTheStoreLinkInAChooser() {
        Intent chooser = tap(R.id.bagi_button);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, which carries the text in EXTRA_TEXT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Yuk Install TTS Aksara Jawa. https://play.google.com/store/apps/details?id=com.drametro.ttsaksarajawa",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void otherAppsShowsFiveStoreLinksAndAClose() {
        menu().findViewById(R.id.other_button).performClick();
        assertTrue(menu.otherDialog.isShowing());
        String[] apps = {"ttsjawaindonesia", "ttsbahasajawa", "ttspintarindonesia", "ttsasahotak", "ttsmudah"};
        int[] links = {R.id.link_playstore_1, R.id.link_playstore_2, R.id.link_playstore_3, R.id.link_playstore_4, R.id.link_playstore_5};
        // Each link's intent is read right after its click, so the apps and links arrays must stay
        // in the same order as each other.
        for (int i = 0; i < links.length; i++) {
            menu.otherDialog.findViewById(links[i]).performClick();
            assertEquals("market://details?id=com.drametro." + apps[i],
                    shadowOf(menu).getNextStartedActivity().getData().toString());
        }
        // The close button must dismiss the dialog that other_button showed.
        menu.otherDialog.findViewById(R.id.btnclose).performClick();
        assertFalse(menu.otherDialog.isShowing());
    }
}
