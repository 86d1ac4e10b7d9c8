/*
 * Shows a swipeable tutorial of still images, with a toolbar back arrow that closes the screen.
 * ImagePagerAdapter builds one page per entry of imageResIds, inflating a layout with an ImageView
 * for each. The ViewPager asks the adapter to add and remove those pages as the user swipes.
 */
package com.fast.freevideodownloader.main;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fast.freevideodownloader.R;
import com.fast.freevideodownloader.databinding.HowToWorkActivityBinding;

public class HowToWorkActivity extends AppCompatActivity {
    HowToWorkActivityBinding binding;
    AppCompatActivity activity;

    /**
     * The length of this array sets the page count, so adding a drawable here adds a page with no
     * other change.
     */
    int[] imageResIds = {R.drawable.image_tut_1, R.drawable.image_tut_2, R.drawable.image_tut_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_how_to_work);
        setupViews();
    }

    private void setupViews() {
        setSupportActionBar(binding.toolbarLayout.toolbar);

        binding.toolbarLayout.toolbar.setNavigationIcon(ContextCompat.getDrawable(activity, R.drawable.icon_web_backward));

        binding.toolbarLayout.searchInput.setVisibility(View.GONE);

        binding.toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.viewPager.setAdapter(new ImagePagerAdapter(activity));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class ImagePagerAdapter extends PagerAdapter {

        Context context;
        LayoutInflater inflater;

        public ImagePagerAdapter(Context context) {
            this.context = context;
            // The inflater is fetched once here and reused for every page.
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // With three images, positions run from 0 to 2, and each one indexes imageResIds
            // directly.
            return imageResIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough to match a view to its key.
            return (view == object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Cast to LinearLayout in destroyItem, so the root of this layout must be a
            // LinearLayout.
            View view = inflater.inflate(R.layout.layout_adapter_how_to_work, container, false);
            ((ImageView) view.findViewById(R.id.imageView_how_to_work)).setImageResource(imageResIds[position]);
            // The view was inflated without attaching it to container, so it must be added here to
            // appear; destroyItem removes it again when the pager drops the page.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }
}
