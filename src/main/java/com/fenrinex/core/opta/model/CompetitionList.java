/*
 * Parses a document of competition elements. When parsing finishes with at least one competition,
 * every stored Competition row is replaced by the parsed ones inside one database transaction.
 * loadFromDatabase reads the stored rows back, and getRequest builds the download for the team id
 * given to the constructor.
 */
package com.fenrinex.core.opta.model;

import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fenrinex.core.load.model.BaseList;
import com.fenrinex.core.opta.requests.CompetitionXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class CompetitionList extends BaseList<Competition> {

    private static final String COMPETITIONS_CACHE_KEY = "competitions_xml";

    @ElementList(entry = "competition", inline = true)
    private List<Competition> competitions = new ArrayList<Competition>();
    private String teamId;

    public CompetitionList(){
    }

    public CompetitionList(String teamId) {
        this();
        this.teamId = teamId;
    }

    @Override
    public List<Competition> getResults() {
        return competitions;
    }

    @Override
    public String getCacheKey() {
        // The key is fixed, so lists built for different team ids share one cache entry.
        return COMPETITIONS_CACHE_KEY;
    }

    @Override
    public long getCacheExpiryDuration() {
        // 2592000000 ms is 30 days; when reload is set the expiry drops to 1000 ms, one second.
        return reload ? 1000L : 2592000000L;
    }

    @Override
    public SpiceRequest<CompetitionList> getRequest() {
        return new CompetitionXmlRequest(teamId);
    }

    @Commit
    public void build() {
        // An empty download leaves the stored competitions untouched.
        if (!isEmpty()) {
            save();
        }
    }

    private void save() {
        ActiveAndroid.beginTransaction();
        try {
            // Clears the whole table first, so the database only holds the latest download. The
            // delete is part of the transaction, so a failed insert keeps the stored competitions.
            new Delete().from(Competition.class).execute();
            for (Competition c : getResults()) {
                // The season is saved before its competition because ActiveAndroid stores the
                // Season column as the saved season's row id.
                c.season.save();
                c.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } catch (Exception e) {
            // The error is only logged, and the transaction is not marked successful.
            Log.e("CompetitionList", e.getMessage());
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public static List<Competition> loadFromDatabase() {
        List<Competition> competitions = null;
        try {
            competitions = new Select().from(Competition.class).execute();
        }
        catch (Exception ignored) {
        }
        // Returns null, not an empty list, when the query throws.
        return competitions;
    }
}
