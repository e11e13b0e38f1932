/*
 * Lists the 20 levels of one pack and rebuilds the rows on every resume from two sources: the
 * unlocked level in the "Data" preferences and each level's saved score in game_table. onCreate
 * binds the shared levelItems list to a LevelAdapter whose click listener receives this activity.
 * onResume then refills that same list in place and notifies the adapter, so onCreate must have
 * set adapter first.
 */
package com.drametro.ttsaksarajawa;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import common.GameData;
import common.LevelItem;
import helper.DatabaseHelper;

/**
 * The levels of the pack given as KEY_INDEX. A level is playable up to the unlocked level, which is
 * highlighted as the one to play next; a solved level shows its saved score.
 */
public class LevelItemActivity extends AppCompatActivity {
    /**
     * Shared with the adapter by reference. It is cleared and refilled, never replaced, so the
     * adapter always sees the current rows.
     */
    public ArrayList<LevelItem> levelItems = new ArrayList<>();
    public LevelAdapter adapter;
    public int pack = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_item);
        // A missing extra gives pack 1, that is, levels 1 to 20.
        pack = getIntent().getIntExtra("KEY_INDEX", 1);

        RecyclerView levelList = (RecyclerView) findViewById(R.id.levelList);
        levelList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LevelAdapter(levelItems);
        adapter.listener = new LevelItemClickListener(this);
        levelList.setAdapter(adapter);
    }

    /** Rebuilt on every return, so the last game's score and unlocked level show. */
    @Override
    public final void onResume() {
        super.onResume();

        int backgroundRes = GameData.getBackgroundRes(this);
        int unlockedLevel = GameData.getCurrentLevel(this);
        // The last pack can be short: for pack 2 with 21 levels, lastLevel is min(40, 21) = 21,
        // and the loop starts at (2 - 1) * 20 + 1 = 21, so it builds one row.
        int lastLevel = Math.min(pack * 20, GameData.getLevelCount());
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        levelItems.clear();
        for (int level = (pack - 1) * 20 + 1; level <= lastLevel; level++) {
            // A level with no game_table row shows score 0. If a level has several rows, only the
            // first one returned is read.
            int score = 0;
            Cursor data = database.rawQuery("select NILAI from game_table where ID = ?", new String[]{Integer.toString(level)});
            if (data.moveToFirst()) {
                score = data.getInt(0);
            }
            data.close();
            // Only the unlocked level itself gets highlight 1. Levels below it stay playable and
            // show their scores, and levels above it are locked with an empty subtitle.
            boolean playable = level <= unlockedLevel;
            levelItems.add(new LevelItem(level, playable ? 1 : 0, "Level " + level, playable ? "Siap dimainkan" : "",
                    score, level == unlockedLevel ? 1 : 0,
                    backgroundRes, R.drawable.word_select_right, R.drawable.word_edit));
        }
        // Closed after the loop, once every score cursor has already been closed.
        dbHelper.close();
        // The list was changed wholesale, so the whole adapter is refreshed rather than single
        // rows.
        adapter.notifyDataSetChanged();
    }
}
