/*
 * Shows two category tiles, videos and music, in a three-column grid, each with the total byte
 * size and entry count of the download manager's matching directory. The item list belongs to the
 * fragment instance, so a recreated view reuses it. A first view or a swipe-to-refresh rescans
 * both directories on the calling thread and rebuilds the adapter. Without write-storage
 * permission the view only asks for it.
 */
package com.fast.freevideodownloader.fragments;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.adapters.FileCategoryAdapter;
import com.fast.freevideodownloader.databinding.FragmentFilesBinding;
import com.fast.freevideodownloader.main.MainActivity;
import com.fast.freevideodownloader.main.WebApplication;
import com.fast.freevideodownloader.pojos.FileFolderItem;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import runtime.permission.helper.PermissionUtils;

public class FilesFragment extends Fragment {

    FragmentFilesBinding binding;
    private FileCategoryAdapter adapter;
    private List<FileFolderItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_files, container, false);
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
        // The spinner starts off and is turned on only when a scan is about to run.
        binding.swipeRefreshLayout.setRefreshing(false);
        if (PermissionUtils.hasPermission(WRITE_EXTERNAL_STORAGE)) {
            binding.fileList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            // A list kept from an earlier view is shown without rescanning the disk.
            if(items.size()>0) {
                adapter = new FileCategoryAdapter(getActivity(), getChildFragmentManager(), items);
                binding.fileList.setAdapter(adapter);
            }else{
                binding.swipeRefreshLayout.setRefreshing(true);
                loadFolders();
            }
            binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    binding.swipeRefreshLayout.setRefreshing(true);
                    loadFolders();
                }
            });
        } else {
            // In this branch the grid gets no layout manager or adapter and no refresh listener is
            // set, so the view stays empty until it is created again.
            PermissionUtils.askPermission(getActivity(), WRITE_EXTERNAL_STORAGE, MainActivity.getInstance().permissionCallback);
        }
    }

    private void loadFolders(){
        // Clearing first makes each refresh replace the two tiles instead of appending to them.
        items.clear();
        // A missing directory counts as empty, as in getFolderSize.
        items.add(new FileFolderItem("Videos",R.drawable.icon_file_video,
                getFolderSize(new File(WebApplication.getInstance().downloadManager.videoDirectory)),getFileCount(new File(WebApplication.getInstance().downloadManager.videoDirectory))));
        items.add(new FileFolderItem("Musics",R.drawable.icon_file_music,
                getFolderSize(new File(WebApplication.getInstance().downloadManager.musicDirectory)),getFileCount(new File(WebApplication.getInstance().downloadManager.musicDirectory))));
        adapter = new FileCategoryAdapter(getActivity(), getChildFragmentManager(), items);
        binding.fileList.setAdapter(adapter);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The number of entries in the directory, 0 for a missing or unreadable one.
     */
    private int getFileCount(File dir) {
        File[] files = dir.listFiles();
        return files == null ? 0 : files.length;
    }

    /**
     * Sums file lengths recursively. A folder holding a 100-byte file and a subfolder with a
     * 50-byte file totals 150. A missing path, a plain file or an unreadable directory gives 0,
     * because listFiles returns null for them.
     */
    public long getFolderSize(File file) {
        long size = 0;
        if (file.exists() && file.listFiles()!=null && file.listFiles().length>0) {
            for (File child : file.listFiles()) {
                if(child!=null){
                    if (child.isFile())
                        size += child.length();
                    else
                        size += getFolderSize(child);
                }
            }
        }
        return size;
    }
}
