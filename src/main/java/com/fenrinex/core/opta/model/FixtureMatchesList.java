/*
 * Holds the matches parsed from a fixtures XML document and arranges them for display. After
 * parsing, build() flattens the selected season of every competition into one match list, which
 * cleanMatchesByTeamId, cleanMatchesByCompId and addLiveMatches then filter or patch in place. The
 * split methods sort a match list in place and group it by day, by single match or by round, each
 * marking one group as current from the live or upcoming matches. The cache key depends only on
 * the season id, and update() copies just the live-matches flag from a newly loaded list.
 */
package com.fenrinex.core.opta.model;

import android.util.Pair;

import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.Loadable;
import com.fenrinex.core.opta.requests.FixtureMatchesXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class FixtureMatchesList extends SportEventList<Match> {

    private static final String CACHE_KEY = "match_fixtures_%s_xml";

    @ElementList(entry = "competition", inline = true, required = false)
    private List<Competition> competitions;

    /**
     * Not mapped from XML: build() fills it and getResults() returns it directly, so removals and
     * replacements below change what callers see.
     */
    private List<Match> matches = new ArrayList<>();

    protected String seasonId;
    protected String teamId;
    protected boolean isLiveMatches;

    public FixtureMatchesList() {
        super();
    }

    /**
     * @param seasonId Opta Season ID.
     * @param teamId   Opta team ID.
     */
    public FixtureMatchesList(String seasonId, String teamId) {
        this();
        this.seasonId = seasonId;
        this.teamId = teamId;
    }

    @Commit
    public void build() {
        // Cleared first, so a second commit on the same instance does not duplicate matches.
        matches.clear();
        if (competitions != null) {
            for (Competition comp : competitions) {
                // Competitions without season elements have a null season and contribute no
                // matches.
                if (comp.season != null) {
                    matches.addAll(comp.season.getMatches());
                }
            }
        }
    }

    @Override
    public List<Match> getResults() {
        return matches;
    }

    /**
     * @return List of MatchGroupList
     */
    public List<MatchGroupList<Match>> splitByDay() {
        return splitByDay(headerDateFormat);
    }

    public List<MatchGroupList<Match>> splitByDay(SimpleDateFormat dateFormat) {
        return splitByDay(getResults(), dateFormat);
    }

    /**
     * @param list List of Match
     * @return List of MatchGroupList
     */
    public static List<MatchGroupList<Match>> splitByDay(List<Match> list, SimpleDateFormat dateFormat) {
        // A null format falls back to the inherited headerDateFormat.
        if (dateFormat == null) {
            dateFormat = headerDateFormat;
        }
        Date now = new Date();
        List<MatchGroupList<Match>> matchGroupList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {

            // Sorts the caller's list in place. Grouping relies on matches of one day being
            // adjacent, because a date that appears again after another date starts a new group.
            Collections.sort(list, new SportEventComparator());

            String currentSection = "";
            MatchGroupList<Match> currentGroupList = null;
            boolean currentSelected = false;
            Match previousMatch = null;
            int currentIndex = 0;
            int foundIndex = 0;
            boolean isFound = false;

            for (Match match : list) {

                String title = String.format("%s", dateFormat.format(match.getStartTime()));
                String subTitle = match.getCompetitionName();
                String roundName = match.getRoundName();

                // Consecutive matches whose formatted dates are equal, ignoring case, share a
                // group; the group's title2, subTitle and gameweek come from its first match only.
                if (title.equalsIgnoreCase(currentSection)) {
                    currentGroupList.list.add(match);
                } else {
                    currentSection = title;
                    // A group is appended only when the next one starts; the group still open at
                    // the end is appended after the loop.
                    if (currentGroupList != null) {
                        matchGroupList.add(currentGroupList);
                    }
                    currentGroupList = new MatchGroupList<Match>();
                    currentGroupList.title = title;
                    currentGroupList.title2 = roundName;
                    currentGroupList.subTitle = subTitle;
                    currentGroupList.gameweek = match.getGameweek();
                    currentGroupList.list = new ArrayList<>();
                    currentGroupList.list.add(match);
                }
                // One live match is enough to flag the whole group as live.
                if (match.isLive()) {
                    currentGroupList.isLive = true;
                }
                // Only the first match in sorted order that is live or still to start picks the
                // current group; later matches never change it.
                if (!currentSelected) {
                    if (match.isLive() || (match.getStartTime() - now.getTime()) > 0) {
                        currentSelected = true;
                        if ((match.getStartTime() - now.getTime()) > 0) {
                            // previous match sits in the last finished group only when this group was just started
                            if ((previousMatch != null) && (previousMatch.isFinished()) && currentGroupList.list.size() == 1) {
                                // The new group is not yet in matchGroupList, so its last entry is
                                // the previous day's group. Example: Saturday's matches are all
                                // finished and Sunday's first match is upcoming, so Saturday at
                                // index 0 becomes current instead of Sunday.
                                foundIndex = matchGroupList.size() - 1;
                                isFound = true;
                            } else {
                                currentGroupList.isCurrent = true;
                            }
                        } else {
                            // A live match makes its own group current.
                            currentGroupList.isCurrent = true;
                        }
                    }
                }
                previousMatch = match;
                currentIndex++;
            }

            // Appends the group still open when the loop ends, so every day appears in the result.
            matchGroupList.add(currentGroupList);
            // When no match is live or upcoming, the last group becomes current.
            if (isFound) {
                matchGroupList.get(foundIndex).isCurrent = true;
            } else if (!currentSelected) {
                matchGroupList.get(matchGroupList.size() - 1).isCurrent = true;
            }
        }
        return matchGroupList;
    }

    public List<MatchGroupList<Match>> getMatchGroupList(SimpleDateFormat dateFormat) {
        return getMatchGroupList(getResults(), dateFormat);
    }

    /**
     * Uses the same selection as splitByDay, but every match gets its own group, so no matches
     * merge and each title is that match's date.
     */
    public static List<MatchGroupList<Match>> getMatchGroupList(List<Match> list, SimpleDateFormat dateFormat) {
        if (dateFormat == null) {
            dateFormat = headerDateFormat;
        }
        Date now = new Date();
        List<MatchGroupList<Match>> matchGroupList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {

            Collections.sort(list, new SportEventComparator());

            MatchGroupList<Match> currentGroupList = null;
            boolean currentSelected = false;
            Match previousMatch = null;
            int currentIndex = 0;
            int foundIndex = 0;
            boolean isFound = false;

            for (Match match : list) {

                String title = String.format("%s", dateFormat.format(match.getStartTime()));
                String subTitle = match.getCompetitionName();
                String roundName = match.getRoundName();

                if (currentGroupList != null) {
                    matchGroupList.add(currentGroupList);
                }
                currentGroupList = new MatchGroupList<Match>();
                currentGroupList.title = title;
                currentGroupList.title2 = roundName;
                currentGroupList.subTitle = subTitle;
                currentGroupList.gameweek = match.getGameweek();
                currentGroupList.list = new ArrayList<>();
                currentGroupList.list.add(match);

                if (match.isLive()) {
                    currentGroupList.isLive = true;
                }
                if (!currentSelected) {
                    if (match.isLive() || (match.getStartTime() - now.getTime()) > 0) {
                        currentSelected = true;
                        if ((match.getStartTime() - now.getTime()) > 0) {
                            if ((previousMatch != null) && (previousMatch.isFinished())) {
                                // Groups before this one are already appended, one per match, so
                                // currentIndex - 1 is the previous match's group.
                                foundIndex = currentIndex - 1;
                                isFound = true;
                            } else {
                                currentGroupList.isCurrent = true;
                            }
                        } else {
                            currentGroupList.isCurrent = true;
                        }
                    }
                }
                previousMatch = match;
                currentIndex++;
            }

            // With nothing live or upcoming, the first group becomes current here, whereas
            // splitByDay picks the last. With a single match the list is still empty at this
            // point, so no group is marked.
            if (isFound) {
                matchGroupList.get(foundIndex).isCurrent = true;
            } else if (!currentSelected && !matchGroupList.isEmpty()) {
                matchGroupList.get(0).isCurrent = true;
            }
            // The final group is appended only after the current flag has been chosen.
            matchGroupList.add(currentGroupList);
        }
        return matchGroupList;
    }

    /**
     * @return List of FixturesRound
     */
    public List<FixturesRound> splitByRound() {
        return splitByRound(getResults());
    }

    /**
     * @return List of FixturesRound
     */
    public static List<FixturesRound> splitByRound(List<Match> list) {
        // LinkedHashMap keeps rounds in the order their names first appear after sorting, and
        // matches with the same round name join one round even when they are not adjacent.
        LinkedHashMap<String, FixturesRound> mapRounds = new LinkedHashMap<>();
        Date now = new Date();
        List<FixturesRound> fixturesRounds = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, new FixturesRoundComparator());

            FixturesRound currentRound = null;
            FixturesRound candidateRound = null;
            Match candidateMatch = null;

            for (Match match : list) {
                String roundName = match.getRoundName();
                if (mapRounds.containsKey(roundName)) {
                    currentRound = mapRounds.get(roundName);
                } else {
                    currentRound = new FixturesRound();
                    currentRound.name = roundName;
                    mapRounds.put(roundName, currentRound);
                }
                currentRound.getMatches().add(match);
                // Among live or upcoming matches, the one with the earliest start time marks its
                // round current, because the gameweek sort does not guarantee start-time order. On
                // equal start times the strict comparison keeps the first match seen.
                if (match.isLive() || (match.getStartTime() - now.getTime()) > 0) {
                    if (candidateMatch == null) {
                        candidateMatch = match;
                        currentRound.isCurrent = true;
                        candidateRound = currentRound;
                    } else if (candidateMatch != null && match.getStartTime() < candidateMatch.getStartTime()) {
                        candidateMatch = match;
                        // Clears the earlier candidate round before marking this one, which may be
                        // the same round.
                        candidateRound.isCurrent = false;
                        currentRound.isCurrent = true;
                        candidateRound = currentRound;
                    }
                }
            }
            fixturesRounds.addAll(mapRounds.values());
            // With no live or upcoming match, the first round is current.
            if (candidateMatch == null && !fixturesRounds.isEmpty()) {
                fixturesRounds.get(0).isCurrent = true;
            }
        }
        return fixturesRounds;
    }

    /**
     * Keeps only matches where the given id equals the home or away team id, ignoring case, and
     * drops any match that lacks either team. A null or empty id leaves the list unchanged.
     */
    public void cleanMatchesByTeamId(String teamId) {
        if (!isEmpty()) {
            if (!StringUtil.isNullOrEmpty(teamId)) {
                List<Match> matchesToRemove = new ArrayList<Match>();
                for (Match match : getResults()) {
                    if (match.getHomeTeam() != null && match.getAwayTeam() != null) {
                        if (!teamId.equalsIgnoreCase(match.getHomeTeam().getId()) && !teamId.equalsIgnoreCase(match.getAwayTeam().getId())) {
                            matchesToRemove.add(match);
                        }
                    }
                    else {
                        matchesToRemove.add(match);
                    }
                }

                // Removal happens after the scan, because removing from the list while iterating
                // it with for-each would throw ConcurrentModificationException.
                for(Match match : matchesToRemove) {
                    getResults().remove(match);
                }

            }
        }
    }

    /**
     * Keeps only matches whose competition id is 732, removing the rest in a second pass as above.
     */
    public void cleanMatchesByCompId() {
        if (!isEmpty()) {
            List<Match> matchesToRemove = new ArrayList<Match>();
            for (Match match : getResults()) {
                if(match.getCompetitionId() != 732) {
                    matchesToRemove.add(match);
                }
            }

            for(Match match : matchesToRemove) {
                getResults().remove(match);
            }
        }
    }

    /**
     * Replace fixture matches to live matches when fixture match equals live match
     *
     * @param liveMatches live matches to take over
     */
    public void addLiveMatches(FixtureMatchesList liveMatches) {
        // Each live match with a non-empty id replaces the first fixture whose id matches it,
        // ignoring case. Live matches with no such fixture are not added, so the list length never
        // changes.
        if (liveMatches != null && !liveMatches.isEmpty()) {
            List<Pair<Match, Match>> matchesToReplace = new ArrayList<>();
            for (Match liveMatch : liveMatches.getResults()) {
                if (liveMatch != null && !StringUtil.isNullOrEmpty(liveMatch.getId())) {
                    for (Match match : matches) {
                        if (match != null && !StringUtil.isNullOrEmpty(match.getId())) {
                            if (match.getId().equalsIgnoreCase(liveMatch.getId())) {
                                matchesToReplace.add(new Pair<>(match, liveMatch));
                                break;
                            }
                        }
                    }
                }
            }

            // Pairs are collected first and applied afterwards, so the list is not modified while
            // it is being scanned; indexOf finds each fixture again through equals.
            if (!matchesToReplace.isEmpty()) {
                for (Pair<Match, Match> pair : matchesToReplace) {
                    int index = matches.indexOf(pair.first);
                    if (index >= 0) {
                        matches.set(index, pair.second);
                    }
                }
            }
        }
    }

    @Override
    public SpiceRequest<FixtureMatchesList> getRequest() {
        return new FixtureMatchesXmlRequest(seasonId, teamId);
    }

    @Override
    public String getCacheKey() {
        // Only the season id is in the key, so lists built for different team ids of one season
        // share a cache entry; a null seasonId is formatted as "null".
        return String.format(CACHE_KEY, seasonId);
    }

    @Override
    public long getCacheExpiryDuration() {
        // 60000 ms is one minute; when reload is set it drops to one second.
        return reload ? 1000L : 60000L;
    }

    @Override
    public void update(Loadable loadedEntity) {
        // This override takes only the live flag from the loaded list and does not copy its
        // matches into this one.
        if (loadedEntity instanceof FixtureMatchesList) {
            FixtureMatchesList matchesList = (FixtureMatchesList) loadedEntity;
            this.isLiveMatches = matchesList.isLiveMatches();
        }
    }

    public boolean hasLiveMatch() {
        // Stops at the first live match; an empty list gives false.
        boolean found = false;
        if (!isEmpty()) {
            for (Match match : getResults()) {
                if (match.isLive()) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    public boolean isLiveMatches() {
        return isLiveMatches;
    }
}
