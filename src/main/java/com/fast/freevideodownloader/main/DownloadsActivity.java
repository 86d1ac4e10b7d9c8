/*
 * Shows the downloads screen: a toolbar whose back arrow closes the activity, and a two-page swipe
 * view tied to tabs, with in-progress downloads on the first page and saved files on the second.
 * The pager adapter creates the page fragments on demand. The activity keeps the application-wide
 * inBackground flag in step with its own resume and pause.
 */
package com.fast.freevideodownloader.main;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.databinding.DownloadsActivityBinding;
import com.fast.freevideodownloader.fragments.DownloadingFragment;
import com.fast.freevideodownloader.fragments.FilesFragment;

public class DownloadsActivity extends AppCompatActivity {
    DownloadsActivityBinding binding;
    AppCompatActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The binding must exist before setupViews runs, since every view it touches comes from
        // it.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_downloads);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WebApplication.getInstance().inBackground = false;
    }

    private void setupViews() {
        setSupportActionBar(binding.toolbarLayout.toolbar);

        binding.toolbarLayout.toolbar.setNavigationIcon(ContextCompat.getDrawable(activity, R.drawable.icon_web_backward));

        // The shared toolbar layout carries a search field that this screen does not use.
        binding.toolbarLayout.searchInput.setVisibility(View.GONE);

        binding.toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Download"), 0, true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("File"), 1, false);
        binding.viewPager.setAdapter(new DownloadsPagerAdapter(activity.getSupportFragmentManager(), activity));
        // setupWithViewPager fills the tab row from the adapter's page titles, so getPageTitle and
        // getItem must agree on which position holds which page.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Keeps the selected tab in step when the user swipes between pages.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
    }

    @Override
    protected void onPause() {
        // The flag is set before super.onPause. When another activity of the app opens, its
        // onResume runs after this and sets the flag back to false.
        WebApplication.getInstance().inBackground = true;
        super.onPause();

    }

    public class DownloadsPagerAdapter extends FragmentPagerAdapter {

        Context context;

        public DownloadsPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when a page's fragment is not already held by
            // the fragment manager. A position other than 0 or 1 would return null; getCount keeps
            // positions within that range.
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    fragment = new DownloadingFragment();
                    fragment.setArguments(bundle);
                    break;
                case 1:
                    fragment = new FilesFragment();
                    fragment.setArguments(bundle);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = "Download";
                    break;
                case 1:
                    title = "File";
                    break;
            }
            return title;
        }
    }


}
