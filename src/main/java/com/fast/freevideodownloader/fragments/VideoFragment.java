/*
 * Shows the built-in video sources in a four-column grid, one MediaItem for each entry of the
 * Constants source arrays. The item list belongs to the fragment instance and is filled only while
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
import com.fast.freevideodownloader.adapters.VideoAdapter;
import com.fast.freevideodownloader.core.Constants;
import com.fast.freevideodownloader.databinding.FragmentVideoBinding;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment {

    FragmentVideoBinding binding;
    private VideoAdapter adapter;
    private List<com.fast.freevideodownloader.pojos.MediaItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video, container, false);
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);

        if(items.size()==0)
            loadVideos();

        binding.videoList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The adapter gets the activity's fragment manager, not this fragment's child manager.
        adapter = new VideoAdapter(getActivity(), items,getActivity().getSupportFragmentManager());
        binding.videoList.setAdapter(adapter);

    }
    private void loadVideos(){
        items.clear();
        // The URL array's length drives the loop, so the name and icon arrays must be at least
        // that long; index i in each array describes the same source.
        for(int i=0;i<Constants.sourceUrls.length;i++){
            items.add(new com.fast.freevideodownloader.pojos.MediaItem(Constants.sourceNames[i],Constants.sourceUrls[i],
                    Constants.sourceIcons[i]));
        }
    }

}
