/*
 * A dialog click handler that calls GameActivity.revealLetter whichever button it is attached to,
 * ignoring the id.
 */
package helper;

import android.content.DialogInterface;

import com.drametro.ttsaksarajawa.GameActivity;

/** Confirms the help: reveals the cursor's letter. */
public final class HelpConfirmListener implements DialogInterface.OnClickListener {
    public final GameActivity activity;

    public HelpConfirmListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.revealLetter();
    }
}
