/*
 * Reads one commentary message and exposes it through IMatchComment, translating its textual type
 * into the short codes used by MatchEvent so that comments and events can share code-based
 * handling.
 */
package com.fenrinex.core.opta.model;

import com.norvilio.core.utils.StringUtil;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class OptaMatchComment implements IMatchComment {
	
	public static final String
    		MATCH_EVENT_G = "goal",
    		MATCH_EVENT_OG = "own goal";
	public static final String MATCH_EVENT_RC = "red card";
    public static final String MATCH_EVENT_YC = "yellow card";
    public static final String MATCH_EVENT_SUB = "substitution";
	
	@Attribute(name = "type", required=false)
	private String type;
	@Attribute(name = "time", required=false)
	private String time;
	@Attribute(name = "minute", required=false)
	private String minute;
	@Attribute(name = "comment", required=false)
	private String comment;
	
	@Override
	public int getMinute() {
		// A missing or empty minute counts as 0; any other text must parse as an int.
		return Integer.parseInt(StringUtil.isNullOrEmpty(minute) ? "0" : minute);
	}
	
	@Override
	public String getCode() {
		// type must be non-null, and comment must be non-null too when type is substitution. A
		// substitution comment ending in ON maps to SI and one ending in OFF maps to SO, with
		// case-sensitive matching. Any other type, or a substitution with neither ending, is
		// returned unchanged.
		return type.equalsIgnoreCase(MATCH_EVENT_G) ? MatchEvent.MATCH_EVENT_CODE_G : 
			type.equalsIgnoreCase(MATCH_EVENT_OG) ? MatchEvent.MATCH_EVENT_CODE_OG : 
			type.equalsIgnoreCase(MATCH_EVENT_YC) ? MatchEvent.MATCH_EVENT_CODE_YC : 
			type.equalsIgnoreCase(MATCH_EVENT_RC) ? MatchEvent.MATCH_EVENT_CODE_RC : 
			type.equalsIgnoreCase(MATCH_EVENT_SUB) && comment.endsWith("ON") ? MatchEvent.MATCH_EVENT_CODE_SI : 
			type.equalsIgnoreCase(MATCH_EVENT_SUB) && comment.endsWith("OFF") ? MatchEvent.MATCH_EVENT_CODE_SO : type;
	}
	
	@Override
	public String getComment() {
		return comment;
	}
	
	@Override
	public String getTime() {
		return time;
	}
}
