/*
 * Fills one statistics row with the statistic's name, the home and guest values as text, and two
 * frames whose layout weights come from those values. The values arrive as strings and are parsed
 * to integers for the weights, while the text views show the original strings.
 */
package com.norvilio.app.match;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.ui.BaseListAdapter;
import com.fenrinex.core.opta.model.MatchStatistics;

public class MatchStatisticsViewHolder extends BaseListAdapter.ViewHolder {

    /**
     * Used for resources: the statistic name and the dp-to-pixel conversions.
     */
    private final Context context;

    private final LinearLayout view;
    private final TextView     txtHomeTeamValue;
    private final TextView     txtGuestTeamValue;
    private final TextView     txtValueName;
    private final View         leftValueFrame;
    private final View         rightValueFrame;

    public MatchStatisticsViewHolder(Context context, View view) {
        this.context = context;
        this.view = (LinearLayout)view;

        // init view
        txtHomeTeamValue = (TextView)view.findViewById(R.id.txtHomeTeamValue);
        txtGuestTeamValue = (TextView)view.findViewById(R.id.txtGuestTeamValue);
        txtValueName = (TextView)view.findViewById(R.id.txtValueName);
        leftValueFrame = view.findViewById(R.id.leftValueFrame);
        rightValueFrame = view.findViewById(R.id.rightValueFrame);
    }

    public void bindData(MatchStatistics statistic, boolean isLast) {
        if (statistic != null) {
            // Both values must be decimal integer strings; Integer.parseInt throws
            // NumberFormatException otherwise.
            int guestValue = Integer.parseInt(statistic.getGuestTeamValue());
            int homeValue = Integer.parseInt(statistic.getHomeTeamValue());
            // Two zero values become 1 each so the frames get equal, non-zero weights instead of
            // both being zero.
            if(guestValue == 0 && homeValue == 0) {
            	guestValue = 1;
            	homeValue = 1;
            }
            // Values that add up to exactly 100 are taken as percentages: 55 and 45 show as "55%"
            // and "45%", while 7 and 3 show as plain "7" and "3". A 0 and 0 pair, turned into 1
            // and 1, adds to 2 and gets no sign.
            boolean isPercent = (guestValue + homeValue == 100);
            txtValueName.setText(statistic.getName(context.getResources()));
            txtHomeTeamValue.setText(statistic.getHomeTeamValue() + (isPercent ? "%" : ""));
            txtGuestTeamValue.setText(statistic.getGuestTeamValue() + (isPercent ? "%" : ""));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The left frame's weight is the guest value and the right frame's is the home value;
            // fresh params are made for each frame, replacing any set by an earlier bind.
            params.weight = guestValue;
            leftValueFrame.setLayoutParams(params);

            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = homeValue;
            rightValueFrame.setLayoutParams(params);
            
            // Converts 12 dp and 8 dp to pixels for the current display density.
            int largeMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            int smallMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    context.getResources().getDisplayMetrics());
        }
    }

}
