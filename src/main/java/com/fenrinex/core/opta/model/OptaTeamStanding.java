/*
 * Holds one team's row of a league table read from XML. The TeamRef attribute gives the id, and
 * every number is read from a child of a Standing element, split into overall, home and away
 * values. Goal differences are computed from the for and against counts rather than read. The name
 * is not in the XML and has to be set by the caller through setName.
 */
package com.fenrinex.core.opta.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class OptaTeamStanding {

	/**
	 * The only value read as an attribute of the team element itself; getId returns it unchanged.
	 */
	@Attribute(name = "TeamRef", required = false)
	private String id;

	/**
	 * Not mapped by Simple XML; stays null until setName is called.
	 */
	private String name;

	/**
	 * The Path makes Simple XML read Standing/Position instead of a direct child, as for every
	 * count below; since the fields are ints, a missing element leaves the value at 0.
	 */
	@Element(name = "Position", required = false)
	@Path("Standing")
	private int position;

	@Element(name = "HomePosition", required = false)
	@Path("Standing")
	private int homePosition;

	@Element(name = "AwayPosition", required = false)
	@Path("Standing")
	private int awayPosition;

	@Element(name = "Played", required = false)
	@Path("Standing")
	private int played;

	@Element(name = "HomePlayed", required = false)
	@Path("Standing")
	private int homePlayed;

	@Element(name = "AwayPlayed", required = false)
	@Path("Standing")
	private int awayPlayed;

	@Element(name = "Won", required = false)
	@Path("Standing")
	private int won;

	@Element(name = "HomeWon", required = false)
	@Path("Standing")
	private int homeWon;

	@Element(name = "AwayWon", required = false)
	@Path("Standing")
	private int awayWon;

	@Element(name = "Drawn", required = false)
	@Path("Standing")
	private int drawn;

	@Element(name = "HomeDrawn", required = false)
	@Path("Standing")
	private int homeDrawn;

	@Element(name = "AwayDrawn", required = false)
	@Path("Standing")
	private int awayDrawn;

	@Element(name = "Lost", required = false)
	@Path("Standing")
	private int lost;

	@Element(name = "HomeLost", required = false)
	@Path("Standing")
	private int homeLost;

	@Element(name = "AwayLost", required = false)
	@Path("Standing")
	private int awayLost;

	/**
	 * For and Against, overall and split, feed the three difference getters below.
	 */
	@Element(name = "For", required = false)
	@Path("Standing")
	private int goalFor;

	@Element(name = "HomeFor", required = false)
	@Path("Standing")
	private int goalHomeFor;

	@Element(name = "AwayFor", required = false)
	@Path("Standing")
	private int goalAwayFor;

	@Element(name = "Against", required = false)
	@Path("Standing")
	private int goalAgainst;

	@Element(name = "HomeAgainst", required = false)
	@Path("Standing")
	private int goalHomeAgainst;

	@Element(name = "AwayAgainst", required = false)
	@Path("Standing")
	private int goalAwayAgainst;

	/**
	 * Points are read as given, not derived from the won and drawn counts.
	 */
	@Element(name = "Points", required = false)
	@Path("Standing")
	private int points;

	@Element(name = "HomePoints", required = false)
	@Path("Standing")
	private int homePoints;

	@Element(name = "AwayPoints", required = false)
	@Path("Standing")
	private int awayPoints;

	public String getId() {
		return id;
	}

	public int getPosition() {
		return position;
	}

	public int getHomePosition() {
		return homePosition;
	}

	public int getAwayPosition() {
		return awayPosition;
	}

	public int getPlayed() {
		return played;
	}

	public int getHomePlayed() {
		return homePlayed;
	}

	public int getAwayPlayed() {
		return awayPlayed;
	}

	public int getWon() {
		return won;
	}

	public int getHomeWon() {
		return homeWon;
	}

	public int getAwayWon() {
		return awayWon;
	}

	public int getDrawn() {
		return drawn;
	}

	public int getHomeDrawn() {
		return homeDrawn;
	}

	public int getAwayDrawn() {
		return awayDrawn;
	}

	public int getLost() {
		return lost;
	}

	public int getHomeLost() {
		return homeLost;
	}

	public int getAwayLost() {
		return awayLost;
	}

	public int getGoalFor() {
		return goalFor;
	}

	public int getGoalHomeFor() {
		return goalHomeFor;
	}

	public int getGoalAwayFor() {
		return goalAwayFor;
	}

	public int getGoalAgainst() {
		return goalAgainst;
	}

	public int getGoalHomeAgainst() {
		return goalHomeAgainst;
	}

	public int getGoalAwayAgainst() {
		return goalAwayAgainst;
	}

	/**
	 * Computed, not parsed: For 40 and Against 25 give 15, and a team that conceded more gets a
	 * negative value.
	 */
	public int getGoalDifference() {
		return goalFor - goalAgainst;
	}

	/**
	 * The same subtraction on the home pair: HomeFor 22 and HomeAgainst 10 give 12.
	 */
	public int getGoalHomeDifference() {
		return goalHomeFor - goalHomeAgainst;
	}

	public int getGoalAwayDifference() {
		return goalAwayFor - goalAwayAgainst;
	}

	public int getPoints() {
		return points;
	}

	public int getHomePoints() {
		return homePoints;
	}

	public int getAwayPoints() {
		return awayPoints;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogoUrl() {
		return "http://cache.images.globalsportsmedia.com/perform/soccer/team/150x150_png/98.png";
	}
}
