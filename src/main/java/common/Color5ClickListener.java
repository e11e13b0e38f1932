/*
 * Passes index 5 to ColorClickListener: a click stores colour 5 and checks box 5.
 */
package common;

import com.drametro.ttsaksarajawa.SettingActivity;

/** Chooses colour 5. */
public final class Color5ClickListener extends ColorClickListener {

    public Color5ClickListener(SettingActivity activity) {
        super(activity, 5);
    }
}
