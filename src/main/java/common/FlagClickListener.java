/*
 * Writes a settings check box's state to the shared "Data" preferences under a key that each
 * subclass fixes. apply() queues the write without waiting for it.
 */
package common;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.drametro.ttsaksarajawa.SettingActivity;

/**
 * Saves a settings box's checked state under the "Data" key that SettingActivity reads it from.
 */
public class FlagClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final String key;

    public FlagClickListener(SettingActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        // v must be a CheckBox or the cast throws. The value saved is the state after the click
        // toggled the box.
        activity.getSharedPreferences("Data", Context.MODE_PRIVATE).edit()
                .putBoolean(key, ((CheckBox) v).isChecked()).apply();
    }
}
