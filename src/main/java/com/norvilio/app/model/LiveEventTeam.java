/*
 * Participant of a live event read from XML: localId gives the id, role gives the side, and the
 * element text gives the name. The side decides whether LiveEvent treats the team as home or away,
 * and the id fills the logo URL template.
 */
package com.norvilio.app.model;

import com.fenrinex.core.opta.model.ITeam;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class LiveEventTeam implements ITeam {

    public static final String LOGO_URL = "http://cache.images.globalsportsmedia.com/perform/soccer/team/150x150_png/%s.png";

    @Attribute(name = "localId", required = false)
    private String id;

    @Attribute(name = "role", required = false)
    private String side;

    @Text
    private String name;

    public LiveEventTeam() {}

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The id replaces %s as is, so a null id puts "null" into the URL.
     */
    @Override
    public String getLogoUrl() {
        return String.format(LOGO_URL, this.id);
    }

    /**
     * Matches "HOME" or "AWAY" ignoring case; any other or null role matches neither.
     */
    public boolean isHome() {
        return "HOME".equalsIgnoreCase(side);
    }

    public boolean isAway() {
        return "AWAY".equalsIgnoreCase(side);
    }

    /**
     * Always returns the full name; the competition has no effect.
     */
    @Override
    public String getName(int competitionId) {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSide(String side) {
        this.side = side;
    }
}
