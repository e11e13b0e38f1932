/*
 * Robolectric tests of GameActivity that drive its real click handlers, dialogs, preferences and
 * database. open() builds and sets up the activity with a KEY_LEVEL extra, and board() then fills
 * the grids, views, settings and cursor by hand. The helpers tap cells, press on-screen keys,
 * click icons, and fetch the latest dialog after idling the main looper. A test that opens a
 * second board relies on open() to close the previous database helper, and closeDatabase closes
 * the last one.
 */
package com.drametro.ttsaksarajawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;

import helper.GamePreferences;
import helper.Question;
import helper.SoundPlayer;

/**
 * The game screen. Its package check refuses this package, so the tests of the board begin behind
 * it: board() sets the state that onCreate sets there for level 1 (kali across row 3, buku down
 * column 0, sapi down column 3 on a board of 5), then the real handlers are driven.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Kept so that tests can pause and resume the activity after setup.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    /** Robolectric plays a sound only once it is told the sound's length. */
    @Before
    public void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void closeDatabase() {
        // game must have been opened by every test, since this dereferences it.
        game.dbHelper.close();
    }

    private GameActivity open(int level) {
        if (game != null) {
            // Closes the earlier activity's helper before a second open, so its connection to
            // tts.db is not left open.
            game.dbHelper.close();
        }
        // setup() runs create, start and resume, and the extra picks the level.
        controller = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("KEY_LEVEL", level)).setup();
        game = controller.get();
        return game;
    }

    private GameActivity board(int level) {
        open(level);
        // kali runs from [0][3] along the first index, buku from [0][1] along the second, and sapi
        // from [3][0] along the second. kali shares k at [0][3] with buku and i at [3][3] with
        // sapi, which gives 10 distinct letter cells.
        game.questions = new ArrayList<>(Arrays.asList(
                new Question("Q-sungai", "sungai", "kali", 0, "h", 3),
                new Question("Q-benda", "benda untuk membaca", "buku", 0, "v", 1),
                new Question("Q-hewan", "", "sapi", 3, "v", 0)));
        // Every cell of the full maxBoardSize board starts empty and gets its button_XXYY view,
        // found by two-digit x then y, with the activity as its listener.
        for (int x = 0; x < game.maxBoardSize; x++) {
            for (int y = 0; y < game.maxBoardSize; y++) {
                game.solutionGrid[x][y] = "";
                game.playerGrid[x][y] = "";
                game.confirmedGrid[x][y] = "";
                game.buttonGrid[x][y] = game.findViewById(game.getResources().getIdentifier(
                        String.format("button_%02d%02d", x, y), "id", game.getPackageName()));
                game.buttonGrid[x][y].setOnClickListener(game);
            }
        }
        for (Object o : game.questions) {
            Question q = (Question) o;
            for (int i = 0; i < q.answer.length(); i++) {
                // Same rule as Question: "h" advances the first index and "v" the second. Crossing
                // cells are written twice with the same letter.
                game.solutionGrid[q.orientation.equals("h") ? q.row + i : q.row][q.orientation.equals("v") ? q.col + i : q.col] =
                        Character.toString(q.answer.charAt(i));
            }
        }
        game.translation = " (tulisan latin?)";
        game.configuredBoardSize = 5;
        game.boardSize = 5;
        // A fixed start for every test: skip off, default orientation, auto-next to any word and
        // no second question. Tests change these after board() as they need.
        game.skipFilledCells = false;
        game.useAlternateOrientation = false;
        game.autoNext = true;
        game.autoNextEmpty = false;
        game.showSecondQuestion = false;
        game.keyboardBackgroundRes = GamePreferences.getSelectedColorResource(game);
        game.highlightRes = GamePreferences.getSelectedColorResource(game);
        game.selectedColorRes = R.drawable.color_select_1x;
        game.questionButton = game.findViewById(R.id.question);
        game.howToText = game.findViewById(R.id.txtHowTo);
        game.helpValueText = game.findViewById(R.id.txtHelpValue);
        game.questionText = "Q-sungai";
        game.answerText = "kali";
        game.direction = "h";
        // The cursor starts at the head of kali, [0][3], going h.
        game.wordStartRow = game.currentRow = 0;
        game.wordStartCol = game.currentCol = 3;
        // The keyboard is built only after the grids and the cursor word are in place.
        game.setupKeyboard();
        return game;
    }

    private void tap(int x, int y) {
        game.buttonGrid[x][y].performClick();
    }

    /** Presses the key that shows the letter; the keyboard must hold every letter of the word. */
    private void type(String letters) {
        // split("") yields one string per character, so "kal" presses k, a, l in turn. If two keys
        // show the same letter, the last one wins.
        for (String letter : letters.split("")) {
            Button key = null;
            for (int i = 0; i < game.keyboardSize; i++) {
                if (game.keyboardButtons[i].getText().toString().equals(letter)) {
                    key = game.keyboardButtons[i];
                }
            }
            assertNotNull("no key " + letter, key);
            key.performClick();
        }
    }

    private void icon(int id) {
        game.onClick(game.findViewById(id));
    }

    private AlertDialog dialog() {
        // Idling runs posted work, so a dialog that a handler shows exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks the dialog's button with this label, whichever of the three it is. */
    private static void press(AlertDialog dialog, String label) {
        // Looks at positive, then negative, then neutral, so the label decides which button is
        // pressed, not its slot.
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button != null && button.getText().toString().equals(label)) {
                button.performClick();
                // Idles after the click so that the button's handler and any dismissal have run
                // before the test checks.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no button " + label);
    }

    private String cursor() {
        // For example "0,3 h kali": row, col, direction and answer.
        return game.currentRow + "," + game.currentCol + " " + game.direction + " " + game.answerText;
    }

    private Cursor query(String sql) {
        return game.dbHelper.getReadableDatabase().rawQuery(sql, null);
    }

    /**
     * onCreate finishes level 1 before the board is built, so buttonGrid stays empty. After
     * idling, the banner, interstitial and rewarded ad are still in place, and the padding matches
     * the banner height.
     */
    @Test
    public void openingALevelMeetsThePackageCheckAndStartsTheAds() {
        open(1);
        assertTrue(game.isFinishing());
        assertNull(game.buttonGrid[0][0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(game.bannerAdView, game.adContainer.getChildAt(0));
        assertNotNull(game.interstitialAd);
        assertNotNull(game.rewardedAd);
        assertEquals(game.getAdSize().getHeightInPixels(game), game.adPaddingLayout.getLayoutParams().height);
    }

    /**
     * A cell on two words first picks the vertical one, buku at [0][3], and a second tap on it
     * turns to kali. [3][1] lies on sapi alone.
     */
    @Test
    public void choosingACellPicksItsWordAndASecondTapOnACrossingTurnsIt() {
        board(1);
        tap(0, 3);
        assertEquals("0,3 v buku", cursor());
        assertEquals("Q-benda (tulisan latin?)", game.questionButton.getText().toString());
        tap(0, 3);
        assertEquals("0,3 h kali", cursor());
        tap(3, 1);
        assertEquals("3,1 v sapi", cursor());
    }

    /**
     * With the orient setting on, the first tap prefers h. With the second question on, that text
     * replaces the translation in parentheses.
     */
    @Test
    public void choosingRulesFollowTheOrientAndSecondQuestionSettings() {
        board(1);
        game.useAlternateOrientation = true;
        game.showSecondQuestion = true;
        tap(0, 3);
        assertEquals("0,3 h kali", cursor());
        assertEquals("Q-sungai (sungai)", game.questionText);
        tap(0, 3);
        assertEquals("0,3 v buku", cursor());
        assertEquals("Q-benda (benda untuk membaca)", game.questionText);
    }

    /**
     * Typing sap leaves sapi unconfirmed. After kal the cursor is at [3][3], and typing i there
     * completes both kali and sapi, marks them with the selected colour, and auto-next moves to
     * buku, which still has empty cells.
     */
    @Test
    public void typingFillsCellsConfirmsRightWordsAndMovesOn() {
        board(1);
        tap(3, 0);
        type("sap");
        assertEquals("s", game.buttonGrid[3][0].getText().toString());
        assertEquals("", game.confirmedGrid[3][0]);
        tap(0, 3);
        type("kal");
        assertEquals("3,3 h kali", cursor());
        type("i");
        assertEquals("k", game.confirmedGrid[0][3]);
        // the crossing word sapi is confirmed by the same key
        assertEquals("s", game.confirmedGrid[3][0]);
        assertEquals(game.getDrawable(R.drawable.color_select_1x).getConstantState(),
                game.buttonGrid[3][0].getBackground().getConstantState());
        // auto-next: on to the next word with an empty cell
        assertEquals("0,1 v buku", cursor());
    }

    /**
     * A confirmed cell is stepped onto but not overwritten. With skip on, the cursor jumps from
     * [0][3] past the confirmed [1][3] to [2][3]. With auto-next-empty on, it lands on buku's
     * empty [0][4], not at the word's head.
     */
    @Test
    public void typingRulesKeepConfirmedCellsAndFollowSkipAndAutoNextEmpty() {
        board(1);
        game.confirmedGrid[1][3] = game.playerGrid[1][3] = "a";
        type("k");
        assertEquals("1,3 h kali", cursor());
        type("l");
        assertEquals("a", game.playerGrid[1][3]);

        board(1);
        game.skipFilledCells = true;
        game.autoNextEmpty = true;
        game.confirmedGrid[1][3] = game.playerGrid[1][3] = "a";
        game.playerGrid[0][1] = "b";
        game.playerGrid[0][2] = "u";
        type("k");
        assertEquals("2,3 h kali", cursor());
        type("li");
        assertEquals("0,4 v buku", cursor());

        // with skip off, a right crossing word still sounds, though kali lacks its k
        board(1);
        game.playerGrid[3][0] = "s";
        game.playerGrid[3][1] = "a";
        game.playerGrid[3][2] = "p";
        game.currentRow = 3;
        SoundPlayer.release();
        // sapi becomes complete and sounds even though kali lacks [0][3], so [1][3] stays
        // unconfirmed. Releasing first makes the non-null player come from this key.
        type("i");
        assertEquals("", game.confirmedGrid[1][3]);
        assertEquals("s", game.confirmedGrid[3][0]);
        assertNotNull(SoundPlayer.player);
    }

    /**
     * Typing ka leaves the cursor at [2][3]. Two backspaces leave [1][3] empty and the cursor back
     * at [0][3].
     */
    @Test
    public void backspaceClearsAnUnconfirmedCellAndStepsBack() {
        board(1);
        type("ka");
        icon(R.id.button_icon_backspace);
        assertEquals("1,3 h kali", cursor());
        icon(R.id.button_icon_backspace);
        assertEquals("", game.playerGrid[1][3]);
        assertEquals("", game.buttonGrid[1][3].getText().toString());
        assertEquals("0,3 h kali", cursor());
    }

    /**
     * From 15 helps, one help writes and confirms k at [0][3], leaves 14, records 3 used points
     * and moves the cursor as typing would.
     */
    @Test
    public void helpRevealsTheCursorLetterAtThreePoints() {
        board(1);
        icon(R.id.button_icon_help);
        assertEquals("k", game.confirmedGrid[0][3]);
        assertEquals("k", game.buttonGrid[0][3].getText().toString());
        assertEquals("14", game.helpValueText.getText().toString());
        assertEquals(3, game.helpUsedCount.intValue());
        assertEquals("1,3 h kali", cursor());
        // a revealed letter stays under backspace
        game.currentRow = 0;
        icon(R.id.button_icon_backspace);
        assertEquals("k", game.playerGrid[0][3]);
    }

    /**
     * With 0 helps, the help icon offers the ad and declining changes nothing. With no rewardedAd
     * loaded, the not-ready message shows instead.
     */
    @Test
    public void withNoHelpLeftTheRewardedAdIsOfferedOrSaidNotReady() {
        board(1);
        game.helpCount = 0;
        icon(R.id.button_icon_help);
        AlertDialog offer = dialog();
        assertTrue(message(offer).contains("3 karakter bantuan"));
        press(offer, "Tidak");
        assertEquals(0, game.helpCount.intValue());
        assertEquals("", game.playerGrid[0][3]);

        game.rewardedAd = null;
        icon(R.id.button_icon_help);
        assertTrue(message(dialog()).contains("Reward program belum dapat diakses"));
    }

    /**
     * Pressing Ya runs AdsRewardConfirmListener, and the test expects the reward during show: 15 +
     * 3 = 18 helps and 0 + 6 = 6 points.
     */
    @Test
    public void theRewardedAdGivesThreeHelpsForSixPoints() {
        board(1);
        icon(R.id.button_icon_ads);
        press(dialog(), "Ya");
        assertEquals(18, game.helpCount.intValue());
        assertEquals(6, game.helpUsedCount.intValue());
        assertEquals("18", game.helpValueText.getText().toString());
    }

    /**
     * Picks sapi by tapping [3][0]. The share chooser wraps a text with the translated clue and
     * its length of 4, without the answer.
     */
    @Test
    public void askingAFriendSharesTheClueAndLengthButNotTheAnswer() {
        board(1);
        tap(3, 0);
        icon(R.id.button_icon_friend);
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Q-hewan (tulisan latin?)"));
        assertTrue(text.contains("terdiri dari 4 huruf"));
        assertFalse(text.contains("sapi"));
    }

    /**
     * The how-to text opens the rules dialog. The clue button opens a popup with the bare clue,
     * without the translation the button shows.
     */
    @Test
    public void howToPlayAndTheCluePopupShow() {
        board(1);
        game.onClick(game.howToText);
        assertTrue(message(dialog()).contains("1 karakter yang benar bernilai 1 point"));
        game.onClick(game.questionButton);
        AlertDialog popup = dialog();
        assertEquals("Q-sungai", ((Button) popup.findViewById(R.id.question_popup_text)).getText().toString());
        press(popup, "OK");
        assertFalse(popup.isShowing());
    }

    /** Fills every letter but the last of kali, which the test then types. */
    private void allButLastLetter() {
        // Copies all 25 solution cells, then clears [3][3], the i shared by kali and sapi. Setting
        // the row to 3 puts the cursor there, since col is already 3.
        for (int x = 0; x < 5; x++) {
            for (int y = 0; y < 5; y++) {
                game.playerGrid[x][y] = game.solutionGrid[x][y];
            }
        }
        game.playerGrid[3][3] = "";
        game.currentRow = 3;
    }

    /**
     * saveHistory writes a history row first so that the win can be seen to delete it. With no
     * help used, level 1 scores 100, unlocks level 2, stores NILAI 100, and Lanjut starts level 2.
     */
    @Test
    public void winningScoresUnlocksSavesAndOffersTheNextLevel() {
        board(1);
        allButLastLetter();
        game.saveHistory();
        type("i");
        assertTrue(game.isSolved);
        assertEquals(100, game.score.intValue());
        assertEquals(2, GamePreferences.getUnlockedLevel(game).intValue());
        Cursor score = query("select NILAI from game_table where ID = 1");
        assertTrue(score.moveToFirst());
        assertEquals(100, score.getInt(0));
        score.close();
        Cursor history = query("select * from history_table");
        assertEquals(0, history.getCount());
        history.close();

        AlertDialog won = dialog();
        assertTrue(message(won).contains("level : #1 dengan Nilai: 100"));
        press(won, "Lanjut");
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("KEY_LEVEL", 0));
    }

    @Test
    public void winningRulesKeepAHigherUnlockCountHelpsEndAtTheLastLevelAndScoreNoLessThanZero() {
        GamePreferences.setUnlockedLevel(RuntimeEnvironment.getApplication(), 140);
        board(21);
        game.helpUsedCount = 3;
        allButLastLetter();
        type("i");
        assertEquals(70, game.score.intValue());
        assertEquals(140, GamePreferences.getUnlockedLevel(game).intValue());
        press(dialog(), "Lanjut");
        assertNull(shadowOf(game).getNextStartedActivity());

        game.checkWin();
        AlertDialog won = dialog();
        // The rating button's label depends on which buttons the win dialog has. Either label
        // opens the store page for the app's package.
        press(won, won.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString().equals("Lanjut") ? "Rating" : "Beri Rating");
        assertEquals("market://details?id=com.drametro.ttsaksarajawa",
                shadowOf(game).getNextStartedActivity().getData().toString());

        // more help points than the board's 10 letters score 0, not less
        game.helpUsedCount = 12;
        game.calculateScore();
        assertEquals(0, game.score.intValue());
    }

    /**
     * Pausing an untouched level saves no row. After a typed k and a help at [1][3], pausing saves
     * the player grid with k at [0][3], 14 helps, 3 used points, and a at [1][3] in the
     * PUZZLEARRAYRIGHT grid.
     */
    @Test
    public void leavingAnUnsolvedLevelSavesItsGrids() {
        board(1);
        controller.pause();
        Cursor empty = query("select * from history_table");
        assertEquals(0, empty.getCount());
        empty.close();

        controller.resume();
        type("k");
        icon(R.id.button_icon_help);
        controller.pause();
        Cursor saved = query("select * from history_table where ID = 1");
        assertTrue(saved.moveToFirst());
        assertEquals("k", new Gson().fromJson(saved.getString(1), String[][].class)[0][3]);
        assertEquals("14", saved.getString(2));
        assertEquals("3", saved.getString(3));
        assertEquals("a", new Gson().fromJson(saved.getString(4), String[][].class)[1][3]);
        saved.close();
    }

    /**
     * 51 a's, then a surrogate pair, then 10 b's are cut after the a's without splitting the pair.
     * 60 a's are cut to 52, and a short clue gets the translation appended instead.
     */
    @Test
    public void longCluesAreCutAndShortOnesGetTheTranslation() {
        board(1);
        String longClue = "a".repeat(51) + "\uD83D\uDE00" + "b".repeat(10);
        assertEquals("a".repeat(51) + " ...", game.truncateText(longClue));
        assertEquals("a".repeat(52) + " ...", game.truncateText("a".repeat(60)));
        assertEquals("abc (tulisan latin?)", game.truncateText("abc"));
    }
}
