/*
 * Maps one ranking row of a league table and exposes it through ITeam; each attribute here is
 * required by Simple XML. Display names come from getChangedName, which can override the feed name
 * by team id or by a few name matches. getName(int) then adjusts that name for two competition
 * ids. Logo links prefer a bundled drawable from Constants over the remote image template.
 * createTeam builds a bare team with only id and name set, leaving every count at zero.
 */
package com.fenrinex.core.opta.model;

import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.opta.Constants;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Team implements ITeam {
    public static final String LOGO_URL = "http://images.globalsportsmedia.com/soccer/teams/150x150/%s.png";
    
    /* Team opta id */
    @Attribute(name = "team_id")
    private String id;
    
    /* Team name */
    @Attribute(name = "club_name")
    private String name;
    
    /* Team position in league */
    @Attribute(name = "rank")
    private int place;
    
    /* Total number of matches played */
    @Attribute(name = "matches_total")
    private int matchesPlayed;
    
    /* Total number of matches won */
    @Attribute(name = "matches_won")
    private int matchesWon;
    
    /* Total number of matches drawn */
    @Attribute(name = "matches_draw")
    private int matchesDrawn;
    
    /* Total number of matches lost */
    @Attribute(name = "matches_lost")
    private int matchesLost;
    
    /* Total goals pro */
    @Attribute(name = "goals_pro")
    private int goalPro;
    
    /* Total goals against */
    @Attribute(name = "goals_against")
    private int goalAgainst;
    
    /* Team total points*/
    @Attribute(name = "points")
    private int totalPoints;
    
    /**
     * Default constructor
     */
    public Team() {
    }
    
    public static Team createTeam(String teamId, String teamName) {
        Team team = new Team();
        team.id = teamId;
        team.name = teamName;
        
        return team;
    }
    
    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        // An empty override means none applies, so the name from the feed is used as is.
        String name = getChangedName(id, this.name);
        
        if (StringUtil.isNullOrEmpty(name)) {
            name = this.name;    
        }
        
        return name;
    }

    @Override
    public String getName(int competitionId) {
        String name = getName();
        
        // Competition 370 appends " Women". For 1080 a trailing "U21" is cut and the rest trimmed,
        // e.g. "Team U21" becomes "Team". Other ids return the display name unchanged.
        if (370 == competitionId) {
            name += " Women";
        }
        else if (1080 == competitionId && !StringUtil.isNullOrEmpty(name)) {
            if (name.endsWith("U21")) {
                name = name.substring(0, name.length() - 3).trim();
            }
        }
        
        return name;
    }
    
    @Override
    public String getLogoUrl() {
        return getLogoUrl(id);
    }
    
    /**
     * Gives an empty string, not null, when no override applies. The id test wins over the name
     * test, and both "Sydney" and "Sydney U21" map to the same constant.
     */
    public static String getChangedName(String teamId, String defaultName) {
        String name = "";
        
        if (Constants.TEAM_ID_SOCCEROOS.equalsIgnoreCase(teamId)) {
            name = Constants.SOCCEROOS_NAME;
        }
        else if ("Sydney".equalsIgnoreCase(defaultName) || "Sydney U21".equalsIgnoreCase(defaultName)) {
            name = Constants.SYDNEY_FC_NAME;
        }
        
        return name;
    }
    
    public static String getLogoUrl(String teamId) {
        final Integer teamLogo = Constants.getTeamLogo(teamId);
        
        if (teamLogo != null) {
            return "drawable://" + teamLogo;
        }
        
        return String.format(LOGO_URL, teamId);
    }

    public int getPlace() {
        return place;
    }
    
    public int getMatchesPlayed() {
        return matchesPlayed;
    }

    public int getMatchesWon() {
        return matchesWon;
    }

    public int getMatchesDrawn() {
        return matchesDrawn;
    }

    public int getMatchesLost() {
        return matchesLost;
    } 
    
    public int getGoalPro() {
        return goalPro;
    }
    
    public int getGoalAgainst() {
        return goalAgainst;
    }
    
    /**
     * E.g. 30 goals pro and 12 against give 18; a negative value means more goals conceded than
     * scored.
     */
    public int getGoalDifference() {
        return goalPro - goalAgainst;
    }
    
    public int getTotalPoints() {
        return totalPoints;
    }
    
}
