/*
 * Passes index 1 to ColorClickListener: a click stores colour 1 and checks box 1.
 */
package common;

import com.drametro.ttsaksarajawa.SettingActivity;

/** Chooses colour 1. */
public final class Color1ClickListener extends ColorClickListener {

    public Color1ClickListener(SettingActivity activity) {
        super(activity, 1);
    }
}
