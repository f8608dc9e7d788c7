/*
 * A season read from XML and stored in the Seasons table, whose matches arrive grouped into round
 * elements. After parsing, build flattens the rounds into one matches list, which has no column
 * and so is not stored.
 */
package com.fenrinex.core.opta.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Table(name = "Seasons")
@Root(strict = false)
public class Season extends Model {

    @Column(name = "SeasonId")
	@Attribute(name = "season_id")
	public int seasonId;

    @Column(name = "Name")
	@Attribute(name = "name")
	public String name;

    @ElementList(entry = "round", inline = true, required = false)
    private List<MatchesRound> rounds = new ArrayList<>();

    private List<Match> matches = new ArrayList<>();

	@Commit
	public void build() {
        // Clearing first keeps a second build call from adding the matches twice.
        matches.clear();
        for (MatchesRound round : rounds) {
            matches.addAll(round.getMatches());
        }
	}

    public List<Match> getMatches() {
        return matches;
    }
}
