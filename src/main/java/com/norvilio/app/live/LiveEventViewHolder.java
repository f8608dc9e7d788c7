/*
 * Binds one LiveEvent to a list row whose views are looked up once in the constructor and reused
 * on each bind. A null event hides the row. Otherwise the live flag picks which of the two content
 * panels shows, the start time is printed as a 12-hour clock with an AM/PM marker, the team names
 * are set and both logos are cleared.
 */
package com.norvilio.app.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.app.model.LiveEvent;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.utils.StringUtil;

import java.text.SimpleDateFormat;

public class LiveEventViewHolder extends BaseListAdapter.ViewHolder {

    private final View view;
    private final TextView txtHomeTeamName;
    private final TextView txtGuestTeamName;
    private final TextView txtMatchTime;
    private final ImageView homeTeamImage;
    private final ImageView guestTeamImage;
    private final View watchLiveNowContent;
    private final View matchAvailableContent;
    private final Context context;

    /**
     * Formats in the app's locale; for example, a start at 15:05 prints as "03:05 PM" in an
     * English locale.
     */
    private final SimpleDateFormat startDateFormat = new SimpleDateFormat("hh:mm a", GApp.instance.getLocale());


    public LiveEventViewHolder(Context context, View view) {
        this.context = context;
        this.view = view;
        txtHomeTeamName = (TextView) view.findViewById(R.id.txtHomeTeamName);
        txtGuestTeamName = (TextView) view.findViewById(R.id.txtGuestTeamName);
        homeTeamImage = (ImageView) view.findViewById(R.id.imHomeTeamLogo);
        guestTeamImage = (ImageView) view.findViewById(R.id.imGuestTeamLogo);
        txtMatchTime = (TextView) view.findViewById(R.id.txtTime);
        watchLiveNowContent = view.findViewById(R.id.watchLiveNowContent);
        matchAvailableContent = view.findViewById(R.id.matchAvailableContent);
    }

    public void bindData(final LiveEvent item, int index) {

        if (item == null) {
            // INVISIBLE rather than GONE keeps the row's space, and the early return leaves the
            // old texts in place behind it.
            view.setVisibility(View.INVISIBLE);
            return;
        }

        // Every bind redraws the row, so an event bound again shows its new live state and time.
        view.setVisibility(View.VISIBLE);

        // Exactly one of the two panels is visible after each bind, so a recycled row never shows
        // both.
        if (item.isLive()) {
            watchLiveNowContent.setVisibility(View.VISIBLE);
            matchAvailableContent.setVisibility(View.GONE);
        } else {
            watchLiveNowContent.setVisibility(View.GONE);
            matchAvailableContent.setVisibility(View.VISIBLE);
        }

        txtMatchTime.setText(startDateFormat.format(item.getStartTime()));

        // Empty names clear the text, so a recycled row shows nothing of its earlier event.
        txtHomeTeamName.setText(StringUtil.isNullOrEmpty(item.getHomeTeamName()) ? "" : item.getHomeTeamName());

        txtGuestTeamName.setText(StringUtil.isNullOrEmpty(item.getAwayTeamName()) ? "" : item.getAwayTeamName());

        // Logos are cleared here and not loaded, so a reused row drops the previous event's
        // images.
        homeTeamImage.setImageBitmap(null);
        guestTeamImage.setImageBitmap(null);
    }
}
