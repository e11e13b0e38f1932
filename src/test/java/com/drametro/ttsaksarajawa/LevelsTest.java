/*
 * Loads every level that GameData counts from the app assets and checks each level's JSON. It
 * checks that the board is 5 to 12 cells wide and that every unescaped clue uses only characters
 * from U+A980 to U+A9DF. It checks that every answer is lowercase a to z and that laying each
 * answer across or down on a board-sized grid never runs off the board. It also checks that no
 * answer writes a different letter into a cell that another answer already filled. The second test
 * checks that MyRhinoBridge.unescape hands back input it cannot decode unchanged.
 */
package com.drametro.ttsaksarajawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import common.GameData;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    /** Reads each shipped level as GameActivity does: from its pack folder, as ISO-8859-1, unescaped. */
    @Test
    public void eachShippedLevelGivesAnswersThatFitItsBoardAndAgreeWhereTheyCross() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (int level = 1; level <= GameData.getLevelCount(); level++) {
            // Levels come in folders of twenty: level 1 gives (1+19)/20 = 1 and "1/0001.json",
            // level 20 gives 39/20 = 1, and level 21 gives 40/20 = 2 and "2/0021.json".
            String fileName = ((level + 19) / 20) + "/" + String.format("%04d", level) + ".json";
            InputStream inputStream = context.getAssets().open(fileName);
            // ISO-8859-1 turns every byte into one char and never fails, so the escape sequences
            // in the file reach unescape exactly as written.
            JSONObject reader = new JSONObject(new String(inputStream.readAllBytes(), StandardCharsets.ISO_8859_1));
            inputStream.close();
            assertEquals("", reader.getString("asing"));
            int board = reader.getInt("board");
            assertTrue(fileName, board >= 5 && board <= 12);
            // Indexed [x][y]; a null cell has not yet been written by any answer of this level.
            String[][] grid = new String[board][board];
            JSONArray questions = reader.getJSONArray("questions");
            for (int i = 0; i < questions.length(); i++) {
                JSONObject question = questions.getJSONObject(i);
                String clue = MyRhinoBridge.unescape(question.getString("q1"));
                // allMatch is true on an empty string, so an empty clue passes this check.
                assertTrue(fileName + " " + clue, clue.chars().allMatch(c -> c >= 0xA980 && c <= 0xA9DF));
                String answer = MyRhinoBridge.unescape(question.getString("answer"));
                // The regex needs at least one letter, so an empty answer fails here.
                assertTrue(fileName + " " + answer, answer.matches("[a-z]+"));
                boolean across = question.getString("o").equals("h");
                // Any orientation other than "h" or "v" fails the test.
                assertTrue(across || question.getString("o").equals("v"));
                for (int c = 0; c < answer.length(); c++) {
                    int x = question.getInt("x") + (across ? c : 0);
                    int y = question.getInt("y") + (across ? 0 : c);
                    assertTrue(fileName + " " + answer + " leaves the board", x < board && y < board);
                    String letter = answer.substring(c, c + 1);
                    // Two answers may share a cell only with the same letter; for example, "kali"
                    // across and "kuda" down from the same start both put "k" there.
                    assertTrue(fileName + " " + answer + " clashes", grid[x][y] == null || grid[x][y].equals(letter));
                    grid[x][y] = letter;
                }
            }
        }
    }

    @Test
    public void textThatCannotBeUnescapedStaysAsItIs() {
        // Expects the input back whole, escape sequence and quote included, rather than partly
        // decoded.
        assertEquals("%uA9A7\"", MyRhinoBridge.unescape("%uA9A7\""));
    }
}
