/*
 * Binds a league table group header: the group name with its divider line, plus column titles
 * whose widths are set to the same dimension the team rows use, so headers and rows line up. On
 * tablets the goals-for and goals-against columns are sized; on phones the goal-difference column
 * is.
 */
package com.norvilio.app.ladders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.BaseListAdapter;
import com.norvilio.core.utils.StringUtil;

public class LeagueTableHeaderHolder extends BaseListAdapter.ViewHolder {

    private final TextView txtName;
    private final TextView txtPlayed;
    private final TextView txtWon;
    private final TextView txtDrawn;
    private final TextView txtLost;
    private final TextView txtGoalDifference;
    private final TextView txtGoalPro;
    private final TextView txtGoalAgainst;
    private final TextView txtPoints;
    private final View line;

    /**
     * Kept only to read the column width dimension in bindData.
     */
    private Context context;

    public LeagueTableHeaderHolder(Context context, View view) {

        this.context  = context;

        this.txtName = (TextView)view.findViewById(R.id.txtText);
        this.txtPlayed = (TextView)view.findViewById(R.id.txtPlayed);
        this.txtWon = (TextView)view.findViewById(R.id.txtWon);
        this.txtDrawn = (TextView)view.findViewById(R.id.txtDrawn);
        this.txtLost = (TextView)view.findViewById(R.id.txtLost);
        this.txtGoalDifference = (TextView)view.findViewById(R.id.txtGoalDifference);
        this.txtGoalPro = (TextView)view.findViewById(R.id.txtGoalPro);
        this.txtGoalAgainst = (TextView)view.findViewById(R.id.txtGoalAgainst);
        this.txtPoints = (TextView)view.findViewById(R.id.txtTotalPoints);
        this.line = view.findViewById(R.id.line);
    }

    public void bindData(String name) {

        // getDimensionPixelOffset converts the dimension to whole pixels, dropping any fraction.
        int teamTextWidth = context.getResources().getDimensionPixelOffset(R.dimen.league_table_team_point_width);

        // A null or empty name hides both the title and the divider line; a named group shows both
        // again, which matters when the holder is bound more than once.
        if(StringUtil.isNullOrEmpty(name)) {
            txtName.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            txtName.setText(name);
            txtName.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }

        txtPlayed.getLayoutParams().width = teamTextWidth;
        txtWon.getLayoutParams().width = teamTextWidth;
        txtDrawn.getLayoutParams().width = teamTextWidth;
        txtLost.getLayoutParams().width = teamTextWidth;

        // Matches the row holder, which shows goals for and against only on tablets and goal
        // difference only on phones.
        if(GApp.instance.isTablet()) {
            txtGoalPro.getLayoutParams().width = teamTextWidth;
            txtGoalAgainst.getLayoutParams().width = teamTextWidth;
        }
        else {
            txtGoalDifference.getLayoutParams().width = teamTextWidth;
        }

        txtPoints.getLayoutParams().width = teamTextWidth;
    }
}
