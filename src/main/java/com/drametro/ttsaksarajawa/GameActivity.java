/*
 * Runs one crossword level: onCreate reads the level's JSON asset, writes each answer into
 * solutionGrid, binds the cell buttons and a shuffled letter keyboard, and lays any saved progress
 * from history_table over the board. solutionGrid, playerGrid and confirmedGrid are shared state
 * indexed like buttonGrid, with an empty string for a cell without a letter, and the active word
 * lives in answerText, direction and its start cell. onClick routes cell taps to choosing a
 * direction and word; key presses write a letter, check the active and crossing words, run
 * checkWin and move the cursor; icon taps give backspace, help reveals, sharing or a rewarded ad.
 * checkWin scores a full board, stores the score in game_table, unlocks the next level and offers
 * to continue, while onPause saves unfinished progress. The board is built only when the MD5 of
 * the package name matches expectedHash.
 */
package com.drametro.ttsaksarajawa;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import helper.AdsInitializationListener;
import helper.AdsRewardConfirmListener;
import helper.BannerAdLoader;
import helper.BoardLayoutListener;
import helper.DatabaseHelper;
import helper.GamePreferences;
import helper.HelpConfirmListener;
import helper.InterstitialLoadCallback;
import helper.JavaneseFont;
import helper.Question;
import helper.RewardedLoadCallback;
import helper.SoundPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the one click listener for cell buttons, keyboard keys, icon layouts, the question
 * button and the how-to text; onClick tells them apart by each view's String tag, so any view
 * wired to this listener needs one.
 */
public class GameActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * None of the three ad fields is assigned in this class; each read here is guarded by a null
     * check, so a missing ad only skips the banner lifecycle call, skips the interstitial, or
     * falls back to a message for the reward.
     */
    public AdView bannerAdView;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public LinearLayout adPaddingLayout;
    public ViewGroup.LayoutParams adPaddingLayoutParams;
    public FrameLayout adContainer;
    public View rootView;


    /**
     * The layout holds a fixed 12 by 12 grid of cell buttons. boardSize starts at this maximum and
     * is lowered to the level's size only near the end of onCreate, so the setup loops before that
     * point cover every cell; the grids are allocated here at the full 12 by 12.
     */
    public int maxBoardSize = 12;
    public int boardSize = maxBoardSize;
    public int keyboardSize = maxBoardSize;
    public Button[][] buttonGrid = new Button[maxBoardSize][maxBoardSize];
    /**
     * The three grids share buttonGrid's indexing: an "h" word runs along the first index and a
     * "v" word along the second. solutionGrid holds the answer letters, playerGrid what was typed,
     * and confirmedGrid letters locked by a correct word or a help reveal; an empty string means
     * no letter.
     */
    public String[][] solutionGrid = new String[boardSize][boardSize];
    public String[][] playerGrid = new String[boardSize][boardSize];
    public String[][] confirmedGrid = new String[boardSize][boardSize];

    /**
     * One-element holders for the last tapped cell, keyboard key and icon layout.
     */
    public Button[] selectedCellButton = new Button[1];
    public Button[] selectedKeyboardButton = new Button[1];
    public LinearLayout[] selectedIconLayout = new LinearLayout[1];

    /**
     * Sized for the maximum; setupKeyboard fills the first keyboardSize entries, which is the
     * level's board size rounded up to an even number.
     */
    public Button[] keyboardButtons = new Button[keyboardSize];
    public int configuredBoardSize = maxBoardSize;
    /**
     * Cursor cell that typing, backspace and help act on. lastRow and lastCol keep the previously
     * tapped cell, so a second tap on the same crossing cell can switch direction.
     */
    public int currentRow = 0;
    public int currentCol = 0;
    public int lastRow = 0;
    public int lastCol =0;

    /**
     * Question objects in file order; the first one is the active word when the level opens.
     */
    public ArrayList questions;

    /**
     * The active word: its clue, its answer, its direction ("h" or "v") and its first cell. Cell
     * taps set all of these together, and moveToNextEmptyCell changes them through a simulated
     * cell tap.
     */
    public String questionText = "";
    public String answerText = "";
    public String direction = "h";
    public int wordStartRow = 0;
    public int wordStartCol = 0;
    /**
     * helpCount is the number of reveals left and is shown in the help label. helpUsedCount grows
     * by 3 per reveal and is subtracted from the letter count in calculateScore; both are saved
     * with the level's history row.
     */
    public Integer helpCount = 15;
    public Integer helpUsedCount = 0;
    public Integer level = 1;
    /**
     * Set by checkWin; when true, onPause skips saving, since checkWin has already removed the
     * level's history.
     */
    public boolean isSolved = false;
    /**
     * Cell text size in pixels, applied with COMPLEX_UNIT_PX.
     */
    public int cellTextSize = 30;
    public Integer score = 0;
    public String translation = "";
    /**
     * selectedColorRes paints confirmed cells, keyboardBackgroundRes the keys, and highlightRes
     * the cursor cell.
     */
    public Integer selectedColorRes;
    public Integer keyboardBackgroundRes;
    public DatabaseHelper dbHelper;
    public TextView ttsValueText, helpValueText;
    public TextView howToText;
    public Button questionButton;
    public Integer highlightRes;
    /**
     * Option flags; onCreate overwrites these initial values from the "Data" preferences before
     * any of them is read.
     */
    public boolean skipFilledCells = true, useAlternateOrientation = true, autoNext = false, autoNextEmpty = false, showSecondQuestion = false;

    public AlertDialog.Builder questionDialogBuilder;
    public View questionPopupView;
    public Button questionPopupText;

    /**
     * The level's "asing" value; setupKeyboard picks its character pool from it.
     */
    public String alphabet = "";
    /**
     * Result of the latest checkWord; moveToNextEmptyCell does nothing unless it is true.
     */
    public boolean wordComplete = false;

    /**
     * Returns the MD5 digest of the string's bytes, in the platform default charset, as 32
     * lowercase hex characters; "%02X" pads each byte to two digits before lowercasing. Any
     * exception yields an empty string, which can never equal a 32-character hash.
     */
    public static final String md5(final String s) {
        try {
            final String MD5 = "md5";
            MessageDigest digest = MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                hexString.append(String.format("%02X", aMessageDigest));
            }
            return hexString.toString().toLowerCase();

        } catch (Exception e) {
        }
        return "";
    }

    /**
     * packageHash is filled in onCreate from the package name and compared with expectedHash to
     * decide whether the board is built.
     */
    public String packageHash = "";
    public String expectedHash = "4ed8f925c270a7751bced9ad698c3960";




    /**
     * Ad unit ids; the interstitial and rewarded ones are passed to the loads at the end of
     * onCreate.
     */
    public String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public String rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";

    /**
     * Builds the level in an order the later steps rely on: grids cleared, solution letters
     * written, cells styled from solutionGrid, saved history laid over playerGrid and
     * confirmedGrid, unused cells hidden, and only then boardSize lowered. The ad setup after the
     * board block runs in every case.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // The board block below runs only when this hash matches expectedHash. Otherwise the check
        // after the block calls finish, though the ad setup in this call still runs, because
        // finish does not return early.
        packageHash = md5(getPackageName().toString());

        dbHelper = new DatabaseHelper(this);
        Intent viewLevel = getIntent();
        // Level number from the launching intent, 1 when absent; it selects the asset file, the
        // history row and the score row.
        level = viewLevel.getIntExtra("KEY_LEVEL",1);


        // The board is only built when the package name matches the expected hash
        if(packageHash.equals(expectedHash)) {
            // Resets per-level state to the field defaults before the level is loaded.
            currentRow = 0;
            currentCol = 0;
            lastRow = 0;
            lastCol = 0;
            questionText = "";
            answerText = "";
            direction = "h";
            wordStartRow = 0;
            wordStartCol = 0;
            helpCount = 15;
            helpUsedCount = 0;

            isSolved = false;
            cellTextSize = 30;
            score = 0;

            // keyboardBackgroundRes and highlightRes come from the same preference, so the keys
            // and the cursor cell share one drawable.
            keyboardBackgroundRes = GamePreferences.getSelectedColorResource(this);

            // Stored index_color values 1 to 6 select color_select_1x to color_select_6x for
            // confirmed cells; any other value falls to color_select_1. The default read here is
            // 1.
            int selectedIndex = getSharedPreferences("Data",

                    MODE_PRIVATE).getInt("index_color", 1);

            switch (selectedIndex) {
                case 1: {
                    selectedColorRes = R.drawable.color_select_1x;
                    break;
                }
                case 2: {
                    selectedColorRes = R.drawable.color_select_2x;
                    break;
                }
                case 3: {
                    selectedColorRes = R.drawable.color_select_3x;
                    break;
                }
                case 4: {
                    selectedColorRes = R.drawable.color_select_4x;
                    break;
                }
                case 5: {
                    selectedColorRes = R.drawable.color_select_5x;
                    break;
                }
                case 6: {
                    selectedColorRes = R.drawable.color_select_6x;
                    break;
                }
                default: {
                    selectedColorRes = R.drawable.color_select_1;
                }
            }


            highlightRes = GamePreferences.getSelectedColorResource(this);

            // Preference defaults: skip off, metode_orient off, auto_next on, auto_next_empty off,
            // second_question off.
            skipFilledCells = getSharedPreferences("Data",
                    MODE_PRIVATE).getBoolean("skip", false);

            useAlternateOrientation = getSharedPreferences("Data",
                    MODE_PRIVATE).getBoolean("metode_orient", false);

            autoNext = getSharedPreferences("Data",
                    MODE_PRIVATE).getBoolean("auto_next", true);

            autoNextEmpty = getSharedPreferences("Data",
                    MODE_PRIVATE).getBoolean("auto_next_empty", false);

            showSecondQuestion = getSharedPreferences("Data",
                    MODE_PRIVATE).getBoolean("second_question", false);

            // The how-to text and the four icons all route to onClick, which tells them apart by
            // tag and then by id.
            howToText = ((TextView)findViewById(R.id.txtHowTo));
            howToText.setOnClickListener(this);
            View iconFriend = findViewById(R.id.button_icon_friend);
            iconFriend.setBackgroundResource(R.drawable.word_edit);
            iconFriend.setOnClickListener(this);
            View iconbackSpace = findViewById(R.id.button_icon_backspace);
            iconbackSpace.setBackgroundResource(R.drawable.word_edit);
            iconbackSpace.setOnClickListener(this);
            View iconHelp = findViewById(R.id.button_icon_help);
            iconHelp.setBackgroundResource(R.drawable.word_edit);
            iconHelp.setOnClickListener(this);
            View iconAds = findViewById(R.id.button_icon_ads);
            iconAds.setBackgroundResource(R.drawable.word_edit);
            iconAds.setOnClickListener(this);

            // Cell ids are "button_" plus the two indices as two digits each; '0' + a String
            // concatenates, so x = 3, y = 11 gives "button_0311". If an id is absent,
            // getIdentifier returns 0, findViewById gives null and setOnClickListener throws.
            for (int x = 0; x < boardSize; x++) {
                for (int y = 0; y < boardSize; y++) {
                    @SuppressLint("DiscouragedApi")
                    int resID = getResources().getIdentifier("button_" + (x<10?'0' + Integer.toString(x):Integer.toString(x)) + (y<10?'0' + Integer.toString(y):Integer.toString(y)), "id", getPackageName());
                    buttonGrid[x][y] = ((Button) findViewById(resID));
                    buttonGrid[x][y].setOnClickListener(this);
                }
            }

            // Levels are stored 20 per folder, and the folder number is level / 20 rounded up.
            // Level 20 gives 20 % 20 = 0 and folder 1, so "1/0020.json"; level 21 gives 1 + 1 = 2,
            // so "2/0021.json"; level 1 gives "1/0001.json".
            int actualNumber = level,
                    fileNumber = 20;

            int dl = actualNumber % fileNumber;
            int dr = actualNumber / fileNumber;
            if (dl != 0) {
                dr += 1;
            }


            String fileName = Integer.toString(dr) + "/" + String.format("%04d", level) + ".json";

            questions = new ArrayList();

            String jsonString = "";

            // Reads the whole asset with one read sized by available() and decodes each byte as
            // one ISO-8859-1 character. If opening fails, jsonString stays empty, the parse below
            // throws, and the catch leaves questions empty.
            try {
                InputStream inputStream = getAssets().open(fileName);
                int sizeOfFile = inputStream.available();
                byte[] bufferData = new byte[sizeOfFile];
                inputStream.read(bufferData);
                inputStream.close();
                jsonString = new String(bufferData, StandardCharsets.ISO_8859_1);

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // Expected keys are "translate", "asing", "board" and a "questions" array whose
                // items carry q1, an optional q2, answer, o, x and y. A missing key throws and
                // ends the loop, keeping only the questions parsed before it.
                JSONObject reader = new JSONObject(jsonString);
                translation = reader.getString("translate");
                alphabet = reader.getString("asing");
                configuredBoardSize = reader.getInt("board");
                JSONArray questionArray = reader.getJSONArray("questions");
                for (int i = 0; i < questionArray.length(); i++) {
                    JSONObject questionObject = questionArray.getJSONObject(i);
                    String q1 = MyRhinoBridge.unescape(questionObject.getString("q1"));
                    String q2 = "";
                    if (questionObject.has("q2")) {
                        q2 = MyRhinoBridge.unescape(questionObject.getString("q2"));
                    }
                    String answer = MyRhinoBridge.unescape(questionObject.getString("answer"));
                    String dir = questionObject.getString("o");
                    int x = questionObject.getInt("x");
                    int y = questionObject.getInt("y");
                    questions.add(new Question(q1, q2, answer, x, dir, y));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Fresh String arrays hold null, and later code calls equals on every cell, so each
            // cell is set to "" before letters are written.
            for (int x = 0; x < boardSize; x++) {
                for (int y = 0; y < boardSize; y++) {
                    solutionGrid[x][y] = "";
                    playerGrid[x][y] = "";
                    confirmedGrid[x][y] = "";
                }
            }

            // The first question becomes the active word and the cursor starts on its first cell.
            // With no questions, the active word stays empty and the cursor stays at 0,0. With
            // second_question on and a non-empty q2, the clue shows as "q1 (q2)".
            if (questions.size() > 0) {
                questionText = ((Question) questions.get(0)).question;

                if (showSecondQuestion) {
                    String secondQuestion = ((Question) questions.get(0)).secondQuestion;

                    if (secondQuestion.length() > 0) {
                        questionText = ((Question) questions.get(0)).question + " (" + secondQuestion + ")";
                    }
                }

                answerText = (String) ((Question) questions.get(0)).answer;
                direction = (String) ((Question) questions.get(0)).orientation;
                wordStartRow = (int) ((Question) questions.get(0)).row;
                wordStartCol = (int) ((Question) questions.get(0)).col;
                currentRow = wordStartRow;
                currentCol = wordStartCol;
            }

            // Writes each answer letter by letter from its start cell. An "h" answer "abc"
            // starting at 2,5 fills [2][5], [3][5] and [4][5]; a "v" answer fills along the second
            // index. Where two answers cross, the one later in the list writes the shared cell.
            for (int num = 0; num < questions.size(); num++) {
                String word = (String) ((Question) questions.get(num)).answer;
                String orientation = (String) ((Question) questions.get(num)).orientation;
                int xPos = (int) ((Question) questions.get(num)).row;
                int yPos = (int) ((Question) questions.get(num)).col;
                char[] letters = word.toCharArray();

                if (orientation.equals("h")) {
                    int charPosition = 0;

                    for (int letterPos = xPos; letterPos < xPos + word.length(); letterPos++) {
                        solutionGrid[letterPos][yPos] = Character.toString(word.charAt(charPosition));
                        charPosition++;
                    }
                }

                if (orientation.equals("v")) {
                    int charPosition = 0;

                    for (int letterPos = yPos; letterPos < yPos + word.length(); letterPos++) {
                        solutionGrid[xPos][letterPos] = Character.toString(word.charAt(charPosition));
                        charPosition++;
                    }
                }
            }

            questionButton = ((Button) findViewById(R.id.question));
            Typeface javaneseFont = JavaneseFont.get(this);
            questionButton.setTypeface(javaneseFont);
            questionButton.setOnClickListener(this);
            questionButton.setText(truncateText(questionText));
            questionButton.setBackgroundResource(R.drawable.word_select_right);

            // Looks up each cell again to style it. Cells with no solution letter turn black and
            // disabled, so taps on them do nothing; lettered cells get a space and the plain
            // background.
            for (int x = 0; x < boardSize; x++) {
                for (int y = 0; y < boardSize; y++) {
                    @SuppressLint("DiscouragedApi")
                    int resID = getResources().getIdentifier("button_" + (x<10?'0' + Integer.toString(x):Integer.toString(x)) + (y<10?'0' + Integer.toString(y):Integer.toString(y)), "id", getPackageName());
                    buttonGrid[x][y] = ((Button) findViewById(resID));
                    // Removing the transformation method keeps the cell from showing its letter
                    // upper-cased.
                    buttonGrid[x][y].setTransformationMethod(null);
                    buttonGrid[x][y].setTextSize(TypedValue.COMPLEX_UNIT_PX, cellTextSize);

                    if (solutionGrid[x][y] == "") {
                        buttonGrid[x][y].setBackgroundColor(Color.BLACK);
                        buttonGrid[x][y].setEnabled(false);
                    } else {
                        buttonGrid[x][y].setText(" ");
                        buttonGrid[x][y].setBackgroundResource(R.drawable.word_normal);
                        buttonGrid[x][y].setEnabled(true);
                    }
                }
            }

            // Order matters: the keyboard is built from answerText, the active word is painted,
            // and the cursor cell is painted last so its highlight is not covered.
            setupKeyboard();
            highlightWord(wordStartRow, wordStartCol, answerText);
            buttonGrid[currentRow][currentCol].setBackgroundResource(highlightRes);

            // The saved row is read by column position: 1 is the player grid JSON, 2 the helps
            // left, 3 the helps used, 4 the confirmed grid JSON. If several rows match, the last
            // one read wins.
            Cursor data = dbHelper.getWritableDatabase().rawQuery("select * from history_table where ID = " + level.toString(), null);
            if (data.getCount() > 0) {
                String fetchedPuzzleArray = "", fetchedHelperRightArray = "";
                Gson g = new GsonBuilder().create();
                while (data.moveToNext()) {
                    fetchedPuzzleArray = data.getString(1);
                    helpCount = Integer.parseInt(data.getString(2));
                    helpUsedCount = Integer.parseInt(data.getString(3));
                    fetchedHelperRightArray = data.getString(4);
                }
                playerGrid = g.fromJson(fetchedPuzzleArray, String[][].class);
                confirmedGrid = g.fromJson(fetchedHelperRightArray, String[][].class);
                // Restores over the saved 12 by 12 grids. Entries where the solution has no letter
                // are cleared, any confirmed entry is rewritten from solutionGrid in both grids,
                // and then typed letters and confirmed backgrounds are shown.
                for (int yAxis = 0; yAxis < maxBoardSize; yAxis++) {
                    for (int xAxis = 0; xAxis < maxBoardSize; xAxis++) {
                        if (solutionGrid[yAxis][xAxis].equals("")) {
                            playerGrid[yAxis][xAxis] = "";
                            confirmedGrid[yAxis][xAxis] = "";
                        }
                        if (!confirmedGrid[yAxis][xAxis].equals("")) {
                            confirmedGrid[yAxis][xAxis] = solutionGrid[yAxis][xAxis];
                            playerGrid[yAxis][xAxis] = solutionGrid[yAxis][xAxis];
                        }
                        if (!playerGrid[yAxis][xAxis].equals(""))
                            buttonGrid[yAxis][xAxis].setText(playerGrid[yAxis][xAxis]);
                        if (!confirmedGrid[yAxis][xAxis].equals(""))
                            buttonGrid[yAxis][xAxis].setBackgroundResource(selectedColorRes);
                    }
                }
            }
            data.close();
            if (!packageHash.equals(expectedHash)) {
                for (int x = 0; x < boardSize; x++) {
                    for (int y = 0; y < boardSize; y++) {
                        if(solutionGrid[x][y].equals("")) {
                            solutionGrid[x][y] = " ";
                        }
                    }
                }
            }
            // The level number and the helps left are shown as labels.
            ttsValueText = (TextView) findViewById(R.id.txtTTSValue);
            helpValueText = (TextView) findViewById(R.id.txtHelpValue);
            ttsValueText.setText(level.toString());
            helpValueText.setText(helpCount.toString());

            int currentConfiguredBoardSize = configuredBoardSize;

            // Hides every cell whose first or second index is at or beyond the level's size,
            // leaving a square of the configured size visible.
            for (int x = 0; x < maxBoardSize; x++) {
                for (int y = 0; y < maxBoardSize; y++) {
                    if (x > (currentConfiguredBoardSize - 1)) {
                        buttonGrid[x][y].setVisibility(View.GONE);
                    }
                    if (y > (currentConfiguredBoardSize - 1)) {
                        buttonGrid[x][y].setVisibility(View.GONE);
                    }
                }
            }

            // The keyboard layout has two rows of six keys, ids keyboard_0000 to keyboard_0105.
            // configuredBoardSize / 2 is integer division before the round, and odd sizes add 1,
            // so board 9 gives k = 5 and hides column 5 of both rows, leaving the 10 keys
            // setupKeyboard fills. Board 12 gives k = 6 and hides nothing.
            int k = Math.round(configuredBoardSize / 2);
            if (configuredBoardSize % 2 != 0) {
                k += 1;
            }
            for (int x = 0; x < 2; x++) {
                for (int y = k; y < 6; y++) {
                    @SuppressLint("DiscouragedApi")
                    int resID = getResources().getIdentifier("keyboard_" + (x < 10 ? '0' + Integer.toString(x) : Integer.toString(x)) + (y < 10 ? '0' + Integer.toString(y) : Integer.toString(y)), "id", getPackageName());
                    ((Button) findViewById(resID)).setVisibility(View.GONE);
                }
            }

            // Also hides the containers llb_x for each x at or beyond the level's size.
            for (int x = 0; x < maxBoardSize; x++) {
               if((x > (currentConfiguredBoardSize - 1))){
                   @SuppressLint("DiscouragedApi")
                   int resID = getResources().getIdentifier("llb_" + Integer.toString(x), "id", getPackageName());
                   ((LinearLayout) findViewById(resID)).setVisibility(View.GONE);
               }
            }

            // From here on, loops and bounds checks use the level's size instead of 12.
            boardSize = currentConfiguredBoardSize;

            // isAlive is checked because adding a listener to a dead ViewTreeObserver throws.
            rootView = findViewById(R.id.activity_game);
            ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new BoardLayoutListener(this));
            }
        }

        // Repeats the hash check outside the board block; on a mismatch the activity finishes.
        if(!md5(getPackageName().toString()).equals(expectedHash)) {
            finish();
        }

        // The padding view is given the banner's height in pixels, converted from the dp size that
        // getAdSize returns.
        adPaddingLayout = findViewById(R.id.adView_padding);
        adPaddingLayoutParams = adPaddingLayout.getLayoutParams();
        AdSize adSize = getAdSize();
        adPaddingLayoutParams.height = adSize.getHeightInPixels(this);
        adPaddingLayout.setLayoutParams(adPaddingLayoutParams);

        // Mobile ads initialization
        AdsInitializationListener initializationListener = new AdsInitializationListener();
        MobileAds.initialize(this, initializationListener);

        adContainer = findViewById(R.id.adViewContainer);

        // BannerAdLoader is queued on adContainer to run later on the UI thread rather than during
        // onCreate.
        adContainer.post(
                new BannerAdLoader(this));

        // The interstitial and rewarded ads load asynchronously, and each callback receives this
        // activity.
        InterstitialAd.load(getApplicationContext(), interstitialAdUnitId, new AdRequest.Builder().build(),
                new InterstitialLoadCallback(this));


        RewardedAd.load(this, rewardedAdUnitId, new AdRequest.Builder().build(), new RewardedLoadCallback(this));


    }

    @Override
    public final void onDestroy() {
        // Destroys the banner if one exists and releases the shared SoundPlayer before the
        // activity goes away.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        SoundPlayer.release();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (bannerAdView != null) {
            bannerAdView.pause();
        }

        // Progress is saved on each pause unless the level is solved; saveHistory itself skips a
        // board with nothing typed.
        SoundPlayer.release();
        super.onPause();
        if (!isSolved) {
            saveHistory();
        }
    }

    @SuppressLint({"WrongConstant", "SourceLockedOrientationActivity"})
    @Override
    public final void onResume() {
        super.onResume();
        // Resumes the banner paused in onPause.
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }

    @Override
    public void onClick(View _view) {
        // Dispatches on the view's tag: "txtHowTo", "question", "button_icon", "keyboard", and
        // otherwise a cell. The tag is cast to String, so a view whose tag is missing or not a
        // String throws here.
        String stringTag = (String) _view.getTag();

        if(stringTag.equals("txtHowTo")){
            if(_view.getId() == R.id.txtHowTo){
                YoYo.with(Techniques.Wave).duration(300).playOn(howToText);
                showDialog("How To Play", "Klik pada kolom berwarna putih , akan muncul pertanyaan." +
                        " Jika anda tidak bisa menjawab maka gunakan bantuan karakter , atau reward program, bisa juga menghubungi teman anda. Beberapa aturan : " +
                        "1) 1 karakter yang benar bernilai 1 point. " +
                        "2) Jika menggunakan karakter bantuan maka point akan dikurangi 3 point per karakter bantuan " +
                        "3) Jika menggunakan reward program maka akan mengurangi point senilai 6 point per view-nya." +
                        " Jadi gunakan dengan bijak");
            }
        } else if (stringTag.equals("question")) {
            if (_view.getId() == R.id.question) {
                // Opens a dialog with the full clue, since the question button shows a truncated
                // version.
                questionDialogBuilder = new AlertDialog.Builder(this);
                questionPopupView = getLayoutInflater().inflate(R.layout.activity_custom_popup_question, null);
                questionDialogBuilder.setView(questionPopupView);
                questionDialogBuilder.setCancelable(true);
                questionDialogBuilder.setTitle("Pertanyaan");
                questionPopupText = (Button) questionPopupView.findViewById(R.id.question_popup_text);
                Typeface javaneseFont = JavaneseFont.get(this);
                questionPopupText.setTypeface(javaneseFont);
                questionPopupText.setText(questionText);
                questionDialogBuilder.setPositiveButton("OK", new EmptyClickListener());
                questionDialogBuilder.create().show();
            }
        } else if (stringTag.equals("button_icon")) {
            // Icon views are cast to LinearLayout here, so each icon id must belong to a
            // LinearLayout.
            selectedIconLayout[0] = ((LinearLayout) findViewById(_view.getId()));
            int iconId = _view.getId();

            if (iconId == R.id.button_icon_ads) {
                YoYo.with(Techniques.Wave).duration(300).playOn(selectedIconLayout[0]);
                // The reward dialog is offered only once rewardedAd is set;
                // AdsRewardConfirmListener handles its Ya button, and without an ad a wait message
                // shows instead.
                if (rewardedAd != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Bantuan Habis..");
                    builder.setCancelable(false);
                    builder.setMessage("Karakter bantuan anda telah habis digunakan. Anda yakin melihat iklan untuk membuka 3 karakter bantuan. Dan nilai point akan dikurangi 6 point ?");
                    builder.setIcon(R.drawable.icon_friend);
                    builder.setPositiveButton("Ya", new AdsRewardConfirmListener(this));
                    builder.setNegativeButton("No", new EmptyClickListener());
                    Dialog alertDialog = builder.create();
                    alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    alertDialog.show();
                    alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                } else {
                    Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                    showDialog("Reward Program", "Reward program belum dapat diakses. Tunggu beberapa saat lagi");
                }
            } else if (iconId == R.id.button_icon_backspace) {
                YoYo.with(Techniques.Wave).duration(300).playOn(selectedIconLayout[0]);
                // Backspace clears the cursor cell only when it has a solution letter and is not
                // confirmed. It then steps the cursor back one cell along the direction if that
                // cell holds a letter, confirmed or not, so at a word's first cell the cursor
                // stays put.
                if (!solutionGrid[currentRow][currentCol].equals("") && confirmedGrid[currentRow][currentCol].equals("")) {
                    playerGrid[currentRow][currentCol] = "";
                    highlightWord(wordStartRow, wordStartCol, answerText);
                    buttonGrid[currentRow][currentCol].setText("");
                    buttonGrid[currentRow][currentCol].setBackgroundResource(highlightRes);
                }

                if (direction.equals("h")) {
                    if ((currentRow - 1) >= 0 && (currentRow - 1) < boardSize && !solutionGrid[currentRow - 1][currentCol].equals("")) {
                        if (confirmedGrid[currentRow - 1][currentCol].equals("")) {
                            currentRow--;
                            highlightWord(wordStartRow, wordStartCol, answerText);
                            buttonGrid[currentRow][currentCol].setBackgroundResource(highlightRes);
                        } else {
                            currentRow--;
                            highlightWord(wordStartRow, wordStartCol, answerText);
                            buttonGrid[currentRow][currentCol].setBackgroundResource(highlightRes);
                        }
                    }
                } else if (direction.equals("v")) {
                    if ((currentCol - 1) >= 0 && (currentCol - 1) < boardSize && !solutionGrid[currentRow][currentCol - 1].equals("")) {
                        if (confirmedGrid[currentRow][currentCol - 1].equals("")) {
                            currentCol--;
                            highlightWord(wordStartRow, wordStartCol, answerText);
                            buttonGrid[currentRow][currentCol].setBackgroundResource(highlightRes);
                        } else {
                            currentCol--;
                            highlightWord(wordStartRow, wordStartCol, answerText);
                            buttonGrid[currentRow][currentCol].setBackgroundResource(highlightRes);
                        }
                    }
                }
            } else if (iconId == R.id.button_icon_friend) {
                YoYo.with(Techniques.Wave).duration(300).playOn(selectedIconLayout[0]);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text gives the clue, the translation, the answer's length and the
                // store link for this package.
                String shareText = "TTS. Pertanyaan : " + questionText + translation
                        + " . Jawaban terdiri dari " + answerText.length()
                        + " huruf . Anda tahu jawabannya ? . #ttsaksarajawa "
                        + Uri.parse(String.format("%s?id=%s", "https://play.google.com/store/apps/details", getPackageName())).toString();
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "TTS Aksara Jawa");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(shareIntent, "Share Using"));
            } else if (iconId == R.id.button_icon_help) {
                YoYo.with(Techniques.Wave).duration(300).playOn(selectedIconLayout[0]);
                // With helps left, the cursor cell is revealed at once. With none, the rewarded-ad
                // offer shows if an ad is loaded, and otherwise a wait message.
                if (helpCount > 0) {
                    if (helpCount == -15) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Warning ...");
                        builder.setCancelable(false);
                        builder.setMessage("Anda yakin akan menggunakan bantuan. Setiap 1 karakter bantuan , nilai anda akan dikurangi 3 point");
                        builder.setIcon(R.drawable.icon_friend);
                        builder.setPositiveButton("Ya", new HelpConfirmListener(this));
                        builder.setNegativeButton("Tidak", new EmptyClickListener());
                        Dialog alertDialog = builder.create();
                        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        alertDialog.show();
                        alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    } else {
                        revealLetter();
                    }
                } else if (rewardedAd != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Bantuan Habis..");
                    builder.setCancelable(false);
                    builder.setMessage("Karakter bantuan anda telah habis digunakan. Anda yakin melihat iklan untuk membuka 3 karakter bantuan. Dan nilai point akan dikurangi 6 point ?");
                    builder.setIcon(R.drawable.icon_friend);
                    builder.setPositiveButton("Ya", new AdsRewardConfirmListener(this));
                    builder.setNegativeButton("Tidak", new EmptyClickListener());
                    Dialog alertDialog = builder.create();
                    alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    alertDialog.show();
                    alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                } else {
                    Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                    showDialog("Reward Program", "Reward program belum dapat diakses. Tunggu beberapa saat lagi");
                }
            }
        } else {
            if (stringTag.equals("keyboard")) {
                // Keyboard keys are looked up by the clicked view's id to read their letter.
                selectedKeyboardButton[0] = ((Button) findViewById(_view.getId()));
                YoYo.with(Techniques.Wave).duration(300).playOn(selectedKeyboardButton[0]);
                // A letter is written only into an unconfirmed cell that has a solution letter. A
                // confirmed cell keeps its letter and is shaken for longer instead.
                if (confirmedGrid[currentRow][currentCol].equals("")) {
                    if (!solutionGrid[currentRow][currentCol].equals("")) {
                        buttonGrid[currentRow][currentCol].setText(selectedKeyboardButton[0].getText());
                        playerGrid[currentRow][currentCol] = (String) selectedKeyboardButton[0].getText();
                    }
                } else {
                    YoYo.with(Techniques.Wave).duration(700).playOn(buttonGrid[currentRow][currentCol]);
                }

                // checkWord tests the active word, and highlightFilledCells then repaints
                // confirmed cells, including any that checkWord just locked.
                checkWord();
                highlightFilledCells();

                // Find the start of the crossing word through the current cell
                int x = currentRow, y = currentCol;
                // For "h" the walk goes back along the second index to find a "v" word through the
                // cursor, and for "v" back along the first index to find an "h" word. Example:
                // cursor 4,6 in "h", with letters at 4,5 and 4,4 but not at 4,3, stops at 4,4 and
                // looks for a "v" question there.
                String orientation = "";

                if (direction.equals("h")) {
                    while (y >= 0 && y - 1 >= 0 && !solutionGrid[x][y - 1].equals("")) {
                        y--;
                    }

                    orientation = "v";
                } else if (direction.equals("v")) {
                    while (x >= 0 && x - 1 >= 0 && !solutionGrid[x - 1][y].equals("")) {
                        x--;
                    }

                    orientation = "h";
                } else {
                    x = 0;
                    y = 0;
                    orientation = "v";
                }

                String answer = "";

                // Finds a question that starts at that cell in the crossing direction. If none
                // matches, answer stays empty and the crossing check is skipped; if one does, a
                // single letter can complete the crossing word as well as the active one.
                for (int i = 0; i < questions.size(); i++) {
                    String dir = (String) ((Question) questions.get(i)).orientation;
                    int row = (int) ((Question) questions.get(i)).row;
                    int col = (int) ((Question) questions.get(i)).col;

                    if (x == row && y == col && dir.equals(orientation)) {
                        answer = (String) ((Question) questions.get(i)).answer;
                        break;
                    }
                }

                if (!answer.equals("")) {
                    Integer row = x, col = y;
                    boolean answerCorrect = true;
                    int wordLength = answer.length();

                    // The length is capped at boardSize, and the letters compared come from
                    // playerGrid along the crossing direction.
                    if (wordLength > boardSize) {
                        wordLength = boardSize;
                    }

                    for (int a = 0; a < wordLength; a++) {
                        if (orientation.equals("h")) {
                            if (!playerGrid[row + a][col].equals(Character.toString(answer.charAt(a)))) {
                                answerCorrect = false;
                            }
                        } else if (orientation.equals("v")) {
                            if (!playerGrid[row][col + a].equals(Character.toString(answer.charAt(a)))) {
                                answerCorrect = false;
                            }
                        }
                    }

                    if (answerText.length() == 1) {
                        if (!playerGrid[row][col].equals(Character.toString(answerText.charAt(0)))) {
                            answerCorrect = false;
                        }
                    }

                    // A correct crossing word is locked, recoloured and waved at once, and the
                    // right sound plays if enabled.
                    if (answerCorrect) {
                        for (int a = 0; a < wordLength; a++) {
                            if (orientation.equals("h")) {
                                confirmedGrid[row + a][col] = playerGrid[row + a][col];
                                buttonGrid[row + a][col].setBackgroundResource(selectedColorRes);
                                YoYo.with(Techniques.Wave).duration(300).playOn(buttonGrid[row + a][col]);
                            } else if (orientation.equals("v")) {
                                confirmedGrid[row][col + a] = playerGrid[row][col + a];
                                buttonGrid[row][col + a].setBackgroundResource(selectedColorRes);
                                YoYo.with(Techniques.Wave).duration(300).playOn(buttonGrid[row][col + a]);
                            }
                        }

                        if (answerText.length() == 1) {
                            confirmedGrid[row][col] = playerGrid[row][col];
                        }

                        // The previous player is released before a new one is created, so sounds
                        // do not overlap; "sound_right" defaults to on.
                        SoundPlayer.release();
                        if (getSharedPreferences("Data",

                                MODE_PRIVATE).getBoolean("sound_right", true)) {
                            SoundPlayer.player = MediaPlayer.create(this, R.raw.right);
                            SoundPlayer.player.start();
                        }
                    }
                }

                // checkWin runs before the cursor moves, so a full board is scored on the last
                // typed letter.
                checkWin();

                // With skipFilledCells, the cursor moves forward to the next lettered cell that is
                // not confirmed, stopping at a blank cell or the board edge; without it, the
                // cursor moves one step if the next cell has a letter. Example in "h": cursor 2,5,
                // cell 3,5 confirmed and cell 4,5 open, so the cursor goes to 4,5.
                if (direction.equals("h")) {
                    if (skipFilledCells) {
                        if (skipFilledCells) {
                            for (int i = currentRow; i >= 0 && i < boardSize && (i + 1) >= 0 && (i + 1) < boardSize; i++) {
                                int nextRow = i + 1;

                                if (!solutionGrid[nextRow][currentCol].equals("") && confirmedGrid[nextRow][currentCol].equals("")) {
                                    highlightWord(wordStartRow, wordStartCol, answerText);
                                    currentRow = nextRow;
                                    buttonGrid[currentRow][currentCol].setBackgroundResource(highlightRes);
                                    break;
                                }

                                if (solutionGrid[nextRow][currentCol].equals("")) {
                                    break;
                                }
                            }
                        }
                    } else {
                        if ((currentRow + 1) >= 0 && (currentRow + 1) < boardSize && !solutionGrid[currentRow + 1][currentCol].equals("")) {
                            highlightWord(wordStartRow, wordStartCol, answerText);
                            currentRow++;
                            buttonGrid[currentRow][currentCol].setBackgroundResource(highlightRes);
                        }
                    }
                } else if (direction.equals("v")) {
                    if (skipFilledCells) {
                        if (skipFilledCells) {
                            for (int i = currentCol; i >= 0 && i < boardSize && (i + 1) >= 0 && (i + 1) < boardSize; i++) {
                                int nextCol = i + 1;

                                if (!solutionGrid[currentRow][nextCol].equals("") && confirmedGrid[currentRow][nextCol].equals("")) {
                                    highlightWord(wordStartRow, wordStartCol, answerText);
                                    currentCol = nextCol;
                                    buttonGrid[currentRow][currentCol].setBackgroundResource(highlightRes);
                                    break;
                                }

                                if (solutionGrid[currentRow][nextCol].equals("")) {
                                    break;
                                }
                            }
                        }
                    } else {
                        if ((currentCol + 1) >= 0 && (currentCol + 1) < boardSize && !solutionGrid[currentRow][currentCol + 1].equals("")) {
                            highlightWord(wordStartRow, wordStartCol, answerText);
                            currentCol++;
                            buttonGrid[currentRow][currentCol].setBackgroundResource(highlightRes);
                        }
                    }
                }

                // autoNext jumps on to the next empty cell, which happens only when checkWord
                // found the active word complete.
                if (autoNext) {
                    moveToNextEmptyCell();
                }
            } else {
                String identifier = String.valueOf(_view.getTag());
                selectedCellButton[0] = ((Button) findViewById(_view.getId()));
                selectedCellButton[0].setBackgroundResource(highlightRes);

                // Cell tags are "rrcc"
                if (identifier.length() == 4) {
                    // Tags "rrcc" give the two indices; "0311" gives 3 and 11.
                    int x = Integer.parseInt(identifier.substring(0, 2)), y = Integer.parseInt(identifier.substring(2, 4));
                    currentRow = x;
                    currentCol = y;
                    String orientation1 = "", orientation2 = "";

                    // orientation1 records a lettered neighbour along the first index and
                    // orientation2 one along the second; below, only whether each is empty
                    // matters.
                    if (((x - 1) < boardSize && (x - 1) >= 0) && !solutionGrid[x - 1][y].equals("")) {
                        orientation1 = "h1";
                    }

                    if (((x + 1) < boardSize && (x + 1) >= 0) && !solutionGrid[x + 1][y].equals("")) {
                        orientation1 = "h2";
                    }

                    if (((y - 1) < boardSize && (y - 1) >= 0) && !solutionGrid[x][y - 1].equals("")) {
                        orientation2 = "v1";
                    }

                    if (((y + 1) < boardSize && (y + 1) >= 0) && !solutionGrid[x][y + 1].equals("")) {
                        orientation2 = "v2";
                    }

                    // A cell with neighbours both ways is a crossing. With metode_orient on, the
                    // direction flips only when the same cell is tapped twice running; with it
                    // off, every tap flips it. A cell with neighbours one way takes that
                    // direction, and a cell with none keeps the previous one.
                    if ((!orientation1.equals(""))
                            && (!orientation2.equals(""))) {
                        if (useAlternateOrientation) {
                            if ((lastRow == x) && (lastCol == y)) {
                                if (direction.equals("h")) {
                                    direction = "v";
                                } else {
                                    direction = "h";
                                }
                            }
                        } else {
                            if (direction.equals("h")) {
                                direction = "v";
                            } else {
                                direction = "h";
                            }
                        }
                    } else {
                        if ((!orientation1.equals(""))) {
                            direction = "h";
                        } else if ((!orientation2.equals(""))) {
                            direction = "v";
                        }
                    }

                    int yn = y;
                    int xn = x;

                    // Walks back from the tapped cell to the word's first cell along the chosen
                    // direction.
                    if (direction.equals("h")) {
                        while (xn >= 0 && xn - 1 >= 0 && !solutionGrid[xn - 1][yn].equals("")) {
                            xn--;
                        }
                    } else if (direction.equals("v")) {
                        while (yn >= 0 && yn - 1 >= 0 && !solutionGrid[xn][yn - 1].equals("")) {
                            yn--;
                        }
                    } else {
                        xn = 0;
                        yn = 0;
                    }

                    buttonGrid[xn][yn].setBackgroundColor(Color.MAGENTA);
                    wordStartRow = xn;
                    wordStartCol = yn;
                    String fetchedAnswer = "";
                    boolean answerNotFound = true;
                    // Matches the question by start cell and direction and takes its clue and
                    // answer.
                    for (int i = 0; i < questions.size(); i++) {
                        String question = (String) ((Question) questions.get(i)).question;
                        String secondQuestion = (String) ((Question) questions.get(i)).secondQuestion;
                        fetchedAnswer = (String) ((Question) questions.get(i)).answer;
                        String orientation = (String) ((Question) questions.get(i)).orientation;
                        int row = (int) ((Question) questions.get(i)).row;
                        int col = (int) ((Question) questions.get(i)).col;

                        if ((wordStartRow == row) && (wordStartCol == col) && (orientation.equals(direction))) {
                            questionText = question;

                            if (showSecondQuestion) {
                                if (secondQuestion.length() > 0) {
                                    questionText = question + " (" + secondQuestion + ")";
                                }
                            }

                            answerText = fetchedAnswer;
                            answerNotFound = false;
                            break;
                        }
                    }

                    // Fall back to a single-letter question starting at this cell
                    if (answerNotFound == true) {
                        // If neither search matches, questionText and answerText keep the previous
                        // word's values.
                        for (int i = 0; i < questions.size(); i++) {
                            String question = (String) ((Question) questions.get(i)).question;
                            String secondQuestion = (String) ((Question) questions.get(i)).secondQuestion;
                            fetchedAnswer = (String) ((Question) questions.get(i)).answer;
                            int row = (int) ((Question) questions.get(i)).row;
                            int col = (int) ((Question) questions.get(i)).col;

                            if ((wordStartRow == row) && (wordStartCol == col)) {
                                if (fetchedAnswer.length() == 1) {
                                    questionText = question;

                                    if (showSecondQuestion) {
                                        if (secondQuestion.length() > 0) {
                                            questionText = question + " (" + secondQuestion + ")";
                                        }
                                    }

                                    answerText = fetchedAnswer;
                                    break;
                                }
                            }
                        }
                    }

                    // Every lettered cell is reset to the plain background first. Confirmed cells,
                    // the active word and the tapped cell are then painted in that order, so each
                    // layer shows over the last, and the keyboard is rebuilt for the new answer.
                    for (int cy = 0; cy < boardSize; cy++) {
                        for (int cx = 0; cx < boardSize; cx++) {
                            if (!solutionGrid[cx][cy].equals(""))
                                buttonGrid[cx][cy].setBackgroundResource(R.drawable.word_normal);
                        }
                    }

                    questionButton.setText(truncateText(questionText));
                    highlightFilledCells();
                    highlightWord(xn, yn, answerText);
                    buttonGrid[x][y].setBackgroundResource(highlightRes);
                    setupKeyboard();

                    // Remembered so the next tap on the same crossing cell can flip the direction.
                    lastRow = currentRow;
                    lastCol = currentCol;
                }
            }
        }
    }

    public final void moveToNextEmptyCell() {
        // Runs only after checkWord found the active word complete.
        if(wordComplete) {
            boolean cellEmpty = false;
            Integer wordStartRowNoWhere = 0, wordStartColNoWhere = 0;

            // Scans the second index from the active word's start column to the end and, within
            // each column, the first index from 0, looking for the first lettered cell with
            // nothing typed. Once a cell is found, the outer loop keeps running but skips its
            // inner scan.
            for (int cX = wordStartCol; cX < boardSize; cX++) {
                if (!cellEmpty) {
                    for (int cY = 0; cY < boardSize; cY++) {
                        if ((!solutionGrid[cY][cX].equals("")) && (playerGrid[cY][cX].equals(""))) {
                            cellEmpty = true;
                            wordStartRowNoWhere = cY;
                            wordStartColNoWhere = cX;
                            break;
                        }
                    }
                }
            }


            // If nothing turned up, the scan repeats from column 0, wrapping around the board.
            if (!cellEmpty) {
                for (int cX = 0; cX < boardSize; cX++) {
                    if (!cellEmpty) {
                        for (int cY = 0; cY < boardSize; cY++) {
                            if ((!solutionGrid[cY][cX].equals("")) && (playerGrid[cY][cX].equals(""))) {
                                cellEmpty = true;
                                wordStartRowNoWhere = cY;
                                wordStartColNoWhere = cX;
                                break;
                            }
                        }
                    }
                }
            }

            // When no empty cell exists, the indices stay at 0,0, and the jump happens only if
            // that cell holds a letter.
            if (!solutionGrid[wordStartRowNoWhere][wordStartColNoWhere].equals("")) {
                // performClick runs the cell branch of onClick, which picks the direction and the
                // word through that cell and sets wordStartRow and wordStartCol; the cursor is
                // then put on that word's first cell.
                buttonGrid[wordStartRowNoWhere][wordStartColNoWhere].performClick();
                highlightWord(wordStartRow, wordStartCol, answerText);
                buttonGrid[wordStartRow][wordStartCol].setBackgroundResource(highlightRes);
                currentRow = wordStartRow;
                currentCol = wordStartCol;

                // With auto_next_empty on, the cursor moves on to the first cell of the new word
                // that has nothing typed.
                if (autoNextEmpty) {
                    int sX = wordStartRow, sY = wordStartCol;

                    if (confirmedGrid[sX][sY].equals("")) {
                        buttonGrid[sX][sY].setBackgroundResource(R.drawable.word_edit);
                    } else {
                        buttonGrid[sX][sY].setBackgroundResource(R.drawable.word_select_right);
                    }

                    for (int i = 0; i < answerText.length(); i++) {
                        if (direction.equals("h")) {
                            if (!solutionGrid[sX + i][sY].equals("") && playerGrid[sX + i][sY].equals("")) {
                                wordStartRowNoWhere = sX + i;
                                wordStartColNoWhere = sY;
                                break;
                            }
                        } else if (direction.equals("v")) {
                            if (!solutionGrid[sX][sY + i].equals("") && playerGrid[sX][sY + i].equals("")) {
                                wordStartRowNoWhere = sX;
                                wordStartColNoWhere = sY + i;
                                break;
                            }
                        }
                    }

                    if (!solutionGrid[wordStartRowNoWhere][wordStartColNoWhere].equals("")) {
                        buttonGrid[wordStartRowNoWhere][wordStartColNoWhere].setBackgroundResource(highlightRes);
                        currentRow = wordStartRowNoWhere;
                        currentCol = wordStartColNoWhere;
                    }
                }
            }
        }
    }

    public final String truncateText(String orig) {
        // Texts over 52 characters are cut to 52, plus " ...". The cut is 51 when the character at
        // index 52 is a low surrogate, so a surrogate pair is not split. A 60-character clue
        // becomes 52 + 4 = 56 characters. Shorter texts get the translation appended instead, so a
        // cut clue shows no translation.
        if (orig.length() > 52) {
            int nCharNum = 52;

            if (Character.isLowSurrogate(orig.charAt(nCharNum))) {
                nCharNum -= 1;
            }

            return orig.substring(0, Math.min(orig.length(), nCharNum)) + " ...";
        } else {
            return orig + translation;
        }
    }

    public final void setupKeyboard() {
        // The key count is the level's size rounded up to an even number, so the keys split into
        // two equal rows; board 9 gives 10.
        keyboardSize = configuredBoardSize;

        if (keyboardSize % 2 != 0) {
            keyboardSize += 1;
        }

        String chars = "";

        // The "asing" value chooses the character pool: empty gives the plain Latin pool, "asing"
        // the second literal pool, and anything else the third.
        if (alphabet.equals("")) {
            chars = "abcdefghijklmnopqrstuvwzyz";
        } else if (alphabet.equals("asing")) {
            chars = "的一是不了在人有我他这个们中来上大和国说时出会你对生能子那下年后作里家多么去学都同现没面起看天分好小些样她本前开想机十工明三关点高很见什二果西月话回老先儿东水名几认系气打女四电少太再做期五书听住北觉师";
        } else {
            chars = "aāáǎàbcdeēéěèfghiīíǐìjklmnoōóǒòpqrstuūúǔùvwzyz";
        }

        // Random filler keys are drawn first, then the first slots are overwritten with the
        // answer's letters, so each letter gets a key when the answer fits. Example: 10 keys and
        // answer "kopi" put k, o, p and i in slots 0 to 3, with six random characters after them.
        Random r = new Random();

        String[] keyboardArray = new String[keyboardSize];

        for (int i = 0; i < keyboardSize; i++) {
            keyboardArray[i] = Character.toString(chars.charAt(r.nextInt(chars.length())));
        }

        int wordLength = answerText.length();

        if (wordLength > keyboardSize) {
            wordLength = keyboardSize;
        }

        for (int i = 0; i < wordLength; i++) {
            keyboardArray[i] = Character.toString(answerText.charAt(i));
        }

        // Each slot is swapped with a random slot, scattering the answer letters among the filler.
        for (int i = 0; i < keyboardSize; i++) {
            int randomIndex = r.nextInt(keyboardSize);
            String temp = keyboardArray[i];
            keyboardArray[i] = keyboardArray[randomIndex];
            keyboardArray[randomIndex] = temp;
        }

        // Key ids keyboard_0xyy map to index x * k + y, so row 0 holds 0 to k-1 and row 1 holds k
        // to 2k-1; with k = 5, keyboard_0103 is index 8.
        int k = Math.round(keyboardSize / 2);

        if (keyboardSize % 2 != 0) {
            k += 1;
        }

        for (int x = 0; x < 2; x++) {
            for (int y = 0; y < k; y++) {
                int aI = (x * k) + y;

                @SuppressLint("DiscouragedApi")
                int resID = getResources().getIdentifier("keyboard_" + (x < 10 ? '0' + Integer.toString(x) : Integer.toString(x)) + (y < 10 ? '0' + Integer.toString(y) : Integer.toString(y)), "id", getPackageName());
                keyboardButtons[aI] = ((Button) findViewById(resID));
                keyboardButtons[aI].setOnClickListener(this);
                Log.d("Random Keyboard : ", "aI = " + aI);
            }
        }

        // Removing the transformation method keeps the key labels from showing upper-cased.
        for (int i = 0; i < keyboardSize; i++) {
            keyboardButtons[i].setTransformationMethod(null);
            keyboardButtons[i].setText(keyboardArray[i]);
            keyboardButtons[i].setBackgroundResource(keyboardBackgroundRes);
        }
    }

    public final void checkWord() {
        // Compares the active word's typed letters with answerText along direction, stopping at
        // the first mismatch, with the length capped at boardSize. An empty answerText counts as
        // complete.
        boolean answerCorrect = true;
        int wordLength = answerText.length();

        if (wordLength > boardSize) {
            wordLength = boardSize;
        }

        for (int i = 0; i < wordLength; i++) {
            if (direction.equals("h")) {
                if (!playerGrid[wordStartRow + i][wordStartCol].equals(Character.toString(answerText.charAt(i)))) {
                    answerCorrect = false;
                    break;
                }
            } else if (direction.equals("v")) {
                if (!playerGrid[wordStartRow][wordStartCol + i].equals(Character.toString(answerText.charAt(i)))) {
                    answerCorrect = false;
                    break;
                }
            }
        }

        if (answerText.length() == 1) {
            if (!playerGrid[wordStartRow][wordStartCol].equals(Character.toString(answerText.charAt(0)))) {
                answerCorrect = false;
            }
        }

        // Stored for moveToNextEmptyCell, which acts only on a complete word.
        wordComplete = answerCorrect;

        // A complete word is locked in confirmedGrid and waved. Its backgrounds are left to the
        // caller, such as highlightFilledCells after a key press.
        if (answerCorrect) {
            for (int i = 0; i < wordLength; i++) {
                if (direction.equals("h")) {
                    confirmedGrid[wordStartRow + i][wordStartCol] = playerGrid[wordStartRow + i][wordStartCol];
                    YoYo.with(Techniques.Wave).duration(300).playOn(buttonGrid[wordStartRow + i][wordStartCol]);
                } else if (direction.equals("v")) {
                    confirmedGrid[wordStartRow][wordStartCol + i] = playerGrid[wordStartRow][wordStartCol + i];
                    YoYo.with(Techniques.Wave).duration(300).playOn(buttonGrid[wordStartRow][wordStartCol + i]);
                }
            }

            if (answerText.length() == 1) {
                confirmedGrid[wordStartRow][wordStartCol] = playerGrid[wordStartRow][wordStartCol];
            }

            SoundPlayer.release();
            if (getSharedPreferences("Data",

                    MODE_PRIVATE).getBoolean("sound_right", true)) {
                SoundPlayer.player = MediaPlayer.create(this, R.raw.right);
                SoundPlayer.player.start();
            }
        }
    }

    public final void highlightWord(int startRow, int startCol, String highlightedWord) {
        // Paints the word's cells along the direction field, not a parameter: unconfirmed cells
        // get word_edit and confirmed ones word_select_right. Callers then repaint the cursor cell
        // with highlightRes.
        int wordLength = highlightedWord.length();

        for (int i = 0; i < wordLength; i++) {
            if (direction.equals("h")) {
                if (confirmedGrid[startRow + i][startCol].equals(""))
                    buttonGrid[startRow + i][startCol].setBackgroundResource(R.drawable.word_edit);
                else
                    buttonGrid[startRow + i][startCol].setBackgroundResource(R.drawable.word_select_right);
            } else if (direction.equals("v")) {
                if (confirmedGrid[startRow][startCol + i].equals(""))
                    buttonGrid[startRow][startCol + i].setBackgroundResource(R.drawable.word_edit);
                else
                    buttonGrid[startRow][startCol + i].setBackgroundResource(R.drawable.word_select_right);
            }
        }
    }

    public final void highlightFilledCells() {
        // Confirmed cells get selectedColorRes over whatever they showed, so highlightWord must
        // come after this call when the active word should stand out, as it does after a cell tap.
        for (int y = 0; y < boardSize; y++) {
            for (int x = 0; x < boardSize; x++) {
                if (!confirmedGrid[x][y].equals("")) {
                    buttonGrid[x][y].setBackgroundResource(selectedColorRes);
                }
            }
        }
    }

    public final void saveHistory() {
        // Saves only if some cell within boardSize has a typed letter, so an untouched level
        // leaves no row.
        boolean addHistory = false;
        for (int x = 0; x < boardSize; x++) {
            for (int y = 0; y < boardSize; y++) {
                if (!playerGrid[x][y].equals("")) {
                    addHistory = true;
                    break;
                }
            }
        }

        if (addHistory) {
            // The old row for this level is deleted before the new one is inserted, so this method
            // keeps one row per level. The grids go in as Gson JSON of the full arrays, which
            // onCreate parses back by column position.
            Gson g = new GsonBuilder().create();
            String dataArray = g.toJson(playerGrid);
            String helperDataArray = g.toJson(confirmedGrid);
            dbHelper.deleteHistory(level.toString());
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("ID", level.toString());
            contentValues.put("PUZZLEARRAY", dataArray);
            contentValues.put("HELPINT", helpCount.toString());
            contentValues.put("HELPINT_USED", helpUsedCount.toString());
            contentValues.put("PUZZLEARRAYRIGHT", helperDataArray);
            database.insert("history_table", null, contentValues);
        }
    }

    public final void showDialog(String title, String message) {
        // The window is made not focusable before show, given the immersive flags, and then made
        // focusable again; showing a focusable window first would pull the system bars back into
        // view.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);

        Dialog alertDialog = builder.create();
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        alertDialog.show();
        alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public final void revealLetter() {
        // Reveals the cursor cell only if it has a solution letter and is not yet confirmed, which
        // spends one help and adds 3 to helpUsedCount. The cursor then moves one step forward if
        // the next cell has a letter, even when nothing was revealed.
        if (!solutionGrid[currentRow][currentCol].equals("") && confirmedGrid[currentRow][currentCol].equals("")) {
            playerGrid[currentRow][currentCol] = solutionGrid[currentRow][currentCol];
            confirmedGrid[currentRow][currentCol] = solutionGrid[currentRow][currentCol];
            highlightWord(wordStartRow, wordStartCol, answerText);
            buttonGrid[currentRow][currentCol].setText(solutionGrid[currentRow][currentCol]);
            buttonGrid[currentRow][currentCol].setBackgroundResource(highlightRes);
            helpCount--;
            helpUsedCount = helpUsedCount + 3;
        }

        if (direction.equals("h")) {
            if ((currentRow + 1) >= 0 && (currentRow + 1) < boardSize && !solutionGrid[currentRow + 1][currentCol].equals("")) {
                if (confirmedGrid[currentRow + 1][currentCol].equals("")) {
                    currentRow++;
                    highlightWord(wordStartRow, wordStartCol, answerText);
                    buttonGrid[currentRow][currentCol].setBackgroundResource(highlightRes);
                } else {
                    currentRow++;
                    highlightWord(wordStartRow, wordStartCol, answerText);
                    buttonGrid[currentRow][currentCol].setBackgroundResource(highlightRes);
                }
            }
        } else if (direction.equals("v")) {
            if ((currentCol + 1) >= 0 && (currentCol + 1) < boardSize && !solutionGrid[currentRow][currentCol + 1].equals("")) {
                if (confirmedGrid[currentRow][currentCol + 1].equals("")) {
                    currentCol++;
                    highlightWord(wordStartRow, wordStartCol, answerText);
                    buttonGrid[currentRow][currentCol].setBackgroundResource(highlightRes);
                } else {
                    currentCol++;
                    highlightWord(wordStartRow, wordStartCol, answerText);
                    buttonGrid[currentRow][currentCol].setBackgroundResource(highlightRes);
                }
            }
        }

        // The label is updated, then checkWord and checkWin run, since a reveal can finish the
        // word or the board.
        helpValueText.setText(helpCount.toString());
        checkWord();
        checkWin();
    }

    public final void checkWin() {
        // isSolved holds only if every cell within boardSize matches the solution, blank cells
        // included.
        isSolved = true;
        for (int x = 0; x < boardSize; x++) {
            for (int y = 0; y < boardSize; y++) {
                if (!solutionGrid[x][y].equals(playerGrid[x][y])) {
                    isSolved = false;
                }
            }
        }

        // hasAnswer keeps a level with no letters, such as one whose asset failed to load, from
        // counting as won.
        boolean hasAnswer = false;

        for (int x = 0; x < boardSize; x++) {
            for (int y = 0; y < boardSize; y++) {
                if (!solutionGrid[x][y].equals("")) {
                    hasAnswer = true;
                    break;
                }
            }
        }

        if ((hasAnswer) && (isSolved)) {
            calculateScore();
            SoundPlayer.release();
            if (getSharedPreferences("Data",

                    MODE_PRIVATE).getBoolean("sound_win", true)) {
                SoundPlayer.player = MediaPlayer.create(this, R.raw.win);
                SoundPlayer.player.start();
            }

            // Unlocks the next level only when the player is at or past the highest unlocked one.
            // With unlocked 5, winning level 5 stores 6, while winning level 3 leaves it at 5.
            String levelInSharedPreference = GamePreferences.getUnlockedLevel(this).toString();
            Integer nextLevel = 1;
            if (!levelInSharedPreference.equals("")) {
                Integer currentLevel;
                currentLevel = Integer.parseInt(levelInSharedPreference);
                if ((level >= currentLevel)) {
                    nextLevel = currentLevel + 1;
                    GamePreferences.setUnlockedLevel(this, nextLevel);
                }
            } else {
                GamePreferences.setUnlockedLevel(this, nextLevel);
            }

            // Removes the saved progress, which onPause will not rewrite since isSolved is now
            // true, and replaces this level's score row in game_table.
            dbHelper.deleteHistory(level.toString());
            calculateScore();

            dbHelper.deleteHistory(level.toString());
            dbHelper.getWritableDatabase().delete("game_table", "ID = ?", new String[]{level.toString()});
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("ID", level.toString());
            contentValues.put("NILAI", score.toString());
            database.insert("game_table", null, contentValues);

            AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
            Dialog alertDialog;

            Random r = new Random();
            // An r.nextInt(10) value below 7, about 7 wins in 10, shows the rating-first dialog;
            // otherwise the continue-first dialog shows.
            int i1 = r.nextInt(10);

            if (i1 < 7) {
                builder.setTitle("Selamat...");
                builder.setCancelable(false);
                builder.setMessage("Anda memenangkan level : #" + level.toString() + " dengan Nilai: " + score.toString() + " . Sepertinya anda suka game ini. Ayo beri rating. Anda akan sangat membantu kami dengan memberikan rating 5 bintang .");
                builder.setIcon(R.drawable.icon_friend);
                builder.setPositiveButton("Beri Rating", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // finish runs before the store opens. The market scheme is tried first,
                        // and the web link is used when no app handles it.
                        finish();
                        try {
                            startActivity(buildStoreIntent("market://details"));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(buildStoreIntent("https://play.google.com/store/apps/details"));
                        }
                    }
                });
                builder.setNeutralButton("Lanjut", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // On the last level the activity just finishes. Otherwise level is
                        // incremented, the next level starts as a new GameActivity with CLEAR_TOP,
                        // and the interstitial shows if loaded.
                        if (GamePreferences.getLastLevel().intValue() == level.intValue()) {
                            finish();
                        } else {
                            level = level + 1;
                            Intent viewLevel = new Intent(GameActivity.this, GameActivity.class);
                            viewLevel.putExtra("KEY_LEVEL", level);
                            viewLevel.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(viewLevel);

                            if (interstitialAd != null) {
                                interstitialAd.show(GameActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                            }
                        }
                    }
                });

            } else {
                builder.setTitle("Selamat...");
                builder.setCancelable(false);
                builder.setMessage("Anda memenangkan level : #" + level.toString() + " dengan Nilai: " + score.toString());
                builder.setIcon(R.drawable.icon_friend);
                builder.setPositiveButton("Lanjut", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (GamePreferences.getLastLevel().intValue() == level.intValue()) {
                            finish();
                        } else {
                            level = level + 1;
                            Intent viewLevel = new Intent(GameActivity.this, GameActivity.class);
                            viewLevel.putExtra("KEY_LEVEL", level);
                            viewLevel.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(viewLevel);

                            if (interstitialAd != null) {
                                interstitialAd.show(GameActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                            }
                        }
                    }
                });
                // Kembali closes only the dialog, leaving the solved board on screen.
                builder.setNegativeButton("Kembali", new EmptyClickListener());
                builder.setNeutralButton("Rating", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        try {
                            startActivity(buildStoreIntent("market://details"));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(buildStoreIntent("https://play.google.com/store/apps/details"));
                        }
                    }
                });

            }

            alertDialog = builder.create();

            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            alertDialog.show();
            alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Score is the percentage of letters not paid for with help. 40 letters and 2 reveals
     * (helpUsedCount 6) give 34 * 100 / 40 = 85 by integer division. No letters, or none
     * remaining after help, gives 0.
     */
    public final void calculateScore() {
        // Counts the lettered cells within boardSize, which is the denominator of the score.
        int totalLetters = 0;
        for (int x = 0; x < boardSize; x++) {
            for (int y = 0; y < boardSize; y++) {
                if (!solutionGrid[x][y].equals(""))
                    totalLetters++;
            }
        }

        if (totalLetters != 0) {
            Integer lettersRemaining = totalLetters - helpUsedCount;

            if (lettersRemaining > 0) {
                score = Math.round((lettersRemaining) * 100 / totalLetters);
            } else {
                score = 0;
            }
        } else {
            score = 0;
        }
    }

    public final AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Ad width in dp: the pixel width divided by density, truncated.
        int adWidth = (int) (outMetrics.widthPixels / density);

        // Screen height in dp comes from the application context's resources, or from this
        // activity's when that context is null.
        Context context = getApplicationContext() != null ? getApplicationContext() : this;
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics;
        int screenHeight;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeight = -1;
        }

        AdSize adSize;
        // Falls back to AdSize.INVALID when display metrics are unavailable.
        if (screenHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Anchored banner height, capped at 15% of the screen height and at least 50
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int adHeight;
            // Height bands by width in dp: 360 wide gives 360 / 320 * 50 = 56.25, rounded to 56,
            // and 800 wide gives about 99 from the 728 by 90 ratio. The cap and floor then apply:
            // on a 640 dp tall screen the cap is min(90, 96) = 90, so 56 stays and 99 becomes 90.
            if (adWidth > 655) {
                adHeight = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round(adWidth / 320.0F * 50.0F);
            }
            adHeight = Math.max(Math.min(adHeight, maxHeight), 50);
            // The AdSize is in dp; onCreate converts its height to pixels for the padding view.
            adSize = new AdSize(adWidth, adHeight);
        }
        return adSize;
    }

    /**
     * The result is "<baseLink>?id=<this app's package>".
     * The flags open the store in its own task and keep it off the back stack.
     */
    public final Intent buildStoreIntent(String baseLink) {
        Uri uri = Uri.parse(String.format("%s?id=%s", baseLink, getPackageName()));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return goToMarket;
    }
}
