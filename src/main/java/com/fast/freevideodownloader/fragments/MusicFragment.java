/*
 * Shows the built-in music sources in a four-column grid, one MediaItem for each entry of the
 * Constants music arrays. The item list belongs to the fragment instance and is filled only while
 * it is empty, so a recreated view reuses it; the adapter is rebuilt for every view.
 */
package com.fast.freevideodownloader.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.adapters.MusicAdapter;
import com.fast.freevideodownloader.core.Constants;
import com.fast.freevideodownloader.databinding.FragmentMusicBinding;
import com.fast.freevideodownloader.pojos.MediaItem;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class MusicFragment extends Fragment {

    FragmentMusicBinding binding;
    private MusicAdapter adapter;
    private List<MediaItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_music, container, false);
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);

        if(items.size()==0)
            loadMusic();

        binding.musicList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The adapter gets the activity's fragment manager, not this fragment's child manager.
        adapter = new MusicAdapter(getActivity(), items,getActivity().getSupportFragmentManager());
        binding.musicList.setAdapter(adapter);

    }
    private void loadMusic(){
        items.clear();
        // The URL array's length drives the loop, so the name and icon arrays must be at least
        // that long; index i in each array describes the same source.
        for(int i=0;i<Constants.musicSourceUrls.length;i++){
            items.add(new MediaItem(Constants.musicSourceNames[i],Constants.musicSourceUrls[i],
                    Constants.musicSourceIcons[i]));
        }
    }
}
