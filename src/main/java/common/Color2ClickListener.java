/*
 * Passes index 2 to ColorClickListener: a click stores colour 2 and checks box 2.
 */
package common;

import com.drametro.ttsaksarajawa.SettingActivity;

/** Chooses colour 2. */
public final class Color2ClickListener extends ColorClickListener {

    public Color2ClickListener(SettingActivity activity) {
        super(activity, 2);
    }
}
