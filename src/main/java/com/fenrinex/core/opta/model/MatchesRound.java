/*
 * Parses one round whose matches may sit directly under it, inside group elements or inside
 * aggregate elements, and flattens them all into one list tagged with the round name.
 */
package com.fenrinex.core.opta.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class MatchesRound {
	
    @Attribute(name="name", required=false)
	private String name;

    @ElementList(entry = "group", inline = true, required = false)
    private List<MatchesGroup> groups = new ArrayList<MatchesGroup>();
	
	@ElementList(entry = "aggr", inline = true, required = false)
	private List<MatchesAggr> aggrs = new ArrayList<MatchesAggr>();
	
	@ElementList(entry = "match", inline = true, required = false)
	private List<Match> matches = new ArrayList<Match>();

	/**
	 * Runs after deserialization. Direct matches keep their place, and group matches and then
	 * aggregate matches are appended after them. Running it a second time would append the same
	 * matches again.
	 */
	@Commit
    public void build() {       

		if (!groups.isEmpty()) {
			for (MatchesGroup g : groups) {
				matches.addAll(g.getMatches());
			}
		}
		if (!aggrs.isEmpty()) {
			for(MatchesAggr m : aggrs){
				matches.addAll(m.getMatches());
			}
		}
		for (Match m : matches) {
			m.setRoundName(name);
		}
    }
	
	public List<MatchesGroup> getGroups() {
		return groups;
	}

	public List<Match> getMatches() {
		return matches;
	}
	
	public String getName() {
		return name;
	}
}
