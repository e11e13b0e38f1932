/*
 * Handles taps on rows of LevelItemActivity's list. A row with status 1 starts GameActivity with
 * the row's number as the KEY_LEVEL extra, and any other status only shows a short toast.
 */
package com.drametro.ttsaksarajawa;

import android.content.Intent;
import android.widget.Toast;

import common.LevelItem;

public final class LevelItemClickListener implements LevelAdapter.OnItemClickListener {
    public final LevelItemActivity activity;

    public LevelItemClickListener(LevelItemActivity levelItemActivity) {
        this.activity = levelItemActivity;
    }

    @Override
    public final void onItemClick(int position) {
        LevelItemActivity levelItemActivity = this.activity;
        // The position comes from the adapter, so activity.levelItems must be the same list the
        // adapter shows.
        Integer level = ((LevelItem) levelItemActivity.levelItems.get(position)).number;
        Integer status = ((LevelItem) levelItemActivity.levelItems.get(position)).status;
        LevelAdapter levelAdapter = levelItemActivity.adapter;
        // Asks the adapter to rebind the tapped row before either branch runs.
        levelAdapter.notifyItemChanged(position);
        if (status.intValue() == 1) {
            Intent intent = new Intent(levelItemActivity, GameActivity.class);
            intent.putExtra("KEY_LEVEL", level);
            levelItemActivity.startActivity(intent);
        } else {
            Toast.makeText(levelItemActivity.getApplicationContext(), "Level terkunci", Toast.LENGTH_SHORT).show();
        }
    }
}
