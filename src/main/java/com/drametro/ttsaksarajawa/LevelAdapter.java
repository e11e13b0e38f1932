/*
 * Binds a list of LevelItem rows to a RecyclerView and uses each row's status both as its view
 * type and to decide how the row is drawn. Every row inflates the same layout. onBindViewHolder
 * sets the background, subtitle and title from the item, and the holder turns taps into
 * OnItemClickListener callbacks that carry the bound position. The listener is read when a holder
 * is created, so it must be assigned before the list first lays out its rows.
 */
package com.drametro.ttsaksarajawa;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import common.LevelItem;

public final class LevelAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is shared by reference, and the positions passed to the listener index
     * into this list.
     */
    public ArrayList<LevelItem> items;
    /**
     * Handed to each new holder in onCreateViewHolder, so holders created while this is null never
     * report clicks, even if it is set later.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public LevelAdapter(ArrayList<LevelItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so rows of every status share one layout and differ only in what
        // onBindViewHolder sets.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.example_item, parent, false);
        return new LevelViewHolder(itemView, this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LevelViewHolder currentItem = (LevelViewHolder) holder;
        LevelItem currentItem2 = (LevelItem) this.items.get(position);
        // Only status 1 and status 0 are styled; any other value sets just the title and keeps the
        // background and subtitle of a recycled view.
        int status = getItemViewType(position);
        if (status == 1) {
            // Later calls override this one: with score 5 and highlight 1 the row ends on
            // highlightBackgroundRes while the subtitle still reads "Score : 5".
            currentItem.itemView.setBackgroundResource(currentItem2.backgroundRes);
            if (currentItem2.score.intValue() != 0) {
                currentItem.subtitleText.setText("Score : " + currentItem2.score.toString());
                currentItem.itemView.setBackgroundResource(currentItem2.scoreBackgroundRes);
            } else {
                currentItem.subtitleText.setText(currentItem2.subtitle);
            }
            if (currentItem2.highlight.intValue() != 0) {
                currentItem.itemView.setBackgroundResource(currentItem2.highlightBackgroundRes);
            }
        } else if (status == 0) {
            currentItem.itemView.setBackgroundResource(R.drawable.color_select_default);
            // An empty subtitle falls back to the fixed text below.
            if (!currentItem2.subtitle.equals("")) {
                currentItem.subtitleText.setText(currentItem2.subtitle);
            } else {
                currentItem.subtitleText.setText("Terkunci");
            }
            Log.d("EXAMPLE ADAPTER ", Integer.toString(position));
        }
        currentItem.titleText.setText(currentItem2.title);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the status makes the RecyclerView keep a separate recycled pool for each
        // status value.
        return this.items.get(position).status;
    }

    public static final class LevelViewHolder extends RecyclerView.ViewHolder {
        public TextView subtitleText;
        public TextView titleText;

        public LevelViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.textView);
            this.subtitleText = (TextView) itemView.findViewById(R.id.textView2);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        // Position is only valid while this holder is bound to the adapter of its RecyclerView
                        int position = getBindingAdapterPosition();
                        if (position != -1) {
                            listener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }
}
