/*
 * Passes index 3 to ColorClickListener: a click stores colour 3 and checks box 3.
 */
package common;

import com.drametro.ttsaksarajawa.SettingActivity;

/** Chooses colour 3. */
public final class Color3ClickListener extends ColorClickListener {

    public Color3ClickListener(SettingActivity activity) {
        super(activity, 3);
    }
}
