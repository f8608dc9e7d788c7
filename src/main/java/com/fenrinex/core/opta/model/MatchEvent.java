/*
 * Models one match event read from XML by the Simple framework, identified by a short string code.
 * The minute attributes arrive as text and become the int minute fields only when update() runs,
 * so after parsing getMinute() and getMinuteExtra() return 0 until update() has been called.
 * Events built through createMatchEvent set the ints directly and need no update. The is...
 * predicates, the drawable lookup and toString all read the same code, compared without regard to
 * case, and MatchEventComparator orders events by the parsed minutes.
 */
package com.fenrinex.core.opta.model;

import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.opta.R;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MatchEvent {

	// L - Lineup

	public static final String MATCH_EVENT_CODE_G = "G";
	public static final String MATCH_EVENT_CODE_PG = "PG";
	public static final String MATCH_EVENT_CODE_OG = "OG";
	public static final String MATCH_EVENT_CODE_AS = "AS";
	public static final String MATCH_EVENT_CODE_L = "L";
	public static final String MATCH_EVENT_CODE_PS = "PS";
	public static final String MATCH_EVENT_CODE_PSM = "PSM";
	public static final String MATCH_EVENT_CODE_PM = "PM";
	public static final String MATCH_EVENT_CODE_PSG = "PSG";
	public static final String MATCH_EVENT_CODE_SUB = "SUB";
	public static final String MATCH_EVENT_CODE_SO = "SO";
	public static final String MATCH_EVENT_CODE_SI = "SI";
	public static final String MATCH_EVENT_CODE_YC = "YC";
	public static final String MATCH_EVENT_CODE_RC = "RC";
	public static final String MATCH_EVENT_CODE_Y2C = "Y2C";


	/**
	 * Text attributes taken straight from the feed; each one is optional, so any of them may stay
	 * null.
	 */
	@Attribute(name = "event_id", required = false)
	private String id;
	@Attribute(name = "person", required = false)
	private String person;
	@Attribute(name = "person_id", required = false)
	private String personId;
	@Attribute(name = "shirtnumber", required = false)
	private String personShirtnumber;
	@Attribute(name = "team_id", required = false)
	private String teamId;
	@Attribute(name = "minute", required = false)
	private String minuteText;
	@Attribute(name = "minute_extra", required = false)
	private String minuteExtraText;

	/**
	 * Derived from minuteText and minuteExtraText by update() and not bound to XML, so they hold 0
	 * after parsing until update() runs.
	 */
	private int minute;
	private int minuteExtra;

	@Attribute(name = "code", required= false)
	private String code;

	/**
	 * Builds an event without person, team or id, which all stay null, so toString() prints the
	 * person as null.
	 */
	public static MatchEvent createMatchEvent(int minute, int minuteExtra, String matchCodeAs) {	
		return new MatchEvent(minute, minuteExtra, matchCodeAs);
	}

	public MatchEvent() {
	}

	protected MatchEvent(int minute, int minuteExtra, String matchCodeAs) {	
		this.minute = minute;
		this.minuteExtra = minuteExtra;
		this.code = matchCodeAs;
	}

	/**
	 * Empty or missing text counts as 0; any other text goes to Integer.parseInt, so a value such
	 * as "45+2" throws NumberFormatException. Calling it again reparses the same text and gives
	 * the same result.
	 */
	public void update(){
		minute = Integer.parseInt(StringUtil.isNullOrEmpty(minuteText) ? "0" : minuteText);
		minuteExtra = Integer.parseInt(StringUtil.isNullOrEmpty(minuteExtraText) ? "0" : minuteExtraText);
	}

	public String getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getPerson() {
		return person;
	}

	public String getPersonId() {
		return personId;
	}

	public String getPersonShirtnumber() {
		return personShirtnumber;
	}

	public String getTeamId() {
		return teamId;
	}

	public int getMinute() {
		return minute;
	}

	public int getMinuteExtra() { return minuteExtra; }

	public boolean isLineup(){
		return getCode() == null ? false : getCode().equalsIgnoreCase(MATCH_EVENT_CODE_L);
	}

	public boolean isSubstitutionIn(){
		return getCode() == null ? false : getCode().equalsIgnoreCase(MATCH_EVENT_CODE_SI);
	}

	public boolean isSubstitutionOut(){
		return getCode() == null ? false : getCode().equalsIgnoreCase(MATCH_EVENT_CODE_SO);
	}

	/**
	 * Own goals count as goals here too, so a caller that must tell them apart also has to check
	 * isOwnGoal().
	 */
	public boolean isGoal(){
		return getCode() == null ? false : getCode().equalsIgnoreCase(MATCH_EVENT_CODE_G) || getCode().equalsIgnoreCase(MATCH_EVENT_CODE_PG) || getCode().equalsIgnoreCase(MATCH_EVENT_CODE_OG);
	}

	public boolean isAssist(){
		return getCode() == null ? false : getCode().equalsIgnoreCase(MATCH_EVENT_CODE_AS);
	}

	public boolean isOwnGoal(){
		return getCode() == null ? false : getCode().equalsIgnoreCase(MATCH_EVENT_CODE_OG);
	}

	/**
	 * Y2C is reported by both isYellowCard() and isRedCard().
	 */
	public boolean isYellowCard(){
		return getCode() == null ? false : getCode().equalsIgnoreCase(MATCH_EVENT_CODE_YC) || getCode().equalsIgnoreCase(MATCH_EVENT_CODE_Y2C);
	}

	public boolean isRedCard(){
		return getCode() == null ? false : getCode().equalsIgnoreCase(MATCH_EVENT_CODE_RC) || getCode().equalsIgnoreCase(MATCH_EVENT_CODE_Y2C);
	}

	public int getDrawableIdForEvent() {
		return getDrawableIdForEvent(getCode());
	}

	/**
	 * Returns 0 for a null or empty code, -1 for a code with no icon (for example AS, L or SUB),
	 * and a drawable id otherwise; G and PG share one icon.
	 */
	public static int getDrawableIdForEvent(String code) {

		if (StringUtil.isNullOrEmpty(code))
			return 0;

		if (code.equalsIgnoreCase(MATCH_EVENT_CODE_G) || code.equalsIgnoreCase(MATCH_EVENT_CODE_PG))
			return R.drawable.ic_goal;
		else if (code.equalsIgnoreCase(MATCH_EVENT_CODE_OG)) 
			return R.drawable.ic_agoal;
		else if (code.equalsIgnoreCase(MATCH_EVENT_CODE_YC)) 
			return R.drawable.ic_card_y;
		else if (code.equalsIgnoreCase(MATCH_EVENT_CODE_RC)) 
			return R.drawable.ic_card_r;
		else if (code.equalsIgnoreCase(MATCH_EVENT_CODE_Y2C)) 
			return R.drawable.ic_card_yr;
		else if (code.equalsIgnoreCase(MATCH_EVENT_CODE_SI)) 
			return R.drawable.ic_subs_on;
		else if (code.equalsIgnoreCase(MATCH_EVENT_CODE_SO)) 
			return R.drawable.ic_subs_off;

		return -1;
	}

	/*
	 * Player Name 76 (og)
	 * Player Name 76 (pen)
	 * 
	 * */

	@Override
	public String toString() {

		// Only the whole minute is printed and minuteExtra is left out, so an event at 90 plus 3
		// prints 90. A null code falls through to the plain format.
		if (MATCH_EVENT_CODE_OG.equalsIgnoreCase(getCode()))
			return String.format("%s %d (og)", getPerson(), minute);
		else if (MATCH_EVENT_CODE_PG.equalsIgnoreCase(getCode()))
			return String.format("%s %d (pen)", getPerson(), minute);
		else
			return String.format("%s %d", getPerson(), minute);
	}
}
