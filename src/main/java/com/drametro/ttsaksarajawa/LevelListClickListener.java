/*
 * Handles taps on rows of LevelListActivity's list: status 1 opens LevelItemActivity with the
 * row's number as the KEY_INDEX extra, and any other status shows a toast. Unlike the level
 * listener, it does not ask the adapter to rebind the row.
 */
package com.drametro.ttsaksarajawa;

import android.content.Intent;
import android.widget.Toast;

import common.LevelItem;

public final class LevelListClickListener implements LevelAdapter.OnItemClickListener {
    public final LevelListActivity activity;

    public LevelListClickListener(LevelListActivity levelListActivity) {
        this.activity = levelListActivity;
    }

    @Override
    public final void onItemClick(int position) {
        LevelListActivity levelListActivity = this.activity;
        Integer index = ((LevelItem) levelListActivity.levelItems.get(position)).number;
        Integer status = ((LevelItem) levelListActivity.levelItems.get(position)).status;
        if (status.intValue() == 1) {
            Intent sentKeyLevel = new Intent(levelListActivity, LevelItemActivity.class);
            sentKeyLevel.putExtra("KEY_INDEX", index);
            levelListActivity.startActivity(sentKeyLevel);
            // Returning here limits the toast to rows whose status is not 1.
            return;
        }
        Toast.makeText(levelListActivity.getApplicationContext(), "Paket Soal Terkunci", Toast.LENGTH_SHORT).show();
    }
}
