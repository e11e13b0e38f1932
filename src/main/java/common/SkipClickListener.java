/*
 * Binds FlagClickListener to the skip key, so a click saves that box's state.
 */
package common;

import com.drametro.ttsaksarajawa.SettingActivity;

/** Saves the skip flag. */
public final class SkipClickListener extends FlagClickListener {

    public SkipClickListener(SettingActivity activity) {
        super(activity, "skip");
    }
}
