/*
 * Lists MediaItem entries in adapter_music_item rows and, through a MusicUrlClick listener set on
 * each bind, opens an item's URL in a new BrowserFragment. The fragment is also stored in
 * WebApplication's shared browserFragment field, so code reading that field sees the browser most
 * recently opened from here.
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
import com.fast.freevideodownloader.databinding.AdapterMusicItemBinding;
import com.fast.freevideodownloader.fragments.BrowserFragment;
import com.fast.freevideodownloader.main.WebApplication;
import com.fast.freevideodownloader.pojos.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<MediaItem> items = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;

    /**
     * The items list is kept by reference; the fragment manager is used for every browser
     * transaction started from these rows.
     */
    public MusicAdapter(Context context, List<MediaItem> items, FragmentManager fragmentManager) {
        this.context = context;
        this.items = items;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MusicViewHolder viewHolder = (MusicViewHolder) holder;

        viewHolder.getBinding().setItem(items.get(position));

        // A new listener on every bind; it holds no position, and openInBrowser receives the item
        // itself as its argument.
        viewHolder.getBinding().setListener(new MusicUrlClick());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_music_item, parent, false);

        return new MusicViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class MusicViewHolder extends RecyclerView.ViewHolder {

        AdapterMusicItemBinding binding;

        public MusicViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);

        }


        public AdapterMusicItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Inner class, so it can reach the adapter's fragment manager.
     */
    public class MusicUrlClick {

        public void openInBrowser(MediaItem mediaItem) {

            // Each click creates a fresh fragment and overwrites the shared reference; an earlier
            // browser fragment is not reused.
            WebApplication.getInstance().browserFragment = new BrowserFragment();

            Bundle bundle = new Bundle();
            bundle.putString("url", mediaItem.getUrl());
            // Arguments go on before the transaction, since a fragment's arguments must be set
            // before it is attached.
            WebApplication.getInstance().browserFragment.setArguments(bundle);

            // replace swaps out whatever fragment fills frame_container and addToBackStack lets
            // Back bring it back; commit schedules the change rather than running it at once.
            fragmentManager.beginTransaction().replace(R.id.frame_container, WebApplication.getInstance().browserFragment).addToBackStack("BrowserFragment").commit();

        }
    }
}
