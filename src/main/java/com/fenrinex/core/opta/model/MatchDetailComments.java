/*
 * Reuses MatchDetail parsing for the match commentary feed, always with the live flag off. It
 * caches by match id alone under its own key.
 */
package com.fenrinex.core.opta.model;

import android.text.format.DateUtils;

import com.fenrinex.core.opta.requests.MatchCommentsXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

import org.simpleframework.xml.Root;

@Root(strict = false)
public class MatchDetailComments extends MatchDetail {
	private static final String CACHE_KEY = "match_comments_%s_xml";

	public MatchDetailComments() {	}
	
	public MatchDetailComments(String id) {
		super(id, false);
	}

	@Override
	public SpiceRequest<MatchDetail> getRequest() {
		return new MatchCommentsXmlRequest(matchId);
	}

	@Override
	public String getCacheKey() {
		return String.format(CACHE_KEY, matchId);
	}

	@Override
	public long getCacheExpiryDuration() {
		// Expires after 30 seconds, or after one second when reloading.
		return reload ? 1 * DateUtils.SECOND_IN_MILLIS : 30 * DateUtils.SECOND_IN_MILLIS;
	}
}
