/*
 * Forwards each call to GameData unchanged, so both sets of names read and write the same "Data"
 * preferences.
 */
package helper;

import android.content.Context;

import common.GameData;

/**
 * GameData's values under the names that GameActivity uses.
 */
public final class GamePreferences {

    public static Integer getSelectedColorResource(Context context) {
        return GameData.getBackgroundRes(context);
    }

    public static Integer getUnlockedLevel(Context context) {
        return GameData.getCurrentLevel(context);
    }

    public static void setUnlockedLevel(Context context, int level) {
        GameData.setCurrentLevel(context, level);
    }

    /**
     * Returns the same level count as GameData, currently 21.
     */
    public static Integer getLastLevel() {
        return GameData.getLevelCount();
    }
}
