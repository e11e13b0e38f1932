/*
 * Reads and writes the player's unlocked level and colour index in the "Data" preferences, and
 * maps the colour index to a drawable. Every method looks the preferences up again through the
 * given context, so the class holds no state of its own.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.drametro.ttsaksarajawa.R;

/**
 * The player's progress and colour choice, kept in the "Data" preferences that the settings
 * screen writes.
 */
public final class GameData {
    /**
     * Order matters: colour index n uses entry n - 1.
     */
    private static final int[] BACKGROUNDS = {R.drawable.color_select_1, R.drawable.color_select_2,
            R.drawable.color_select_3, R.drawable.color_select_4, R.drawable.color_select_5, R.drawable.color_select_6};

    private static SharedPreferences data(Context context) {
        return context.getSharedPreferences("Data", Context.MODE_PRIVATE);
    }

    /** Button drawable of the chosen colour; an index outside 1..6 gives colour 1. */
    public static Integer getBackgroundRes(Context context) {
        int index = data(context).getInt("index_color", 1);
        // Index 3 gives color_select_3, while 0 or 7 fall back to color_select_1.
        return BACKGROUNDS[index >= 1 && index <= 6 ? index - 1 : 0];
    }

    /** The highest unlocked level, 1 at first. */
    public static Integer getCurrentLevel(Context context) {
        return data(context).getInt("level", 1);
    }

    public static void setCurrentLevel(Context context, int level) {
        // Stores the level exactly as given, with no check against the current level or the level
        // count.
        data(context).edit().putInt("level", level).apply();
    }

    /** The number of levels shipped in assets. */
    public static Integer getLevelCount() {
        // Fixed at 21, so the last pack of 20 holds only level 21.
        return 21;
    }
}
