/*
 * Pages through an image gallery, where each position becomes a new ScreenSlidePageFragment built
 * from the shared URL and caption arrays. Callers set the page count and both arrays before the
 * pager asks for pages.
 */
package com.norvilio.app.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norvilio.app.news.ScreenSlidePageFragment;

public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts at 0, so the pager shows nothing until setNumPages runs. The count is not derived
     * from the array lengths.
     */
    private int numPages;
    private String[] galleryImageUrls;
    private String[] galleryImageCaptions;

	public ScreenSlidePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return numPages;
	}

	@Override
	public Fragment getItem(int position) {
		// The arrays go both to create and through the setters, holding whatever the fields
		// contain when the page is built.
		ScreenSlidePageFragment screenSlidePageFragment = ScreenSlidePageFragment.create(position, galleryImageUrls, galleryImageCaptions);
		screenSlidePageFragment.setPageAmount(numPages);
        screenSlidePageFragment.setGalleryImageUrls(galleryImageUrls);
        screenSlidePageFragment.setGalleryImageCaptions(galleryImageCaptions);
		return screenSlidePageFragment;
	}

	public void setNumPages (int numPages) {
		this.numPages = numPages;
	}

    public void setGalleryImageUrls(String[] galleryImageUrls) {
        this.galleryImageUrls = galleryImageUrls;
    }

    public void setGalleryImageCaptions(String[] galleryImageCaptions) {
        this.galleryImageCaptions = galleryImageCaptions;
    }
}
