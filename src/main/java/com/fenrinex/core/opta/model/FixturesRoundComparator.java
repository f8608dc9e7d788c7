/*
 * Orders matches for round grouping. Matches with equal non-empty ids compare as equal. Otherwise
 * the numeric gameweek decides, and matches with a gameweek come before those without. Matches
 * with no gameweek on either side fall back to start time, then to id ignoring case.
 */
package com.fenrinex.core.opta.model;

import com.norvilio.core.utils.StringUtil;

import java.util.Comparator;

public class FixturesRoundComparator implements Comparator<Match> {

    @Override
    public int compare(Match match1, Match match2) {
        int result = -1;

        if (!StringUtil.isNullOrEmpty(match1.getId()) && match1.getId().equalsIgnoreCase(match2.getId())) {
            result = 0;
        }
        else if (match1.getGameweekInt() != null && match2.getGameweekInt() != null) {
            result = match1.getGameweekInt().compareTo(match2.getGameweekInt());
        }
        else if (match1.getGameweekInt() != null && match2.getGameweekInt() == null) {
            result = -1;
        }
        else if (match1.getGameweekInt() == null && match2.getGameweekInt() != null) {
            result = 1;
        }
        else {
            if (match1.getStartTime() == match2.getStartTime()) {
                // Example: two matches without a gameweek that start at the same time are ordered
                // by id, so "a1" sorts before "B2".
                result = match1.getId().compareToIgnoreCase(match2.getId()); //sort by game id
            }
            else if (match1.getStartTime() < match2.getStartTime()) {
                result = -1;
            }
            else if (match1.getStartTime() >= match2.getStartTime()) {
                result = 1;
            }
        }

        return result;
    }
}
