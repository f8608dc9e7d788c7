/*
 * Keeps a panel for the current live match up to date. load requests either the live matches for a
 * season or the team's fixtures around now. loadCompleted handles the result and schedules the
 * next load one AppSettings.MINUTE later. processMediaLoaded picks the live match to show and
 * records the next match on GApp. bindMatch fills in the logos, hashtag and follow button, and
 * showLivePanel toggles the panel and tells the listener.
 */
package com.norvilio.app.live;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.app.match.MatchAdapter;
import com.norvilio.app.activities.AcLivePlayer;
import com.norvilio.app.activities.AcMatch;
import com.norvilio.app.activities.ShareActivity;
import com.norvilio.core.AppSettings;
import com.norvilio.core.DeveloperLog;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.DataDrivenFragment;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.LoadCommand;
import com.fenrinex.core.opta.model.FixtureMatchesList;
import com.fenrinex.core.opta.model.ITeam;
import com.fenrinex.core.opta.model.Match;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Fragment to work with Live match status
 */
public class LiveMatchFragment extends DataDrivenFragment {

    private View view;
    private ImageView homeTeamImage;
    private ImageView awayTeamImage;
    /**
     * Id of the match last bound; bindMatch compares the next match against it to skip reloading
     * logos for the same match.
     */
    private String matchId;
    private String twitterHashTag;
    private TextView txtTwitterLink;
    private TextView txtFollowLive;

    /**
     * Told each time processMediaLoaded shows or hides the panel.
     */
    public Listener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fr_live_match, null);

        initView();
        canLoadInBackground = true;

        homeTeamImage = (ImageView) view.findViewById(R.id.imHomeTeamLogo);
        awayTeamImage = (ImageView) view.findViewById(R.id.imAwayTeamLogo);

        txtFollowLive = (TextView) view.findViewById(R.id.txtFollowLive);
        txtTwitterLink = (TextView) view.findViewById(R.id.txtTwitterLink);
        txtTwitterLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareActivity.startTwitterSearchByHashtag(getActivity(), twitterHashTag);
            }
        });

        // The panel starts hidden and appears only once a live match has been bound.
        view.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void load(boolean reload) {
        DeveloperLog.i("Update live match info");
        // The fixture window runs from AppSettings.DAY before now to 2592000000 ms after now,
        // which is 30 days; the reload flag is passed on to the manager.
        if (GApp.instance.isHal())
            getManager().loadLiveMatches("" + GApp.instance.getSeasonId(283), reload);
        else
            getManager().loadTeamFixtureMatches(getString(R.string.gsm_team_id),
                    System.currentTimeMillis() - AppSettings.DAY,
                    System.currentTimeMillis() + 2592000000L, reload);
    }

    @Override
    public void loadCompleted(LoadCommand<? extends Object> cmd) {
        if (!cmd.isError() && cmd.getResult() instanceof FixtureMatchesList) {
            processMediaLoaded((FixtureMatchesList) cmd.getResult());
        }

        // refresh the live match info once a minute while the fragment is shown
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity ac = getActivity();
                if (ac == null || ac.isFinishing() || isHidden())
                    return;

                load(true);
            }
        }, AppSettings.MINUTE);
    }

    private void processMediaLoaded(FixtureMatchesList matches) {
        if (matches == null || matches.isEmpty()) {
            showLivePanel(false);
            return;
        }

        // The loop keeps the last live match in the list as matchToBind and the first live or
        // fixture match as nextMatch; for example, finished A, fixture B, live C gives nextMatch B
        // and shows C.
        Match matchToBind = null;
        Match nextMatch = null;
        for (Match m : matches.getResults()) {
            if (m.isLive())
                matchToBind = m;

            if ((m.isLive() || m.isFixture()) && nextMatch == null)
                nextMatch = m;
        }

        // nextMatch is passed on even when null, that is, when no match in the list is live or a
        // fixture.
        GApp.instance.setNextMatch(nextMatch);

        if (matchToBind != null) {
            bindMatch(matchToBind);

            showLivePanel(true);
        } else {
            showLivePanel(false);
        }
    }

    private void showLivePanel(boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);

        if (listener != null)
            listener.showLivePanel(show);
    }

    private void bindMatch(final Match match) {
        if (match == null)
            return;

        // sameMatch is computed against the previous matchId before it is overwritten; a null or
        // empty id never counts as the same match.
        boolean sameMatch = (!StringUtil.isNullOrEmpty(match.getId()) && match.getId().equalsIgnoreCase(matchId));
        matchId = match.getId();

        ITeam homeTeam = match.getHomeTeam();
        ITeam awayTeam = match.getAwayTeam();

        // Without teams matchId is cleared again, so a later complete result for the same match
        // still loads the logos.
        if (homeTeam == null || awayTeam == null) {
            matchId = null;
            return;
        }

        if (!sameMatch) {
            ImageLoader.getInstance().displayImage(homeTeam.getLogoUrl(), homeTeamImage);
            ImageLoader.getInstance().displayImage(awayTeam.getLogoUrl(), awayTeamImage);
        }

        twitterHashTag = match.getMatchHashtag();
        txtTwitterLink.setText("#" + twitterHashTag);

        // The live event id is looked up once per bind and captured by the click listener, so the
        // button text and its action agree until the next bind.
        final String liveEventId = GApp.instance.getLiveEventIdByMatch(matchId);

        txtFollowLive.setText(StringUtil.isNullOrEmpty(liveEventId) ? R.string.follow_live : R.string.watchNow);

        txtFollowLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNullOrEmpty(liveEventId))
                    getActivity().startActivity(AcMatch.create(getActivity(), match, MatchAdapter.PAGE_PREVIEW));
                else
                    getActivity().startActivity(AcLivePlayer.create(getActivity(), liveEventId));
            }
        });
    }

    // INNER TYPES

    public interface Listener {
        void showLivePanel(boolean show);
    }
}
