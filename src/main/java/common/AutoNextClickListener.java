/*
 * Binds FlagClickListener to the auto_next key, so a click saves that box's state.
 */
package common;

import com.drametro.ttsaksarajawa.SettingActivity;

/** Saves the auto_next flag. */
public final class AutoNextClickListener extends FlagClickListener {

    public AutoNextClickListener(SettingActivity activity) {
        super(activity, "auto_next");
    }
}
