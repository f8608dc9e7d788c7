/*
 * Live sport event read from XML attributes plus a participant list under linkedObject. After
 * parsing, update turns the start and end date strings into epoch milliseconds. It also derives
 * team names from the description when the XML gave none. Home and away teams are found by
 * scanning the team list for the matching role, so the team accessors return null or "" when no
 * team has that role.
 */
package com.norvilio.app.model;

import com.norvilio.core.GApp;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.opta.model.SportEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict=false)
public class LiveEvent extends SportEvent {

    @Attribute(name="id",required = false)
    private String id;

    @Attribute(name="startDateTime", required = false)
    private String startDateTimeText;
    /**
     * Epoch milliseconds; stays 0 until update parses startDateTimeText successfully.
     */
    private long startTime;

    @Attribute(name="endDateTime", required = false)
    private String endDateTimeText;
    private long endTime;

    @Attribute(name="live", required = false)
    private boolean isLive;

    @ElementList(entry = "participant", inline = true, required = false)
    @Path("linkedObject")
    private List<LiveEventTeam> teams;

    @Attribute(name = "description", required = false)
    private String description;

    /**
     * Each event has its own formatter. The pattern expects a numeric offset such as +0100
     * straight after the seconds.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", GApp.instance.getLocale());

    @Override
    public boolean isLive() {
        return isLive;
    }

    /**
     * Left empty: the live flag comes only from the "live" attribute.
     */
    @Override
    public void setLiveStatus() {

    }

    /**
     * Must run after parsing and before the start time, end time or derived names are read;
     * LiveEventList.update calls it for each event. A parse failure is printed and leaves that
     * time at its previous value.
     */
    public void update() {
        try {
            if (!StringUtil.isNullOrEmpty(startDateTimeText))
                this.startTime = format.parse(startDateTimeText).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!StringUtil.isNullOrEmpty(endDateTimeText))
                this.endTime = format.parse(endDateTimeText).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Team names are taken from a description like "Competition: Home v Away<BR>..."
        if (!hasTeamNames() && !StringUtil.isNullOrEmpty(description)) {
            // Example: "League: Arsenal v Chelsea<BR>Kick-off" splits into two parts. The home
            // part drops everything up to its first colon, giving "Arsenal". The away part is cut
            // at "<BR>", giving "Chelsea". Any other number of " v " pieces leaves the names
            // untouched.
            String[] teams = description.split(" v ");
            if (teams.length == 2) {
                String homeTeamLabel = teams[0].trim();
                String awayTeamLabel = teams[1].trim();
                // If either side is missing, a fresh HOME/AWAY pair replaces whatever list was
                // parsed.
                if (!hasTeams())
                    createDefaultTeams();
                // A colon at index 0 or no colon at all keeps the whole trimmed label.
                int hPos = homeTeamLabel.indexOf(":");
                getHomeTeam().setName(hPos > 0 ? homeTeamLabel.substring(hPos + 1, homeTeamLabel.length()).trim() : homeTeamLabel);
                int aPos = awayTeamLabel.indexOf("<BR>");
                getAwayTeam().setName(aPos > 0 ? awayTeamLabel.substring(0, aPos).trim() : awayTeamLabel);
            }
        }
    }

    @Override
    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    /**
     * Replaces the teams list with two entries that have only a side set, no id or name.
     */
    private void createDefaultTeams() {
        teams = new ArrayList<LiveEventTeam>();
        LiveEventTeam home = new LiveEventTeam();
        home.setSide("HOME");
        LiveEventTeam away = new LiveEventTeam();
        away.setSide("AWAY");
        teams.add(home);
        teams.add(away);
    }

    /**
     * This getter and the five below it return "" when no team has the needed role.
     */
    public String getHomeTeamId() {
        LiveEventTeam team = getHomeTeam();
        return team != null ? team.getId() : "";
    }

    public String getAwayTeamId() {
        LiveEventTeam team = getAwayTeam();
        return team != null ? team.getId() : "";
    }

    public String getHomeTeamName() {
        LiveEventTeam team = getHomeTeam();
        return team != null ? team.getName() : "";
    }

    public String getAwayTeamName() {
        LiveEventTeam t = getAwayTeam();
        return t != null ? t.getName() : "";
    }

    public String getHomeTeamLogoUrl() {
        LiveEventTeam t = getHomeTeam();
        return t != null ? t.getLogoUrl() : "";
    }

    public String getGuestTeamLogoUrl() {
        LiveEventTeam t = getAwayTeam();
        return t != null ? t.getLogoUrl() : "";
    }

    /**
     * Returns the first team whose role equals "HOME" ignoring case, or null when there is none or
     * the list was not parsed.
     */
    @Override
    public LiveEventTeam getHomeTeam() {
        if (teams != null) {
            for (LiveEventTeam team : teams) {
                if (team.isHome())
                    return team;
            }
        }
        return null;
    }

    @Override
    public LiveEventTeam getAwayTeam() {
        if (teams != null) {
            for (LiveEventTeam team : teams) {
                if (team.isAway())
                    return team;
            }
        }
        return null;
    }

    public boolean hasTeams() {
        return getHomeTeam() != null && getAwayTeam() != null;
    }

    /**
     * True when both roles exist and at least one team has a non-empty name. So a single named
     * side is enough to stop update from deriving names.
     */
    protected boolean hasTeamNames() {
        boolean result = false;
        if (hasTeams()) {
            for (LiveEventTeam team : teams)
                if (!StringUtil.isNullOrEmpty(team.getName())) {
                    result = true;
                    break;
                }
        }
        return result;
    }

    /**
     * Competition name and gameweek are always null for this event type.
     */
    @Override
    public String getCompetitionName() {
        return null;
    }

    @Override
    public String getGameweek() {
        return null;
    }
}
