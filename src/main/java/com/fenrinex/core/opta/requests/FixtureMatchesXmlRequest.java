/*
 * Loads a FixtureMatchesList from the feed's get_matches method. One hard-coded season id switches
 * to a team query over a date window taken from the device clock, and any other season id queries
 * the whole season through createParams. Both paths log the URL at debug level before fetching it
 * through the inherited REST template.
 */
package com.fenrinex.core.opta.requests;

import android.util.Log;

import com.fenrinex.core.load.model.UriParam;
import com.fenrinex.core.load.requests.BaseRequest;
import com.fenrinex.core.opta.Constants;
import com.fenrinex.core.opta.model.FixtureMatchesList;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FixtureMatchesXmlRequest extends BaseRequest<FixtureMatchesList> {

    /**
     * Must be non-null, because loadDataFromNetwork calls equalsIgnoreCase on it.
     */
    private final String seasonId;
    private final String teamId;

    public FixtureMatchesXmlRequest(String seasonId, String teamId) {
        super(FixtureMatchesList.class);
        this.seasonId = seasonId;
        this.teamId = teamId;
    }

    @Override
    public FixtureMatchesList loadDataFromNetwork() throws Exception {
        // For this season the team's matches are loaded from one month back to eleven months ahead
        if (seasonId.equalsIgnoreCase("12209")) {
            List<UriParam> params = new ArrayList<>();
            params.add(UriParam.createUriParam("id", teamId));
            params.add(UriParam.createUriParam("type", "team"));
            // Calendar.add keeps the day of month, clamped to the target month's length, so a run
            // on day 15 of month M queries from day 15 of M-1 to day 15 of M+11.
            Calendar startCal = Calendar.getInstance();
            startCal.add(Calendar.MONTH, -1);
            Date dateStart = startCal.getTime();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The formatter yields only the date, so the times are appended by hand to cover whole
            // days at both ends of the window.
            params.add(UriParam.createUriParam("start_date", dateFormat.format(dateStart)+" 00:00:00"));
            Calendar endCal = Calendar.getInstance();
            endCal.add(Calendar.MONTH, 11);
            Date endDate = endCal.getTime();

            params.add(UriParam.createUriParam("end_date", dateFormat.format(endDate)+" 23:59:59"));
            String url = Constants.getGlobalSportsUrl("get_matches", params);
            Log.d("FixtureMatchesRequest", url);
            return getRestTemplate().getForObject(url, FixtureMatchesList.class);
        } else {
            String url = Constants.getGlobalSportsUrl("get_matches", createParams());
            Log.d("FixtureMatchesRequest", url);
            return getRestTemplate().getForObject(url, FixtureMatchesList.class);
        }
    }

    private List<UriParam> createParams() {
        List<UriParam> params = new ArrayList<>();
        params.add(UriParam.createUriParam("id", seasonId));
        params.add(UriParam.createUriParam("type", "season"));
        return params;
    }
}
