/*
 * Fixtures adapter for the team match centre that turns on the competition name in each group
 * header.
 */
package com.norvilio.app.matchcentre;

import android.content.Context;

import com.norvilio.app.fixtures.FixturesListAdapter;

public final class MatchCentreListAdapter extends FixturesListAdapter {
    public MatchCentreListAdapter(Context context) {
        super(context);
        showCompetitionInHeader = true;
    }
}
