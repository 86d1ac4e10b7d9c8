/*
 * Hosts a two-tab pager whose pages are the music and video source grids. On each view creation it
 * also posts one request to the API service for information about a fixed video page. The pager
 * adapter creates a new page fragment for positions 0 and 1 and supplies their titles, and
 * setupWithViewPager ties the tab strip to those pages. The request body is a JSON object holding
 * the page address under "q"; the response is read as text, logged and parsed.
 */
package com.fast.freevideodownloader.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.core.FileUtils;
import com.fast.freevideodownloader.databinding.FragmentHomeBinding;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    FragmentHomeBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        // setupWithViewPager below replaces these tabs with tabs built from the adapter's page
        // titles, so those titles are what appears.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Music"), 0, true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Video"), 1, false);

        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        binding.viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager(), getActivity()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));

        // The returned info is only logged.
        fetchVideoInfo("http://www.dailymotion.com/video/x5pi3yy_incredible-hulk-s-first-appearance-major-issues_shortfilms");

    }

    public class HomePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        Context context;

        public HomePagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 yield null; getCount keeps the pager within that range.
            Fragment fragment = null;
            // Each page receives an empty argument bundle.
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    fragment = new MusicFragment();
                    fragment.setArguments(bundle);
                    break;
                case 1:
                    fragment = new VideoFragment();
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
            // Positions outside 0 and 1 get an empty title.
            String title = "";
            switch (position) {
                case 0:
                    title = "Music";
                    break;
                case 1:
                    title = "Video";
                    break;
            }

            return title;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    // The request asks for the info of the given page.
    private void fetchVideoInfo(String videoPageUrl) {
        try {
            // A JSONException from put is caught by the outer catch, and no request is sent.
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    new JSONObject().put("q", videoPageUrl).toString());

            // enqueue sends the call asynchronously, and the result arrives in one of the two
            // callbacks.
            FileUtils.getApiService().getVideoInfo(body).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    try {
                        // For an unsuccessful response body() is null; the resulting exception is
                        // caught and printed, the same as a parse error.
                        String jsonData = response.body().string();
                        Log.d("Json Data : ", "" + jsonData);

                        // Empty text is skipped before parsing so that JSONObject is not given an
                        // empty string.
                        if (jsonData != null && jsonData.length() > 0) {

                            JSONObject jsonObject = new JSONObject(jsonData);

                            if (jsonObject.length() > 0) {
                                jsonObject.has("error");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
