/*
 * Fetches a team's matches within a caller-given date range as a FixtureMatchesList from the
 * feed's get_matches method. The constructor stores the bounds as epoch milliseconds, and
 * createParams formats them as dates only when the request runs.
 */
package com.fenrinex.core.opta.requests;

import com.fenrinex.core.load.model.UriParam;
import com.fenrinex.core.load.requests.BaseRequest;
import com.fenrinex.core.opta.Constants;
import com.fenrinex.core.opta.model.FixtureMatchesList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TeamFixtureMatchesXmlRequest extends BaseRequest<FixtureMatchesList> {

    private final String teamId;
    private final long startDate;
    private final long endDate;
    /**
     * Formats in the default time zone, so the calendar day of a bound depends on the device's
     * zone, and the time of day is dropped.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public TeamFixtureMatchesXmlRequest(String teamId, long startDate, long endDate) {
        super(FixtureMatchesList.class);
        this.teamId = teamId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public FixtureMatchesList loadDataFromNetwork() throws Exception {
        return getRestTemplate().getForObject(Constants.getGlobalSportsUrl("get_matches", createParams()), FixtureMatchesList.class);
    }

    private List<UriParam> createParams() {
        List<UriParam> params = new ArrayList<>();
        params.add(UriParam.createUriParam("id", teamId));
        params.add(UriParam.createUriParam("type", "team"));
        // Unlike FixtureMatchesXmlRequest, no time is appended to these dates, so only the day is
        // sent to the feed.
        params.add(UriParam.createUriParam("start_date", format.format(new Date(startDate))));
        params.add(UriParam.createUriParam("end_date", format.format(new Date(endDate))));
        return params;
    }

}
