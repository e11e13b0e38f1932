/*
 * Binds FlagClickListener to the metode_orient key, so a click saves that box's state.
 */
package common;

import com.drametro.ttsaksarajawa.SettingActivity;

/** Saves the metode_orient flag. */
public final class OrientMethodClickListener extends FlagClickListener {

    public OrientMethodClickListener(SettingActivity activity) {
        super(activity, "metode_orient");
    }
}
