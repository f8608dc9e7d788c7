/*
 * Builds feed URLs and maps between the identifiers held in the TEAMS table. Each lookup scans the
 * rows for a key in one column and returns another column of the first matching row, or null when
 * none matches. column lists one column across all rows in table order.
 */
package com.fenrinex.core.opta;

import com.fenrinex.core.load.model.UriParam;

import java.util.Arrays;
import java.util.List;

/**
 * Feed addresses and the team tables of the Opta layer.
 */
public class Constants {

    public static final String TEAM_ID_SOCCEROOS = "1000";
    public static final String SOCCEROOS_NAME = "Socceroos";
    public static final String SYDNEY_FC_NAME = "Sydney FC";

    private static final String GLOBAL_SPORTS_URL = "http://feeds.example/soccer/";
    private static final String PLAYERS_LOGOS_URL = "http://feeds.example/xml/opta/team_squad/team_id/";

    /** Opta statistics id, GSM id, name and hashtag of each team the app knows. */
    private static final String[][] TEAMS = {
            {"t1000", TEAM_ID_SOCCEROOS, SOCCEROOS_NAME, "AUS"},
    };

    /**
     * The method's URL with its parameters in order, not encoded: the RestTemplate encodes them.
     */
    public static String getGlobalSportsUrl(String method, List<UriParam> params) {
        // The method name is appended straight after the base path, with no separator added.
        StringBuilder url = new StringBuilder(GLOBAL_SPORTS_URL).append(method);
        for (int i = 0; i < params.size(); i++) {
            UriParam param = params.get(i);
            // Example: params (season, 2014) then (team, 1000) append ?season=2014&team=1000. An
            // empty list adds no query, and a null value is written as the text null.
            url.append(i == 0 ? '?' : '&').append(param.getName()).append('=').append(String.valueOf(param.getValue()));
        }
        return url.toString();
    }

    public static String getPlayersLogosUrl(String teamId) {
        return PLAYERS_LOGOS_URL + teamId;
    }

    public static String getTeamHash(String gsmTeamId) {
        // This looks up by GSM id in column 1 and returns column 3; with the one row, "1000" gives
        // "AUS" and any other id gives null.
        return find(1, gsmTeamId, 3);
    }

    public static Integer getTeamLogo(String teamId) {
        // Only the Socceroos id has a logo; any other id gets null, so unboxing the result for
        // another id would throw.
        return TEAM_ID_SOCCEROOS.equals(teamId) ? R.drawable.socceroos_logo : null;
    }

    public static List<String> getTeamsIds() {
        // Column 1 holds the GSM ids and column 0 the statistics ids; both lists have one entry
        // per row.
        return column(1);
    }

    public static List<String> getStatTeamsIds() {
        return column(0);
    }

    public static String getTeamName(String statTeamId) {
        // Example: "t1000" gives "Socceroos". The key must be the statistics id, so "1000" gives
        // null.
        return find(0, statTeamId, 2);
    }

    public static String getTeamId(String statTeamId) {
        return find(0, statTeamId, 1);
    }

    private static String find(int keyColumn, String key, int valueColumn) {
        for (String[] team : TEAMS) {
            // equals is called on the table value, so a null key matches nothing and returns null
            // instead of throwing.
            if (team[keyColumn].equals(key)) {
                return team[valueColumn];
            }
        }
        return null;
    }

    private static List<String> column(int column) {
        String[] values = new String[TEAMS.length];
        for (int i = 0; i < TEAMS.length; i++) {
            values[i] = TEAMS[i][column];
        }
        // Arrays.asList gives a fixed-size list: set works, but add and remove throw.
        return Arrays.asList(values);
    }
}
