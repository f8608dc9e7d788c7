/*
 * Maps a competition XML element and a row of the Competitions table. Once parsing finishes,
 * build() takes the last parsed season as the stored season and copies the competition id, the
 * name and a ticket flag into each match of that season.
 */
package com.fenrinex.core.opta.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Table(name = "Competitions")
@Root(strict = false)
public class Competition extends Model {

    @Column(name = "CompetitionId")
    @Attribute(name = "competition_id")
    public int competitionId;

    @Column(name = "Name")
    @Attribute(name = "name")
    public String name;

    @Column(name = "Season")
    public Season season;

    @ElementList(entry = "season", inline = true, required = false)
    private List<Season> seasons;

    @Commit
    public void build() {
        if (seasons != null && !seasons.isEmpty()) {
            // The last season element in document order wins, and only that one is kept in the
            // Season column.
            season = seasons.get(seasons.size() - 1);
            if (season != null) {
                // The rename runs before the loop, so every match receives the renamed competition
                // name.
                if ("A-League".equalsIgnoreCase(name)) {
                    name = "Hyundai A-League";
                }
                boolean canBuyTickets = false;
                // The ticket flag is true only for these five competition ids; any other id leaves
                // it false.
                if ((283 == competitionId) || (1377 == competitionId) || (251 == competitionId) || (229 == competitionId) || (246 == competitionId)) {
                    canBuyTickets = true;
                }
                for (Match match : season.getMatches()) {
                    match.setCompetitionId(competitionId);
                    match.setCompetitionName(name);
                    match.setCanBuyTickets(canBuyTickets);
                }
            }
        }
    }
}
