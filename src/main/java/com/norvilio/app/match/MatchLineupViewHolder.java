/*
 * Holds the views of one lineup row, with a home player on the left and a guest player on the
 * right, each showing shirt number, name and icons for their match events. The constructor
 * detaches the event views that come with the layout, and bindData first calls clearContent to
 * rebuild each side with only its number and name, then adds one generated view per event, so a
 * reused row never keeps the previous players' events.
 */
package com.norvilio.app.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.ui.BaseListAdapter;
import com.fenrinex.core.opta.model.MatchEvent;
import com.fenrinex.core.opta.model.Player;

import java.util.List;

public class MatchLineupViewHolder extends BaseListAdapter.ViewHolder {

	private final Context context;
	private final View view;
	private final TextView txtHomePlayerName;
	private final TextView txtGuestPlayerName;
	private final TextView txtHomePlayerNumber;
	private final TextView txtGuestPlayerNumber;
    private final LinearLayout leftContent;
    private final LinearLayout rightContent;
    private final View playerLeftEvent;
    private final View playerRightEvent;

	public MatchLineupViewHolder(Context context, View view) {		
		this.context = context;
		this.view = view;
	    txtHomePlayerName = (TextView) this.view.findViewById(R.id.txtNameLeft);
		txtGuestPlayerName = (TextView) this.view.findViewById(R.id.txtNameRight);
	    txtHomePlayerNumber = (TextView) this.view.findViewById(R.id.txtNumberLeft);
		txtGuestPlayerNumber = (TextView) this.view.findViewById(R.id.txtNumberRight);
        leftContent = (LinearLayout)this.view.findViewById(R.id.leftContent);
        rightContent = (LinearLayout)this.view.findViewById(R.id.rightContent);
        playerLeftEvent = this.view.findViewById(R.id.playerLeftEvent);
        playerRightEvent = this.view.findViewById(R.id.playerRightEvent);
        // These layout views are removed once and never added back; each event icon is inflated
        // separately instead.
        leftContent.removeView(playerLeftEvent);
        rightContent.removeView(playerRightEvent);
	}

	/**
	 * Index 0 of a starting list marks the goalkeeper on both sides: name "X" at index 0 with
	 * isSubstitute false becomes "X (G)", and substitutes never get the suffix. A null player
	 * blanks that side.
	 */
	public void bindData(Player homePlayer, Player guestPlayer, int index, boolean isSubstitute) {
        clearContent();
	    Player hp = homePlayer;
	    Player gp = guestPlayer;
	    	    
	    if (hp == null) {
	    	txtHomePlayerName.setText("");
	    	txtHomePlayerNumber.setText("");
	    }else {
            String playerName = (index == 0 && !isSubstitute) ? hp.name + " (G)" : hp.name ;
	    	txtHomePlayerName.setText(playerName);
	    	txtHomePlayerNumber.setText(hp.shirtnumber);
            List<MatchEvent> homePlayerEvents = hp.getSortedMatchEvents();
            for (MatchEvent me: homePlayerEvents) {
                // Only events with a positive drawable id are shown, appended after the name in
                // sorted order.
                if(me.getDrawableIdForEvent() > 0) leftContent.addView(getPlayerEventView(context, me.getDrawableIdForEvent(), me.getMinute(), false));
            }
	    }
	    
	    if (gp == null) {
	    	txtGuestPlayerName.setText("");
	    	txtGuestPlayerNumber.setText("");
	    }else {
            String guestPlayerName = (index == 0 && !isSubstitute) ? gp.name + " (G)" : gp.name ;
	    	txtGuestPlayerName.setText(guestPlayerName);
	    	txtGuestPlayerNumber.setText(gp.shirtnumber);
            List<MatchEvent> guestPlayerEvents = gp.getSortedMatchEvents();
            for (MatchEvent me: guestPlayerEvents) {
                // Inserting each event at index 0 mirrors the left side: events e1 and e2 give e2,
                // e1, name, number, so on both sides the first event sits next to the name.
                if(me.getDrawableIdForEvent() > 0) rightContent.addView(getPlayerEventView(context, me.getDrawableIdForEvent(), me.getMinute(), true), 0);
            }
	    }
        // The name style is applied again on every bind.
        txtHomePlayerName.setTextAppearance(context, R.style.match_lineup_player_name);
        txtGuestPlayerName.setTextAppearance(context, R.style.match_lineup_player_name);
	}

    /**
     * The number comes before the name on the left and after it on the right, so the numbers sit
     * on the outer edges of the row.
     */
    private void clearContent() {
        leftContent.removeAllViews();
        leftContent.addView(txtHomePlayerNumber);
        leftContent.addView(txtHomePlayerName);
        rightContent.removeAllViews();
        rightContent.addView(txtGuestPlayerName);
        rightContent.addView(txtGuestPlayerNumber);
    }

    /**
     * Inflates one event view with the icon above the minute text, e.g. minute 67 becomes "67'";
     * the 8-pixel margin goes on the left for home events and on the right for guest events.
     * Returns null if the layout or its text view cannot be found.
     */
    private static View getPlayerEventView(Context context, int drawableId, int time, boolean isRight) {
        View v = LayoutInflater.from(context).inflate(R.layout.match_event, null, false);
        if (v == null) return null;
        TextView tv = (TextView)v.findViewById(R.id.txtEventTime);
        if (tv == null) return null;
        tv.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(drawableId), null, null);
        tv.setText(String.format("%d'", time));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (isRight) {
            params.setMargins(0, 0, 8, 0);
        } else {
            params.setMargins(8, 0, 0, 0);
        }
        tv.setLayoutParams(params);
        return v;
    }
}
