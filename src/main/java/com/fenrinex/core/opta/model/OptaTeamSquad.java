/*
 * Parses a team's squad XML, where players sit under goalkeepers, defenders, midfielders and
 * forwards elements, into one flat list and stores players not yet in the database. Simple XML
 * fills the four group lists and then calls build, which joins and saves them. The request, cache
 * key and expiry methods let the BaseList loading code fetch and cache one squad per team.
 */
package com.fenrinex.core.opta.model;

import android.text.format.DateUtils;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.fenrinex.core.load.model.BaseList;
import com.fenrinex.core.opta.requests.OptaTeamSquadXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class OptaTeamSquad extends BaseList<OptaTeamSquadPlayer> {

    /**
     * Filled with the team id: a team id of 12 gives opta_team_squad_12_xml, so each team is
     * cached separately.
     */
    private static final String CACHE_KEY = "opta_team_squad_%s_xml";

    /**
     * Flat result filled by build; it is never reassigned, so getResults never returns null.
     */
    private List<OptaTeamSquadPlayer> players = new ArrayList<>();

	@Attribute(name = "name", required = false)
	private String name;

	@ElementList(entry = "player", inline = true, required = false)
	@Path("goalkeepers")
	private List<OptaTeamSquadPlayer> goalkeepers;

	@ElementList(entry = "player", inline = true, required = false)
	@Path("defenders")
	private List<OptaTeamSquadPlayer> defenders;

	@ElementList(entry = "player", inline = true, required = false)
	@Path("midfielders")
	private List<OptaTeamSquadPlayer> midfielders;

	@ElementList(entry = "player", inline = true, required = false)
	@Path("forwards")
	private List<OptaTeamSquadPlayer> forwards;

    private String teamId;

    public OptaTeamSquad() {
        super();
    }

    public OptaTeamSquad(String teamId) {
        this();
        this.teamId = teamId;
    }

	public String getName() {
		return name;
	}

	@Override
	public SpiceRequest<OptaTeamSquad> getRequest() {
		return new OptaTeamSquadXmlRequest(teamId);
	}

	@Override
	public List<OptaTeamSquadPlayer> getResults() {
		return players;
	}

	@Override
	public String getCacheKey() {
		return String.format(CACHE_KEY, teamId);
	}

	@Override
	public long getCacheExpiryDuration() {
		// reload comes from BaseList; with it set the expiry is 1000 ms instead of a week.
		return reload ? 1000 : DateUtils.WEEK_IN_MILLIS;
	}

    /**
     * Simple XML calls this once all fields are filled. Null or empty groups are skipped, and the
     * order is goalkeepers, defenders, midfielders, forwards: 2 keepers and 5 defenders land at
     * indexes 0-1 and 2-6.
     */
    @Commit
    public void build() {
        if (goalkeepers != null && !goalkeepers.isEmpty()) {
            players.addAll(goalkeepers);
        }
        if (defenders != null && !defenders.isEmpty()) {
            players.addAll(defenders);
        }
        if (midfielders != null && !midfielders.isEmpty()) {
            players.addAll(midfielders);
        }
        if (forwards != null && !forwards.isEmpty()) {
            players.addAll(forwards);
        }
        if (!isEmpty()) {
            save();
        }
    }

    /**
     * Inserts, in one transaction, only players whose OptaId has no row yet; existing rows are
     * left as they are, not updated.
     */
    private void save() {
        ActiveAndroid.beginTransaction();
        try {
            for (OptaTeamSquadPlayer player : getResults()) {
                OptaTeamSquadPlayer result = null;
                try {
                    // A failed lookup leaves result null, so the player is then inserted as if
                    // new.
                    result = new Select().from(OptaTeamSquadPlayer.class).where("OptaId = ?", player.getPlayerId()).executeSingle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result == null) {
                    player.save();
                }
            }

            // Skipped if an exception escapes the loop, in which case endTransaction in finally
            // rolls the inserts back.
            ActiveAndroid.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("StatPlayersList", e.getMessage());
        } finally {
            ActiveAndroid.endTransaction();
        }
    }
}
