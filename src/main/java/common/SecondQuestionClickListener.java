/*
 * Binds FlagClickListener to the second_question key, so a click saves that box's checked state.
 */
package common;

import com.drametro.ttsaksarajawa.SettingActivity;

/** Saves the second_question flag. */
public final class SecondQuestionClickListener extends FlagClickListener {

    public SecondQuestionClickListener(SettingActivity activity) {
        super(activity, "second_question");
    }
}
