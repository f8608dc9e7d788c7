/*
 * Holds one commentary entry parsed from XML: the minute, extra-minute and code attributes plus
 * the comment text, with the minutes turned into numbers and a display time built on demand.
 */
package com.fenrinex.core.opta.model;

import com.norvilio.core.utils.StringUtil;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class MatchComment implements IMatchComment {
	
	@Attribute(name = "minute", required = false)
	private String minuteText;
	
	@Attribute(name = "minute_extra", required = false)
	private String minuteExtraText;
	
	@Attribute(name = "code", required = false)
	private String code;
	
	@Text
	private String comment;
	
	@Override
	public int getMinute() {
		return Integer.parseInt(StringUtil.isNullOrEmpty(minuteText) ? "0" : minuteText);
	}
	
	public int getMinuteExtra() {
		return Integer.parseInt(StringUtil.isNullOrEmpty(minuteExtraText) ? "0" : minuteExtraText);
	}
	
	@Override
	public String getCode() {
		return code;
	}
	
	@Override
	public String getComment() {
		return comment;
	}

	@Override
	public String getTime() {
		// Minute 90 with extra 3 gives "90' (3')", and with no extra it gives "90'". Empty minutes
		// count as 0.
		return getMinuteExtra() > 0 ? String.format("%d' (%d')", getMinute(), getMinuteExtra()) : String.format("%d", getMinute()) + "'";
	}
}
