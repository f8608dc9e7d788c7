/*
 * Reuses MatchDetail parsing for the match statistics feed, always with the live flag off. It
 * caches by match id alone under its own key.
 */
package com.fenrinex.core.opta.model;

import android.text.format.DateUtils;

import com.fenrinex.core.opta.requests.MatchStatisticsXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

import org.simpleframework.xml.Root;

@Root(strict = false)
public class MatchDetailStatistics extends MatchDetail {
	private static final String CACHE_KEY = "match_statistics_%s_xml";

	public MatchDetailStatistics() {	}
	
	public MatchDetailStatistics(String id) {
		super(id, false);
	}

	@Override
	public SpiceRequest<MatchDetail> getRequest() {
		return new MatchStatisticsXmlRequest(matchId);
	}

	@Override
	public String getCacheKey() {
		return String.format(CACHE_KEY, matchId);
	}

	@Override
	public long getCacheExpiryDuration() {
		// Kept for a minute, or for one second when a reload is requested.
		return reload ? 1 * DateUtils.SECOND_IN_MILLIS : DateUtils.MINUTE_IN_MILLIS ;
	}
}
