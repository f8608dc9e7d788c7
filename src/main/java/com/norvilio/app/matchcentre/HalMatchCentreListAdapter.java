/*
 * Fixtures adapter that narrows the match groups to the current round and keeps that round for a
 * header label. filterItems finds the first group flagged current and stores its gameweek and
 * round title. It then drops every group whose round name differs from the stored one, ignoring
 * case.
 */
package com.norvilio.app.matchcentre;

import android.content.Context;

import com.norvilio.app.fixtures.FixturesListAdapter;
import com.fenrinex.core.opta.model.Match;
import com.fenrinex.core.opta.model.MatchGroupList;

import java.util.ArrayList;
import java.util.List;

public final class HalMatchCentreListAdapter extends FixturesListAdapter {
// ------------------------------ FIELDS ------------------------------

    private String currentGameweek;
    private String currentRoundName;

    public HalMatchCentreListAdapter(Context context) {
        super(context);
    }

    @Override
    public void filterItems(List<MatchGroupList<Match>> items) {
        // Null or empty input leaves the round stored by the previous call.
        if (items == null || items.isEmpty()) return;

        // These are reset so that a list with no current group is compared against the round name
        // built from empty values.
        currentGameweek = "";
        currentRoundName = "";

        List<MatchGroupList<Match>> listToRemove = new ArrayList<MatchGroupList<Match>>();

        for (MatchGroupList<Match> matchGroupList : items) {
            if (matchGroupList.isCurrent) {
                currentGameweek = matchGroupList.gameweek;
                currentRoundName = matchGroupList.title2;
                break;
            }
        }

        for (MatchGroupList<Match> matchGroupList : items) {
            String gameWeekName = Match.getRoundName(matchGroupList.gameweek, matchGroupList.title2);

            if (!getCurrentGameweek().equalsIgnoreCase(gameWeekName))
                listToRemove.add(matchGroupList);
        }

        // Groups are removed after the loop so the list is not changed while it is being iterated.
        for (MatchGroupList<Match> matchGroupList : listToRemove) {
            items.remove(matchGroupList);
        }
    }

// -------------------------- OTHER METHODS --------------------------

    public String getCurrentGameweek() {
        return Match.getRoundName(currentGameweek, currentRoundName);
    }
}
