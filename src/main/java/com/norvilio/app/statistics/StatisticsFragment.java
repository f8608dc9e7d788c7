/*
 * Hosts the statistics pager and forwards tracking and visibility to whichever child page is
 * current. Children are looked up by the tag that FragmentPagerAdapter assigns, built from the
 * pager id and the current item. Each page change, and the public show method, calls track and
 * then showChild on the current child. The first track is posted to the pager's queue instead of
 * being called inside onCreateView.
 */
package com.norvilio.app.statistics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvilio.R;

public class StatisticsFragment extends Fragment {
    private String competitionId;
    private ViewPager vp;
    private StatisticsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fr_pager, container, false);

        adapter = new StatisticsAdapter(getActivity(), getChildFragmentManager());
        // setCompetitionId must be called before the view is created for the pages to get the id.
        adapter.setCompetitionId(competitionId);

        vp = (ViewPager) rootView.findViewById(R.id.pager);
        vp.setAdapter(adapter);
        // Any earlier listener is cleared before the new one is set.
        vp.setOnPageChangeListener(null);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                track();
                showChild();
            }
        });

        vp.post(new Runnable() {
            @Override
            public void run() {
                track();
            }
        });

        return rootView;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    private void track() {
        Fragment fr = getCurrentFragment();
        if (fr == null) return;
        // Children that are not attached to an activity, or are being removed, are skipped.
        if (fr.getActivity() == null || fr.isRemoving()) return;

        // Only these two child types are tracked; any other child is left alone.
        if (fr instanceof TeamStatisticsFragment) ((TeamStatisticsFragment)fr).track();
        else if (fr instanceof PlayersStatisticsFragment) ((PlayersStatisticsFragment) fr).track();
    }

    private void showChild() {
        Fragment fr = getCurrentFragment();
        if (fr == null) return;
        if (fr.getActivity() == null || fr.isRemoving()) return;

        if (fr instanceof TeamStatisticsFragment) ((TeamStatisticsFragment)fr).show(true);
        else if (fr instanceof PlayersStatisticsFragment) ((PlayersStatisticsFragment) fr).show(true);
    }

    private Fragment getCurrentFragment() {
        // FragmentPagerAdapter's default tag is "android:switcher:" plus the view id and item id,
        // and the item id equals the position unless getItemId is overridden.
        return getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + vp.getCurrentItem());
    }

    public void show() {
        track();
        showChild();
    }
}
