/*
 * Maps one standings group: its TeamRecord entries become OptaTeamStanding objects, and its label
 * is the text of the nested Round/Name element.
 */
package com.fenrinex.core.opta.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class OptaGroup {
	
	@ElementList(entry = "TeamRecord", inline = true)
	private List<OptaTeamStanding> teamStandings;
	
	@Text
	@Path("Round/Name")
	private String name;

	public List<OptaTeamStanding> getTeamStandings() {
		return teamStandings;

	}

	public String getName() {
		return name;
	}
}
