package com.fenrinex.core.opta.model;

import com.norvilio.core.utils.StringUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

/**
 * One squad member, player or staff; the statistics attributes are read from a nested "statistics"
 * element.
 */
@Root(strict = false)
public class TeamSquadPlayer implements Serializable, Comparable<TeamSquadPlayer> {
    private static final long serialVersionUID = -1077280361881113027L;
    
    public static final String LOGO_URL = "http://cache.images.globalsportsmedia.com/soccer/players/150x150/%s.png";
    
    /* Player Opta id */
    @Attribute(name = "person_id", required = false)
    public String id;
    
    /* Player first name */
    @Attribute(name = "first_name", required = false)
    public String firstName;
    
    /* Player last name */
    @Attribute(name = "last_name", required = false)
    public String lastName;
    
    /* Player full name */
    @Attribute(name = "name", required = false)
    public String name;
    
    /* Player team shirtnumber */
    @Attribute(name = "shirtnumber", required = false)
    @Path("statistics")
    public String shirtnumber;
    
    /* Player nationality */
    @Attribute(name = "nationality", required = false)
    public String nationality;
    
    /* String value for parsed date */
    @Attribute(name = "date_of_birth", required = false)
    private String dateOfBirthText;
    
    /* Date of birth */
    public long dateOfBirth;
    
    /* Country of birth */
    @Attribute(name = "country_of_birth", required = false)
    public String countryOfBirth;
    
    /* Place of birth e.g city */
    @Attribute(name = "place_of_birth", required = false)
    public String placeOfBirth;
    
    /* Player height */
    @Attribute(name = "height", required = false)
    public String height;
    
    /* Player weight */
    @Attribute(name = "weight", required = false)
    public String weight;
    
    /* Type of member within team, e.g. player, staff etc */
    @Attribute(name = "type", required = false)
    public String teamPosition;
    
    /* Team club position */
    @Attribute(name = "position", required = false)
    public String position;

    /* Number of yellow cards */
    @Attribute(name = "yellow_cards", required = false)
    @Path("statistics")
    public String yellowCards;
    
    /* Number of red cards */
    @Attribute(name = "red_cards", required = false)
    @Path("statistics")
    public String redCards;
    
    /* Number of used sub on bench */
    @Attribute(name = "subs_on_bench", required = false)
    @Path("statistics")
    public String subsOnBench;
    
    /* Number of second yellow cards */
    @Attribute(name = "second_yellow_cards", required = false)
    @Path("statistics")
    public String secondYellowCards;
    
    /* Number of goals */
    @Attribute(name = "goals", required = false)
    @Path("statistics")
    public String goals;
    
    /* Number of penalty goals */
    @Attribute(name = "penalty_goals", required = false)
    @Path("statistics")
    public String penaltyGoals;
    
    /* Number of minutes played */
    @Attribute(name = "minutes_played", required = false)
    @Path("statistics")
    public String minutesPlayed;
    
    /* Number of assists */
    @Attribute(name = "assists", required = false)
    @Path("statistics")
    public String assists;
    
    /* Number of appearances */
    @Attribute(name = "appearances", required = false)
    @Path("statistics")
    public String appearances;
    
    /* Number of sub on appearances */
    @Attribute(name = "substitute_in", required = false)
    @Path("statistics")
    public String substituteIn;
    
    /* Number of sub off appearances */
    @Attribute(name = "substitute_out", required = false)
    @Path("statistics")
    public String substituteOut;
    
    /* Season name */
    @Attribute(name = "season_name", required = false)
    @Path("statistics")
    public String seasonName;
    
    /**
     * A null first or last name is written out as "null".
     */
    public String getFullName() {
        return String.format("%s %s", firstName, lastName);
    }
    
    public boolean isCoach() {
        // Role tests compare case-insensitively and are false for a null type or position.
        return "coach".equalsIgnoreCase(teamPosition) ? true : false;
    }
    
    public boolean isPlayer() {
        return "player".equalsIgnoreCase(teamPosition) ? true : false;
    }
    
    public boolean isGoalkeeper() {
        return "Goalkeeper".equalsIgnoreCase(position) ? true : false;
    }
    
    
    public boolean isDefender() {
        return "Defender".equalsIgnoreCase(position) ? true : false;
    }
    
    public boolean isMidfielder() {
        return "Midfielder".equalsIgnoreCase(position) ? true : false;
    }
    
    public boolean isAttacker() {
        return "Attacker".equalsIgnoreCase(position) ? true : false;
    }
    
    public String getLogoUrl() {
        // The id goes straight into the URL, so a null id yields "null.png".
        return String.format(LOGO_URL, id);
    }
    
    /**
     * This method is executed after all object to object mapping is 
     * completed. It allows for post processing of the object before 
     * it is returned as the result of the deserialization.
     */
    @Commit
    public void build() {
        // date of birth is optional in the feed
        if (dateOfBirthText == null) {
            // dateOfBirth stays 0 when the feed has no date.
            return;
        }
        // A fixed Locale.US keeps date parsing independent of the device locale. A new formatter
        // is made on each call because SimpleDateFormat is not thread-safe.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            // On a parse failure the error is printed and dateOfBirth keeps its earlier value.
            dateOfBirth = df.parse(dateOfBirthText).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int compareTo(TeamSquadPlayer another) {
        int result = 0;
        
        // Members without a shirt number, such as staff, sort after the numbered players and keep
        // their relative order among themselves in the stable Collections.sort.
        if (!StringUtil.isNullOrEmpty(shirtnumber) && !StringUtil.isNullOrEmpty(another.shirtnumber)) {
            // A shirt number that is not a plain integer throws NumberFormatException out of
            // compareTo, which aborts the sort in TeamSquad.build.
            final Integer sh1 = Integer.parseInt(shirtnumber);
            final Integer sh2 = Integer.parseInt(another.shirtnumber);
            
            // These checks are always true, because the values are auto-boxed from parseInt
            // results and so are never null.
            if (sh1 != null && sh2 != null) {
                result = sh1.compareTo(sh2);
            }
        } else if (!StringUtil.isNullOrEmpty(shirtnumber) || !StringUtil.isNullOrEmpty(another.shirtnumber)) {
            result = StringUtil.isNullOrEmpty(shirtnumber) ? 1 : -1;
        }
        
        return result;
    }
    
}
