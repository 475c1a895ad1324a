/*
 * RecyclerView adapter over wallpaper asset names: each item is a square ImageView, sized by the
 * constructor's itemSize and filled with the decoded asset. A tap reports the item's view type and
 * current position to the VideoViewShouldClose callback, and getModelAt turns that position back
 * into the name.
 */
package com.ObriRio.Latin.Ringtones.Free;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ObriRio.Latin.Ringtones.Free.callback.VideoViewShouldClose;
import com.ObriRio.Latin.Ringtones.Free.start.Util;

import java.util.ArrayList;

/**
 * Square thumbnails of the images in assets/wallpaper; a tap goes to the VideoViewShouldClose
 * callback.
 */
public class WallpaperslistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Side length in pixels, used for both the width and the height of every item.
     */
    private int itemSize;
    private ArrayList<String> names;
    private VideoViewShouldClose videoTapCallback;

    public WallpaperslistAdapter(Context context, int itemSize, ArrayList<String> names) {
        this.context = context;
        this.itemSize = itemSize;
        this.names = names;
    }

    public void setVideoTapCallback(VideoViewShouldClose videoTapCallback) {
        this.videoTapCallback = videoTapCallback;
    }

    public String getModelAt(int position) {
        return names.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wallpaper_item, parent, false);
        // Overrides the size from the layout file, so the cell size comes only from itemSize.
        view.getLayoutParams().width = itemSize;
        view.getLayoutParams().height = itemSize;
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(Util.getWallpaper(context, names.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time rather than taken from the bound
                // position, so it stays right after items move. getItemViewType is always 0, since
                // this adapter defines no other view type.
                videoTapCallback.ClickOnThumbShouldCloseVideo(holder.getItemViewType(), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
