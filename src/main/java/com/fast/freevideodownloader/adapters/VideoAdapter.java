/*
 * Lists MediaItem entries in adapter_video_item rows and opens an item's URL in a new
 * BrowserFragment when its row is clicked. The listener is created once per view holder; each
 * click replaces the fragment in frame_container, records it on the back stack and stores it in
 * WebApplication's shared browserFragment field.
 */
package com.fast.freevideodownloader.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.databinding.AdapterVideoItemBinding;
import com.fast.freevideodownloader.fragments.BrowserFragment;
import com.fast.freevideodownloader.main.WebApplication;
import com.fast.freevideodownloader.pojos.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    private List<MediaItem> items = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;

    /**
     * The items list is kept by reference; the fragment manager is used for every browser
     * transaction started from these rows.
     */
    public VideoAdapter(Context context, List<MediaItem> items, FragmentManager fragmentManager) {
        this.context = context;
        this.items = items;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

        // Only the item is set here; the click listener was already attached when the holder was
        // created.
        videoViewHolder.getBinding().setItem(items.get(position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_video_item, parent, false);

        return new VideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder {

        AdapterVideoItemBinding binding;

        public VideoViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
            // Set once per holder, not per bind: VideoUrlClick holds no position, so the same
            // instance stays correct when the holder is rebound to another item.
            binding.setListener(new VideoUrlClick());

        }

        public AdapterVideoItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Inner class, so it can reach the adapter's fragment manager.
     */
    public class VideoUrlClick {

        public void openInBrowser(MediaItem mediaItem) {

            // Each click creates a fresh fragment and overwrites the shared reference; an earlier
            // browser fragment is not reused.
            WebApplication.getInstance().browserFragment = new BrowserFragment();

            Bundle bundle = new Bundle();
            bundle.putString("url", mediaItem.getUrl());
            // Arguments are set before the transaction, since a fragment's arguments must be in
            // place before it is attached.
            WebApplication.getInstance().browserFragment.setArguments(bundle);

            // replace swaps out the current fragment in frame_container, and addToBackStack lets
            // Back return to this list.
            fragmentManager.beginTransaction().replace(R.id.frame_container, WebApplication.getInstance().browserFragment).addToBackStack("BrowserFragment").commit();

        }
    }
}
