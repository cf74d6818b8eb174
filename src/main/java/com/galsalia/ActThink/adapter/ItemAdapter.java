/*
 * Turns a list of FavouriteItem objects into RecyclerView rows showing a numbered title, the
 * description and a circular image, and forwards row taps to an optional ItemClickListener. Each
 * bind fills the holder's views, starts an asynchronous Glide load through loadImage, wires the
 * click and then calls animateItem. The scroll listener added on attach and the bind path share
 * animateEnabled, while lastPosition records the highest position animated, so the first screen of
 * rows is staggered by position and later rows use the fixed unstaggered timing.
 */
package com.galsalia.ActThink.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.galsalia.ActThink.GlobalValues.FavouriteItem;
import com.galsalia.ActThink.GlobalValues.VarApplication;
import com.galsalia.ActThink.R;
import com.galsalia.ActThink.animation.RowAnimations;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds FavouriteItem rows showing index, title, description and image, animated by the
 * RowAnimations type in animationType.
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced in the constructor by the caller's list, which is kept by reference and read both
     * for the count and for each bind.
     */
    public List<FavouriteItem> items = new ArrayList<>();
    public Context context;
    public ItemClickListener listener;
    public int animationType = 0;
    VarApplication application = new VarApplication();
    private int lastPosition = -1;
    private boolean animateEnabled = true;

    public ItemAdapter(Context context, List<FavouriteItem> items, int animationType) {
        this.items = items;
        this.context = context;
        this.animationType = animationType;
    }

    /**
     * Static, so it needs no adapter state: Glide decodes the drawable as a bitmap and
     * center-crops it to the view, and the overridden setResource wraps the result in a circular
     * RoundedBitmapDrawable instead of setting it directly. Any exception raised while setting up
     * the request is caught and ignored, so binding carries on.
     */
    public static void loadImage(final Context context, final ImageView imageView, int drawableId) {
        try {
            Glide.with(context).load(drawableId).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                    roundedDrawable.setCircular(true);
                    imageView.setImageDrawable(roundedDrawable);
                }
            });
        } catch (Exception e) {
        }

    }

    // Rows are animated only the first time they appear; once scrolling starts they animate without a staggered delay.
    private void animateItem(View view, int position) {
        if (position > lastPosition) {
            // With animateEnabled still true, position 2 under type 1 becomes startPosition 3
            // inside RowAnimations and waits 3 × 150 = 450 ms; after a scroll, -1 is passed and
            // the delay no longer depends on position.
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
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            final ItemHolder viewHolder = (ItemHolder) holder;
            FavouriteItem item = items.get(position);
            viewHolder.titleView.setText((position + 1) + " | " + item.title);
            viewHolder.descriptionView.setText(item.description);


            // item.image is an int drawable resource id, passed straight to Glide.
            loadImage(context, viewHolder.imageView, item.image);
            viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so a listener set after binding still receives clicks;
                    // with none set, taps are ignored.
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
                // Any scroll-state change turns off staggering for the rest of this adapter's
                // life, since nothing here sets it back.
                animateEnabled = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, FavouriteItem obj, int pos);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView descriptionView;
        ImageView imageView;
        View parentLayout;

        public ItemHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.name);
            descriptionView = (TextView) v.findViewById(R.id.description);
            imageView = (ImageView) v.findViewById(R.id.image);
            parentLayout = v.findViewById(R.id.lyt_parent);
        }

    }
}
