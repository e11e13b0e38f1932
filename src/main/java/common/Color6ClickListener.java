/*
 * Passes index 6 to ColorClickListener: a click stores colour 6 and checks box 6.
 */
package common;

import com.drametro.ttsaksarajawa.SettingActivity;

/** Chooses colour 6. */
public final class Color6ClickListener extends ColorClickListener {

    public Color6ClickListener(SettingActivity activity) {
        super(activity, 6);
    }
}
