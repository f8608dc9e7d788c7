/*
 * Supplies the news screen's tab fragments from an integer array resource that lists page codes in
 * tab order. Each position is mapped to its code. Code 1 yields a pull-to-refresh article list and
 * code 2 a pull-to-refresh tweet list. The same code picks the tab title, which is upper-cased.
 */
package com.norvilio.app.news;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norvilio.R;
import com.norvilio.app.fragments.DummyFragment;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.ListHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends FragmentPagerAdapter {
    public final static int PAGE_ALL_NEWS = 1;
    public final static int PAGE_TWEETS = 2;

    private final List<Integer> pages;
    private final Context context;

    public NewsAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);

        pages = new ArrayList<Integer>();
        this.context = context;

        // Each entry in news_tabs is a page code and its index is the tab position; for example,
        // [2, 1] puts tweets first.
        int[] pageList = context.getResources().getIntArray(R.array.news_tabs);
        for (int p : pageList) {
            pages.add(p);
        }
    }

    @Override
    public Fragment getItem(int i) {
    	i = getPage(i);
        // Any other code, including 0 from an out-of-range position, gets a DummyFragment.
        Fragment fragment = new DummyFragment();
        switch (i) {
            case PAGE_ALL_NEWS:
                ArticleListFragment articlesFragment = new ArticleListFragment();
                articlesFragment.setListType(ListHolder.SHOW_PULL_LIST);
                fragment = articlesFragment;
                break;
            case PAGE_TWEETS:
                TweetListFragment tweetsFragment = new TweetListFragment();
                tweetsFragment.setListType(ListHolder.SHOW_PULL_LIST);
                fragment = tweetsFragment;
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        position = getPage(position);

        // -1 stays for unknown codes, and the stringId > 0 test below turns that into an empty
        // title.
        int stringId = -1;
        switch (position) {
            case PAGE_ALL_NEWS:
                stringId = R.string.all_news;
                break;
           case PAGE_TWEETS:
                stringId = R.string.twitter_feeds;
                break;
        }

        // Upper-casing uses the locale GApp reports rather than the device default.
        return stringId > 0 ? context.getString(stringId).toUpperCase(GApp.instance.getLocale()) : "";
    }

    private int getPage(int position) {
        // Positions at or past the list size map to 0, which neither getItem nor getPageTitle
        // recognizes.
        return pages.size() <= position ? 0 : pages.get(position);
    }
}
