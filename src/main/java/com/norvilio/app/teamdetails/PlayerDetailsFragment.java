/*
 * Shows a player's header (name, shirt number, picture) above a tab host with profile and
 * statistics tabs. onCreateView binds the views and sets up the tab host. setPlayer then fills the
 * header and rebuilds the tabs, passing the player to each tab fragment through that fragment's
 * createBundle.
 */
package com.norvilio.app.teamdetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.ui.TabHelper;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.opta.model.TeamSquadPlayer;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PlayerDetailsFragment extends Fragment {


    private FragmentTabHost tabHost;

    private ImageView image;
    private TextView txtName;
    private TextView txtShirtNumber;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fr_player_details, container,
                false);

        image = (ImageView) rootView.findViewById(R.id.imLogo);
        txtName = (TextView) rootView.findViewById(R.id.txtName);
        txtShirtNumber = (TextView) rootView.findViewById(R.id.txtShirtnumber);

        tabHost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);
        // The child fragment manager hosts the tab fragments, so they live inside this fragment.
        tabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tab host belongs to the destroyed view, so the reference is dropped along with it.
        tabHost = null;
    }


    /**
     * onCreateView must have run first, because this method writes to the views found there.
     */
    public void setPlayer(TeamSquadPlayer player){
        txtName.setText(player.getFullName());
        if (!StringUtil.isNullOrEmpty(player.shirtnumber)) {
            // A shirt number of 9 shows as (9). A missing number clears the text so the previous
            // player's number doesn't stay.
            txtShirtNumber.setText("("+player.shirtnumber + ")");
        } else {
            txtShirtNumber.setText("");
        }

        // Clearing first stops the previous picture from showing while the new one loads, or when
        // the player has no picture URL.
        image.setImageBitmap(null);
        if (!StringUtil.isNullOrEmpty(player.getLogoUrl())) {
            ImageLoader.getInstance().displayImage(player.getLogoUrl(), image);
        }

        // Removing the old tabs lets setPlayer be called again for another player without stacking
        // duplicate tabs.
        tabHost.clearAllTabs();
        //Tab 1
        TabSpec profilespec = tabHost.newTabSpec("profile")
                .setIndicator(TabHelper.getTabIndicator(getActivity(), R.string.profile));
        tabHost.addTab(profilespec, PlayerProfileFragment.class, PlayerProfileFragment.createBundle(player));

        //Tab 2
        TabSpec statisticsspec = tabHost.newTabSpec("statistics")
                .setIndicator(TabHelper.getTabIndicator(getActivity(), R.string.statistics));
        tabHost.addTab(statisticsspec, PlayerStatisticsFragment.class, PlayerStatisticsFragment.createBundle(player));
    }

}
