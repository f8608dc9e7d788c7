/*
 * Turns one match's lineups into a two-section list where each row pairs the home and guest player
 * at the same index. buildData fills the sections with placeholder objects, one per row, sized to
 * the larger of the two teams' lists, and keeps the match. bindItem later reads the real players
 * from that match by row index. The starting section has no header, while the substitute section,
 * added only when either side has substitutes, gets a separator header. Each override maps a
 * section index to its tag through getSectionID, so buildData must run before the list asks for
 * views.
 */
package com.norvilio.app.match;

import android.app.Activity;
import android.view.View;

import com.norvilio.R;
import com.norvilio.core.ui.SectionBaseListAdapter;
import com.norvilio.core.utils.GroupList;
import com.fenrinex.core.opta.model.Match;
import com.fenrinex.core.opta.model.Player;

import java.util.ArrayList;
import java.util.List;

public final class MatchLineupsAdapter extends SectionBaseListAdapter {

    private final Activity activity;

    /**
     * Kept so bindItem can fetch players at bind time; the row counts built in buildData assume it
     * still holds the same lists.
     */
    private Match match;

    public MatchLineupsAdapter(Activity activity) {
        super(activity);

        this.activity = activity;
    }

    private static final int SECTION_ITEMS = 0;
    private static final int SECTION_ITEMS_SUBST = 1;

    public void buildData(Match data) {
        match = data;

        // Clearing first means repeated calls replace the sections rather than append to them; a
        // null match leaves the list empty.
        items.clear();

        if (data != null) {
            // The placeholders below only fix the row count: 11 home and 10 guest starters give 11
            // rows.
            int maxPlayersCount = Math.max(data.getHomeTeamPlayers().size(), data.getGuestTeamPlayers().size());

            // add players
            GroupList<Object> list = new GroupList<Object>();
            list.tag = SECTION_ITEMS;
            list.list = new ArrayList<Object>();
            for (int i = 0; i < maxPlayersCount; i++) {
                list.list.add(new Object());
            }
            addItem(list, list.list);

            // add substitute players
            int substitutePlayersCount =
                    Math.max(data.getHomeSubstitutePlayers().size(), data.getGuestSubstitutePlayers().size());
            // With no substitutes on either side, the section and its separator header are left
            // out.
            if (substitutePlayersCount > 0) {
                list = new GroupList<Object>();
                list.tag = SECTION_ITEMS_SUBST;
                list.list = new ArrayList<Object>();
                for (int i = 0; i < substitutePlayersCount; i++) {
                    list.list.add(new Object());
                }
                addItem(list, list.list);
            }
        }
    }

    @Override
    protected ViewHolder createSection(View view, int position) {
        ViewHolder holder = null;

        // Only the substitute section gets a header holder; the starting section returns null and
        // has no header layout in getSectionViewId.
        switch (getSectionID(position)) {
            case SECTION_ITEMS_SUBST:
                holder = new ViewHolder();
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    protected ViewHolder createItem(View view, int section, int position) {
        ViewHolder holder = null;

        switch (getSectionID(section)) {
            case SECTION_ITEMS:
            case SECTION_ITEMS_SUBST:
                holder = new MatchLineupViewHolder(activity, view);
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    protected void bindSection(ViewHolder holder, int section) {
    }

    @Override
    protected void bindItem(ViewHolder holder, int section, int position) {
        int sectionID = getSectionID(section);

        switch (sectionID) {
            case SECTION_ITEMS:
            case SECTION_ITEMS_SUBST: {
                MatchLineupViewHolder vh = (MatchLineupViewHolder) holder;

                if (match != null) {
                    List<Player> homePlayers = sectionID == SECTION_ITEMS
                            ? match.getHomeTeamPlayers()
                            : match.getHomeSubstitutePlayers();
                    List<Player> guestPlayers = sectionID == SECTION_ITEMS
                            ? match.getGuestTeamPlayers()
                            : match.getGuestSubstitutePlayers();

                    // A team with fewer players gets null for the extra rows: with 11 home and 10
                    // guest starters, row 10 binds the home player against null.
                    Player homePlayer = homePlayers.size() > position ? homePlayers.get(position) : null;
                    Player guestPlayer = guestPlayers.size() > position ? guestPlayers.get(position) : null;

                    // The final argument marks substitute rows so the holder can draw them
                    // differently from starters.
                    vh.bindData(homePlayer, guestPlayer, position, sectionID == SECTION_ITEMS_SUBST);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected int getViewTypeCount(int section) {
        int count = 0;

        // The substitute section reports two view types, matching its separator header plus the
        // row layout; the starting section, which has no header, reports one.
        switch (getSectionID(section)) {
            case SECTION_ITEMS:
                count = 1;
                break;
            case SECTION_ITEMS_SUBST:
                count = 2;
                break;
            default:
                count = 0;
                break;
        }

        return count;
    }

    @Override
    protected int getSectionViewId(int section) {
        int res = 0;

        switch (getSectionID(section)) {
            case SECTION_ITEMS_SUBST:
                res = R.layout.lineup_separator;
                break;
            default:
                res = 0;
                break;
        }

        return res;
    }

    @Override
    protected int getItemViewId(int section, int position) {
        int res = 0;

        switch (getSectionID(section)) {
            case SECTION_ITEMS:
            case SECTION_ITEMS_SUBST:
                res = R.layout.match_lineup_view;
                break;
            default:
                res = 0;
                break;
        }

        return res;
    }

    @SuppressWarnings("unchecked")
    private int getSectionID(int position) {
        GroupList<?> sectionObj = (GroupList<Object>) getSection(position);
        return sectionObj.tag;
    }
}
