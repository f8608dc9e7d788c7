/*
 * Collects the match entries listed inline under one aggregate element, so that MatchesRound can
 * merge them into its own flat match list.
 */
package com.fenrinex.core.opta.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class MatchesAggr {

	@ElementList(entry = "match", inline = true, required = false)
    private List<Match> matches = new ArrayList<Match>();
    
    public MatchesAggr() {
    }

	public List<Match> getMatches() {
		return matches;
	}
}
