/*
 * Binds FlagClickListener to the auto_next_empty key, so a click saves that box's checked state.
 */
package common;

import com.drametro.ttsaksarajawa.SettingActivity;

/** Saves the auto_next_empty flag. */
public final class AutoNextEmptyClickListener extends FlagClickListener {

    public AutoNextEmptyClickListener(SettingActivity activity) {
        super(activity, "auto_next_empty");
    }
}
