/*
 * Commentary list for one match, parsed from inline message elements. It also tells the BaseList
 * loader which request to run and how to cache the result.
 */
package com.fenrinex.core.opta.model;

import com.fenrinex.core.load.model.BaseList;
import com.fenrinex.core.opta.requests.OptaMatchCommentsXmlRequest;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class OptaMatchComments extends BaseList<OptaMatchComment> {
	public static final String CACHE_KEY = "opta_match_comments_%s_xml";

	@ElementList(entry = "message", inline = true, required = false)
	private List<OptaMatchComment> comments;

	protected String matchId;

	public OptaMatchComments() {
	}

	public OptaMatchComments(String contestantId) {
		this();
		this.matchId = contestantId;
	}

	@Override
	public List<OptaMatchComment> getResults() {
		return comments;
	}
	
	@Override
	public SpiceRequest<OptaMatchComments> getRequest() {
		return new OptaMatchCommentsXmlRequest(matchId);
	}

	@Override
	public String getCacheKey() {
		// A matchId of "123" gives the key opta_match_comments_123_xml, so each match is cached
		// separately.
		return String.format(CACHE_KEY, matchId);
	}

	@Override
	public long getCacheExpiryDuration() {
		// Cached results count as fresh for one second when reload is set and for 30 seconds
		// otherwise.
		return reload ? DurationInMillis.ONE_SECOND
				: DurationInMillis.ONE_SECOND * 30;
	}
}
