/*
 * Lists the downloaded videos or music files in a scrolling list under a banner ad. The "fileType"
 * intent extra picks the mode: 0, or a missing extra, means videos, with the "Videos" title and
 * the download manager's video folder, and any other value means music. When storage-write
 * permission is missing it asks for it through MainActivity's callback and leaves the list empty.
 * Otherwise loadFiles reads the chosen folder into files and hands them to a FileAdapter.
 */
package com.fast.freevideodownloader.main;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.adapters.FileAdapter;
import com.fast.freevideodownloader.databinding.FileListActivityBinding;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import runtime.permission.helper.PermissionUtils;

public class FileListActivity extends AppCompatActivity {
    FileListActivityBinding binding;
    AppCompatActivity activity;

    private FileAdapter adapter;
    /**
     * Holds the entries shown by the adapter; loadFiles clears and refills it.
     */
    private List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_file_list);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebApplication.getInstance().inBackground = false;
    }


    private void setupViews() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        binding.adView.loadAd(adRequest);
        setSupportActionBar(binding.toolbarLayout.toolbar);

        binding.toolbarLayout.toolbar.setNavigationIcon(ContextCompat.getDrawable(activity, R.drawable.icon_web_backward));

        // Only 0 selects videos; for example, a value of 1 or 2 both give the music title and
        // folder.
        if (getIntent().getExtras().getInt("fileType", 0) == 0)
            binding.setTitle("Videos");
        else
            binding.setTitle("Musics");
        binding.toolbarLayout.searchInput.setVisibility(View.GONE);

        binding.toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The layout manager and divider are set only once permission is held, so without it the
        // list shows nothing.
        if (PermissionUtils.hasPermission(WRITE_EXTERNAL_STORAGE)) {

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

            // files starts empty when the activity is created, so this branch reads from disk
            // unless entries were already loaded.
            if (files.size() > 0) {
                adapter = new FileAdapter(activity, files, getIntent().getExtras().getInt("fileType", 0));
                binding.recyclerView.setAdapter(adapter);
            } else
                loadFiles();

        } else {

            // Uses the callback of the running MainActivity, so that activity must have been
            // created before this screen for the call to work.
            PermissionUtils.askPermission(activity, WRITE_EXTERNAL_STORAGE, MainActivity.getInstance().permissionCallback);

        }
    }

    private void loadFiles() {
        // Clearing first keeps a reload from showing entries twice.
        files.clear();
        if (getIntent().getExtras().getInt("fileType", 0) == 0) {
            File dir = new File(WebApplication.getInstance().downloadManager.videoDirectory);
            // listFiles returns null when the folder does not exist or cannot be read, which
            // leaves the list empty. Otherwise every entry, subfolders included, is added in the
            // order the file system returns.
            File[] dirFiles = dir.listFiles();
            if (dirFiles != null)
                for (File localFile : dirFiles)
                    files.add(localFile);
        } else {
            File dir = new File(WebApplication.getInstance().downloadManager.musicDirectory);
            File[] dirFiles = dir.listFiles();
            if (dirFiles != null)
                for (File localFile : dirFiles)
                    files.add(localFile);
        }
        // The file type goes to the adapter as well, so it can treat the items as video or music.
        adapter = new FileAdapter(activity, files, getIntent().getExtras().getInt("fileType", 0));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        WebApplication.getInstance().inBackground = true;
        super.onPause();
    }

}
