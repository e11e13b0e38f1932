/*
 * Binds FlagClickListener to the sound_right key, so a click saves that box's state.
 */
package common;

import com.drametro.ttsaksarajawa.SettingActivity;

/** Saves the sound_right flag. */
public final class SoundRightClickListener extends FlagClickListener {

    public SoundRightClickListener(SettingActivity activity) {
        super(activity, "sound_right");
    }
}
