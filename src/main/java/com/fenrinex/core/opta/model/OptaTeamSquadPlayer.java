/*
 * One squad player, read from a player element of the squad XML and also stored as a row of the
 * OptaTeamSquadPlayers table through ActiveAndroid.
 */
package com.fenrinex.core.opta.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Table(name = "OptaTeamSquadPlayers")
@Root(strict = false)
public class OptaTeamSquadPlayer extends Model {

	/**
	 * The key OptaTeamSquad queries to avoid inserting the same player twice.
	 */
	@Column(name = "OptaId")
	@Attribute(name = "optaId", required = false)
	private String optaId;

	@Column(name = "Name")
	@Element(name = "name", required = false)
	private String name;

	/**
	 * Read from the image element and stored in the Image column; exposed through getLogoUrl.
	 */
	@Column(name = "Image")
	@Element(name = "image", required = false)
	private String logo;

    public OptaTeamSquadPlayer() {
        super();
    }

	public String getPlayerId() {
		return optaId;
	}

	public String getName() {
		return name;
	}

	public String getLogoUrl() {
		return logo;
	}

    /**
     * Returns every stored player, or null if the query throws, so callers must handle null.
     */
    public static List<OptaTeamSquadPlayer> loadFromDatabase() {
        List<OptaTeamSquadPlayer> result = null;
        try {
            result = new Select().from(OptaTeamSquadPlayer.class).execute();
        } catch (Exception e) {}
        return result;
    }
}
