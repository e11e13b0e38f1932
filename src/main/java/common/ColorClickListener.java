/*
 * Saves a colour index to the "Data" preferences and brings SettingActivity's six colour boxes in
 * line with it. GameData.getBackgroundRes later maps the saved index to a button drawable.
 */
package common;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.drametro.ttsaksarajawa.SettingActivity;

/**
 * Stores the colour box's index as index_color and leaves only that box checked.
 */
public class ColorClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    /**
     * The index is 1-based, matching box colorCheck1 through colorCheck6.
     */
    public final int index;

    public ColorClickListener(SettingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.getSharedPreferences("Data", Context.MODE_PRIVATE).edit().putInt("index_color", index).apply();
        CheckBox[] boxes = {activity.colorCheck1, activity.colorCheck2, activity.colorCheck3,
                activity.colorCheck4, activity.colorCheck5, activity.colorCheck6};
        // Box i + 1 is checked only when it equals index. For index 3, boxes 1, 2, 4, 5 and 6 are
        // unchecked; an index outside 1..6 unchecks all six.
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setChecked(i + 1 == index);
        }
    }
}
