/*
 * Holds the views of one row in the team statistics ranking and fills them from either a player
 * statistic or a team statistic. Both bindData overloads show the 1-based rank, the name in
 * capitals, a whole-number value and a logo loaded through the supplied ImageLoader.
 */
package com.norvilio.app.statistics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.BaseListAdapter;
import com.fenrinex.core.opta.Constants;
import com.fenrinex.core.opta.model.HalTeamStatistics;
import com.fenrinex.core.opta.model.PlayerStatistics;
import com.fenrinex.core.opta.model.Team;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TeamStatisticsViewHolder extends BaseListAdapter.ViewHolder {

    @SuppressWarnings("unused")
    private final Context context;
    @SuppressWarnings("unused")
    private final View view;

    private final ImageView teamImage;
    private final TextView txtPosition;
    private final TextView txtTeamName;
    private final TextView txtValue;

    public TeamStatisticsViewHolder(Context context, View view) {
        super();
        this.context = context;
        this.view = view;

        txtPosition = (TextView) view.findViewById(R.id.txtPlace);
        teamImage = (ImageView) view.findViewById(R.id.imageTeam);
        txtTeamName = (TextView) view.findViewById(R.id.txtTeamName);
        txtValue = (TextView) view.findViewById(R.id.txtTotalPoints);
    }

    public void bindData(PlayerStatistics player, int position, String stat, ImageLoader imageLoader) {
        if (player == null) return;

        txtTeamName.setAllCaps(true);
        // position is the 0-based row index, so row 0 is shown as rank 1.
        txtPosition.setText(String.format("%d", position + 1));
        txtTeamName.setText(player.getFullName());
        // The value is the player's points for the requested stat key.
        txtValue.setText(String.format("%d", player.getPoints(stat)));

        // CENTER_INSIDE keeps the whole logo inside the view without cropping it.
        teamImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        String logoUrl = GApp.instance.getOptaPlayerLogoUrl(player.getId());
        imageLoader.displayImage(logoUrl, teamImage);
    }

    public void bindData(HalTeamStatistics team, int position, String stat, ImageLoader imageLoader) {
        if (team == null) return;

        txtTeamName.setAllCaps(true);
        txtPosition.setText(String.format("%d", position + 1));
        // team.teamId is mapped through Constants both for the name shown here and for the id used
        // below to build the logo URL.
        txtTeamName.setText(Constants.getTeamName(team.teamId));
        txtValue.setText(String.format("%d", team.value));

        teamImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        String logoUrl = Team.getLogoUrl(Constants.getTeamId(team.teamId));
        imageLoader.displayImage(logoUrl, teamImage);
    }

}
