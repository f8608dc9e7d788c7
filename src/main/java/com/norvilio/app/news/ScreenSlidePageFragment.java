package com.norvilio.app.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvilio.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A single page of the image gallery, showing one image with its caption and index.
 */
public class ScreenSlidePageFragment extends Fragment {
    /**
     * The argument key for the page number this fragment represents.
     */
    public static final String ARG_PAGE = "page";
    private int mPageNumber;
    private int pageAmount;
    private String[] galleryImageUrls, galleryImageCaptions;

    /**
     * Factory method for this fragment class. Constructs a new fragment for the given page number.
     */
    public static ScreenSlidePageFragment create(int pageNumber, String[] galleryImageUrls, String[] galleryImageCaptions) {
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        args.putStringArray("galleryImageUrls", galleryImageUrls);
        args.putStringArray("galleryImageCaptions", galleryImageCaptions);
        fragment.setArguments(args);
        return fragment;
    }

    public ScreenSlidePageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page number and arrays are read back from the arguments so they survive fragment
        // recreation; the setters below are overwritten here.
        mPageNumber = getArguments().getInt(ARG_PAGE);
        galleryImageUrls = getArguments().getStringArray("galleryImageUrls");
        galleryImageCaptions = getArguments().getStringArray("galleryImageCaptions");
        pageAmount = getArguments().getInt("pageAmount", pageAmount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the gallery page layout.
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_screen_slide_page, container, false);

        // pageAmount starts at 0 and is only set through setPageAmount, so unless it is set above
        // this page number the page stays blank. It is kept in the arguments, so a fragment
        // recreated by the system still has it.
        if (mPageNumber < pageAmount) {
            ImageView galleryImageView = (ImageView) rootView.findViewById(R.id.galleryImageView);
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .build();
            // Disk caching lets a gallery image be shown again without downloading it a second
            // time.
            ImageLoader.getInstance().displayImage(galleryImageUrls[mPageNumber], galleryImageView, defaultOptions);

            TextView galleryImageText = (TextView) rootView.findViewById(R.id.galleryImageText);
            // Captions are indexed by the same page number, so the captions array must be at least
            // as long as the URL array.
            galleryImageText.setText(galleryImageCaptions[mPageNumber]);

            TextView galleryIndexText = (TextView) rootView.findViewById(R.id.galleryIndexText);
            // Shown one-based, e.g. page index 0 of 5 captions reads "1 of 5".
            galleryIndexText.setText((mPageNumber + 1) + " of " + galleryImageCaptions.length);
        }

        return rootView;
    }


    public void setPageAmount(int pageAmount) {
        this.pageAmount = pageAmount;
        getArguments().putInt("pageAmount", pageAmount);
    }

    public void setGalleryImageUrls(String[] galleryImageUrls) {
        this.galleryImageUrls = galleryImageUrls;
    }

    public void setGalleryImageCaptions(String[] galleryImageCaptions) {
        this.galleryImageCaptions = galleryImageCaptions;
    }
}
