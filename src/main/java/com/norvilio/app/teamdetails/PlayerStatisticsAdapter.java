/*
 * Lists a player's season statistics as one header followed by label/value rows. buildData turns
 * the player's fields into ten fixed rows in section SECTION_ITEMS. The overrides below supply the
 * holders, layouts and binding for the header and the rows.
 */
package com.norvilio.app.teamdetails;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.ui.SectionBaseListAdapter;
import com.fenrinex.core.opta.model.TeamSquadPlayer;

import java.util.ArrayList;

public final class PlayerStatisticsAdapter extends SectionBaseListAdapter {

    private static final int SECTION_ITEMS = 0;

    private TeamSquadPlayer player;

    public PlayerStatisticsAdapter(Activity activity) {
        super(activity);
    }

    public void buildData(TeamSquadPlayer player) {
        // Old rows are always cleared, so a null player leaves the list empty instead of showing
        // the previous player.
        items.clear();

        if (player != null) {

            this.player = player;

            // Rows appear in this order. Each value is passed as given, and StatisticsViewHolder
            // shows a dash for a null or empty one.
            ArrayList<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
            list.add(new Pair<String, String>("Games started", player.appearances));
            list.add(new Pair<String, String>("Minutes", player.minutesPlayed));
            list.add(new Pair<String, String>("Goals", player.goals));
            list.add(new Pair<String, String>("Goals assists", player.assists));
            list.add(new Pair<String, String>("Penalty goals", player.penaltyGoals));
            list.add(new Pair<String, String>("Yellow cards", player.yellowCards));
            list.add(new Pair<String, String>("Second yellow cards", player.secondYellowCards));
            list.add(new Pair<String, String>("Red cards", player.redCards));
            list.add(new Pair<String, String>("Substitute In", player.substituteIn));
            list.add(new Pair<String, String>("Substitute Out", player.substituteOut));

            addItem(SECTION_ITEMS, list);
        }
    }

    @Override
    protected BaseListAdapter.ViewHolder createSection(View view, int section_map) {
        return new TeamSquadHeaderHolder(view);
    }

    @Override
    protected BaseListAdapter.ViewHolder createItem(View view, int section_map, int position_map) {
        return new StatisticsViewHolder(getContext(), view);
    }

    @Override
    protected void bindSection(BaseListAdapter.ViewHolder holder, int section_map) {
        TeamSquadHeaderHolder view = (TeamSquadHeaderHolder) holder;
        // The header text is one of two fixed labels, picked by whether the app is the Socceroos
        // build.
        String season = GApp.instance.isSocceroos() ? "World Cup Qualifying" : "Hyundai A-League 17/18";
        view.bindData(season);

    }

    @Override
    protected void bindItem(BaseListAdapter.ViewHolder holder, int section_map, int position) {
        StatisticsViewHolder view = (StatisticsViewHolder) holder;
        @SuppressWarnings("unchecked")
        Pair<String, String> data = (Pair<String, String>) view.data;
        view.bindData(data.first, data.second);
    }

    @Override
    protected int getViewTypeCount(int section_map) {
        // There are two view types: the header layout and the row layout.
        return 2;
    }

    @Override
    protected int getSectionViewId(int section_map) {
        return R.layout.player_statistics_header;
    }

    @Override
    protected int getItemViewId(int section_map, int position_map) {
        return R.layout.player_statistics_view;
    }
}
