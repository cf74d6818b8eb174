/*
 * Turns a list of FavouriteItem objects into RecyclerView rows that show a 1-based index and the
 * title, and reports row taps to an optional DescriptionClickListener. Each bind calls
 * animateItem, which uses lastPosition so a row is animated through RowAnimations only when its
 * position is higher than any animated before. A scroll listener added in onAttachedToRecyclerView
 * clears animateEnabled, and binding then reads that flag to drop the stagger index.
 */
package com.galsalia.ActThink.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsalia.ActThink.GlobalValues.FavouriteItem;
import com.galsalia.ActThink.R;
import com.galsalia.ActThink.animation.RowAnimations;

import java.util.ArrayList;
import java.util.List;

public class DescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list and keeps that reference, so
     * getItemCount and binding both read the caller's list.
     */
    public List<FavouriteItem> items = new ArrayList<>();
    public Context context;
    public DescriptionClickListener listener;
    /**
     * Handed to RowAnimations.animateRow, where 1 to 4 pick an animation and any other value,
     * including the default 0, leaves rows unanimated.
     */
    public int animationType = 0;
    /**
     * Starts at -1 so position 0 passes the check; rows rebound at lower positions, as when
     * scrolling back up, are not animated again.
     */
    private int lastPosition = -1;
    private boolean animateEnabled = true;

    public DescriptionAdapter(Context context, List<FavouriteItem> items, int animationType) {
        this.items = items;
        this.context = context;
        this.animationType = animationType;
    }

    // Rows are animated only the first time they appear; once scrolling starts they animate without a staggered delay.
    private void animateItem(View view, int position) {
        if (position > lastPosition) {
            RowAnimations.animateRow(view, animateEnabled ? position : -1, animationType);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row, parent, false);
        return new DescriptionHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DescriptionHolder) {
            final DescriptionHolder viewHolder = (DescriptionHolder) holder;
            FavouriteItem item = items.get(position);
            // For position 0 and a title of "Intro" the row reads "1 | Intro".
            viewHolder.descriptionView.setText((position + 1) + " | " + item.title);


            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so setListener may be called
                    // before or after rows are bound; with none set, taps do nothing.
                    if (listener != null)
                        listener.onItemClick(v, items.get(position), position);
                }
            });
            animateItem(viewHolder.itemView, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Every state change, including a return to idle, clears the flag, and nothing in
                // this class sets it back to true.
                animateEnabled = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setListener(DescriptionClickListener listener) {
        this.listener = listener;
    }

    public interface DescriptionClickListener {
        void onItemClick(View v, FavouriteItem obj, int pos);
    }

    public class DescriptionHolder extends RecyclerView.ViewHolder {

        TextView descriptionView;
        View parentLayout;

        public DescriptionHolder(View v) {
            super(v);
            descriptionView = (TextView) v.findViewById(R.id.description);
            parentLayout = v.findViewById(R.id.lyt_parent);
        }

    }
}
