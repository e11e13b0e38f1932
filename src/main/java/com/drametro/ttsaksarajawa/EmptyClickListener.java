/*
 * Dialog button listener whose click does nothing, so the dialog just closes.
 */
package com.drametro.ttsaksarajawa;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
