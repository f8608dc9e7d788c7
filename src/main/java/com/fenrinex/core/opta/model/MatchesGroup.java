package com.fenrinex.core.opta.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A group of matches inside a round, such as the semi-finals.
 */
@Root(strict = false)
public class MatchesGroup {

	@Attribute(name = "name", required = false)
	private String name;

	/**
	 * Starts empty, so a group with no match elements still has a list.
	 */
	@ElementList(entry = "match", inline = true, required = false)
	private List<Match> matches = new ArrayList<Match>();

	public List<Match> getMatches() {
		return matches;
	}
}
