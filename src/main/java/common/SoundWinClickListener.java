/*
 * Binds FlagClickListener to the sound_win key, so a click saves that box's state.
 */
package common;

import com.drametro.ttsaksarajawa.SettingActivity;

/** Saves the sound_win flag. */
public final class SoundWinClickListener extends FlagClickListener {

    public SoundWinClickListener(SettingActivity activity) {
        super(activity, "sound_win");
    }
}
