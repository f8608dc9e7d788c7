/*
 * Shows a swipeable full-screen gallery of images whose URLs and captions arrive as string-array
 * extras on the launching intent. A ScreenSlidePagerAdapter receives the page count, captions and
 * URLs. Left and right arrow images are shown or hidden as pages are selected. Getters expose both
 * arrays.
 */
package com.norvilio.app.news;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.norvilio.R;
import com.norvilio.app.adapters.ScreenSlidePagerAdapter;

public class ScreenSlideActivity extends FragmentActivity {
    private ImageView rightImageView;
    private ImageView leftImageView;
    private ViewPager mPager;
    private ScreenSlidePagerAdapter mPagerAdapter;
    private String[] galleryImageUrls;
    private String[] galleryImageCaptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide);

        rightImageView = (ImageView) findViewById(R.id.rightImageView);
        leftImageView = (ImageView) findViewById(R.id.leftImageView);
        // The URL array sets the page count and the arrow state, so this extra must be present;
        // without it the length read below throws.
        galleryImageUrls = getIntent().getStringArrayExtra("galleryImageUrls");
        // The start state matches page 0, since onPageSelected is not called for the initial page;
        // a single image has no page to its right.
        leftImageView.setVisibility(View.INVISIBLE);
        rightImageView.setVisibility(galleryImageUrls.length > 1 ? View.VISIBLE : View.INVISIBLE);

        // Captions are passed on as given; their length is not checked against the URLs.
        galleryImageCaptions = getIntent().getStringArrayExtra("galleryImageCaptions");
        mPager = (ViewPager) findViewById(R.id.pager);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // The page count comes from the URL array only; with 3 URLs the pages are 0 to 2.
        mPagerAdapter.setNumPages(galleryImageUrls.length);
        mPagerAdapter.setGalleryImageCaptions(galleryImageCaptions);
        mPagerAdapter.setGalleryImageUrls(galleryImageUrls);
        mPager.setAdapter(mPagerAdapter);
        // Only onPageSelected acts; scroll progress and scroll state changes are ignored.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Arrows show which way more pages lie: only right on the first page, only left on
                // the last, none with a single image.
                if(position == 0){
                    leftImageView.setVisibility(View.INVISIBLE);
                    rightImageView.setVisibility(galleryImageUrls.length > 1 ? View.VISIBLE : View.INVISIBLE);
                }
                else if(position == galleryImageUrls.length - 1){
                    leftImageView.setVisibility(View.VISIBLE);
                    rightImageView.setVisibility(View.INVISIBLE);
                }
                else {
                    leftImageView.setVisibility(View.VISIBLE);
                    rightImageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Return the arrays read from the intent in onCreate; they are null until onCreate runs.
     */
    public String[] getGalleryImageUrls() {
        return galleryImageUrls;
    }

    public String[] getGalleryImageCaptions() {
        return galleryImageCaptions;
    }
}
