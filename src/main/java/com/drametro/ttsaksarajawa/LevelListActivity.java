/*
 * Lists the level packs, built on every resume from the level count and the unlocked level. Each
 * pack becomes a LevelItem whose number is the pack number, with score and highlight both 0 and
 * the chosen colour drawable used for all three backgrounds. A click goes to
 * LevelListClickListener with this activity, and onCreate must run before onResume uses adapter.
 */
package com.drametro.ttsaksarajawa;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import common.GameData;
import common.LevelItem;

/**
 * The level packs, 20 levels a pack as in the asset folders. A pack is playable once its first
 * level is unlocked.
 */
public class LevelListActivity extends AppCompatActivity {
    public ArrayList<LevelItem> levelItems = new ArrayList<>();
    public LevelAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_list);

        RecyclerView packList = (RecyclerView) findViewById(R.id.packList);
        packList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LevelAdapter(levelItems);
        adapter.listener = new LevelListClickListener(this);
        packList.setAdapter(adapter);
    }

    /** Rebuilt on every return, so a pack opened by the last game shows. */
    @Override
    public final void onResume() {
        super.onResume();

        int backgroundRes = GameData.getBackgroundRes(this);
        int unlockedLevel = GameData.getCurrentLevel(this);
        int levelCount = GameData.getLevelCount();
        levelItems.clear();
        // Runs while the pack's first level is within the count. With 21 levels this gives pack 1
        // (levels 1-20) and pack 2 (level 21 only); a count of 0 gives no rows.
        for (int pack = 1; (pack - 1) * 20 < levelCount; pack++) {
            int firstLevel = (pack - 1) * 20 + 1;
            int lastLevel = Math.min(pack * 20, levelCount);
            // For example, with unlocked level 21, pack 2 is playable and its subtitle reads
            // "Level 21 - 21". With unlocked level 20, pack 2 is locked and its subtitle is empty.
            boolean playable = firstLevel <= unlockedLevel;
            levelItems.add(new LevelItem(pack, playable ? 1 : 0, "Paket " + pack,
                    playable ? "Level " + firstLevel + " - " + lastLevel : "", 0, 0,
                    backgroundRes, backgroundRes, backgroundRes));
        }
        adapter.notifyDataSetChanged();
    }
}
