/*
 * Fills one team row of a league table: name, place, match counts, goal columns and points, plus a
 * logo. Which goal columns are visible is fixed in the constructor by device type, while bindData
 * writes every column and sizes them to a shared width. The logo comes from a drawable whose name
 * derives from the shown team name, or else from the team's logo URL through the image loader. The
 * last row of a group gets extra bottom padding, and getPosition picks a standing's home, away or
 * overall position for a view mode.
 */
package com.norvilio.app.ladders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.app.fixtures.FixturesAdapter;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.BaseListAdapter;
import com.fenrinex.core.opta.model.OptaTeamStanding;
import com.fenrinex.core.opta.model.Team;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LeagueTableTeamViewHolder extends BaseListAdapter.ViewHolder {

    private final TextView txtTeamName;
    private final TextView txtPosition;
    private final TextView txtPlayed;
    private final TextView txtWon;
    private final TextView txtDrawn;
    private final TextView txtLost;
    private final TextView txtGoalDifference;
    private final TextView txtGoalPro;
    private final TextView txtGoalAgainst;
    private final TextView txtPoints;
    private final ImageView teamImage;

    private final Context context;
    /**
     * The row's root view, padded at the bottom when the row ends its group.
     */
    private final View view;

    public LeagueTableTeamViewHolder(Context context, View view) {
        super();

        this.context=context;
        this.view = view;

        this.teamImage=(ImageView)view.findViewById(R.id.imageTeam);
        this.txtTeamName=(TextView)view.findViewById(R.id.txtTeamName);
        this.txtPosition=(TextView)view.findViewById(R.id.txtPlace);
        this.txtPlayed = (TextView)view.findViewById(R.id.txtPlayed);
        this.txtWon = (TextView)view.findViewById(R.id.txtWon);
        this.txtDrawn = (TextView)view.findViewById(R.id.txtDrawn);
        this.txtLost = (TextView)view.findViewById(R.id.txtLost);
        this.txtGoalDifference = (TextView)view.findViewById(R.id.txtGoalDifference);
        this.txtGoalPro = (TextView)view.findViewById(R.id.txtGoalPro);
        this.txtGoalAgainst = (TextView)view.findViewById(R.id.txtGoalAgainst);
        this.txtPoints = (TextView)view.findViewById(R.id.txtTotalPoints);

        // Phones show goal difference; tablets show goals for and against instead, matching the
        // header holder.
        txtGoalDifference.setVisibility(!GApp.instance.isTablet() ? View.VISIBLE : View.GONE);
        txtGoalPro.setVisibility(GApp.instance.isTablet() ? View.VISIBLE : View.GONE);
        txtGoalAgainst.setVisibility(GApp.instance.isTablet() ? View.VISIBLE : View.GONE);
    }

    public void bindData(Team teamStanding, int competitionId, boolean lastElement, int viewMode, ImageLoader imageLoader) {

        // A null team leaves the row unchanged, so any earlier values stay on screen.
        if(teamStanding != null){

            int teamTextWidth = context.getResources().getDimensionPixelOffset(R.dimen.league_table_team_point_width);

            txtTeamName.setText(teamStanding.getName(competitionId));

            // %d formats each count with the default locale's digits.
            txtPosition.setText(String.format("%d", teamStanding.getPlace()));
            txtPlayed.setText(String.format("%d", teamStanding.getMatchesPlayed()));
            txtWon.setText(String.format("%d", teamStanding.getMatchesWon()));
            txtDrawn.setText(String.format("%d", teamStanding.getMatchesDrawn()));
            txtLost.setText(String.format("%d", teamStanding.getMatchesLost()));
            txtGoalDifference.setText(String.format("%d", teamStanding.getGoalDifference()));
            txtGoalPro.setText(String.format("%d", teamStanding.getGoalPro()));
            txtGoalAgainst.setText(String.format("%d", teamStanding.getGoalAgainst()));
            txtPoints.setText(String.format("%d", teamStanding.getTotalPoints()));

            txtPlayed.getLayoutParams().width = teamTextWidth;
            txtWon.getLayoutParams().width = teamTextWidth;
            txtDrawn.getLayoutParams().width = teamTextWidth;
            txtLost.getLayoutParams().width = teamTextWidth;
            // Hidden columns are sized too, so every column gets a width whichever device type is
            // in use.
            txtGoalDifference.getLayoutParams().width = teamTextWidth;
            txtGoalPro.getLayoutParams().width = teamTextWidth;
            txtGoalAgainst.getLayoutParams().width = teamTextWidth;
            txtPoints.getLayoutParams().width = teamTextWidth;

            // A bundled drawable named after the team takes precedence over the remote logo
            String homeLogo = txtTeamName.getText().toString().replaceAll(" ", "_").toLowerCase();

            int teamHomeImgId = context.getResources().getIdentifier(homeLogo, "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable has that name, which sends the row to the
            // remote logo.
            if (teamHomeImgId != 0) {
                Drawable homeImg = context.getResources().getDrawable(teamHomeImgId);
                teamImage.setImageDrawable(homeImg);
            } else {
                imageLoader.displayImage(teamStanding.getLogoUrl(), teamImage);
            }

            // Converts 12 dp to pixels for the screen, e.g. 24 px at a density of 2.0.
            int bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    12, context.getResources().getDisplayMetrics());

            if (lastElement) {
                view.setPadding(0, 0, 0, bottomMargin);
            } else {
                // Clears the padding explicitly so a view padded as a last row loses it when bound
                // to another team.
                view.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Chooses the position for the mode: home position for PAGE_HOME, away position for PAGE_AWAY,
     * overall position for any other value.
     */
    public static int getPosition(OptaTeamStanding teamStanding, int viewMode) {

        int position;

        if (viewMode == FixturesAdapter.PAGE_HOME)
            position = teamStanding.getHomePosition();
        else if(viewMode == FixturesAdapter.PAGE_AWAY)
            position = teamStanding.getAwayPosition();
        else
            position = teamStanding.getPosition();

        return position;
    }
}
