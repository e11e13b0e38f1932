/*
 * Passes index 4 to ColorClickListener: a click stores colour 4 and checks box 4.
 */
package common;

import com.drametro.ttsaksarajawa.SettingActivity;

/** Chooses colour 4. */
public final class Color4ClickListener extends ColorClickListener {

    public Color4ClickListener(SettingActivity activity) {
        super(activity, 4);
    }
}
