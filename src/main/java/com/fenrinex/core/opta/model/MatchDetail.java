/*
 * Loads one match's detail document, which wraps the match inside a competition and season. After
 * parsing, build() keeps the first match of that season, and getMatch() returns it, or null when
 * there is none. The request and the cache key depend on the match id and the live flag.
 */
package com.fenrinex.core.opta.model;

import android.text.format.DateUtils;

import com.fenrinex.core.load.model.Loadable;
import com.fenrinex.core.opta.requests.MatchDetailXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class MatchDetail extends Loadable {
	public static final String CACHE_KEY = "match_%s_%s_xml";
	
	@Element(name = "competition")
	private Competition competition;

	private Match match;


	protected String matchId;
	protected boolean isLive;

	public MatchDetail() {}
	
	public MatchDetail(String id, boolean isLive) {
		this();
		matchId = id;
		this.isLive = isLive;
	}

	@Override
	public SpiceRequest<MatchDetail> getRequest() {
		return new MatchDetailXmlRequest(matchId, isLive);
	}

	@Override
	public String getCacheKey() {
		// A live request for match 42 uses the key match_42_yes_xml, so live and non-live copies
		// are cached apart.
		return String.format(CACHE_KEY, matchId, isLive ? "yes" : "no");
	}

	@Override
	public long getCacheExpiryDuration() {
		return reload ? 1 * DateUtils.SECOND_IN_MILLIS : DateUtils.MINUTE_IN_MILLIS ;
	}

	public Match getMatch() {
		return match;
	}

	@Commit
	public void build() {
		if (competition != null && competition.season != null) {
			List<Match> matches = competition.season.getMatches();
			if (matches != null && matches.size() > 0) {
				// Only the first match is kept; any further matches in the season are ignored.
				match = matches.get(0);
			}
		}
	}
}
