/*
 * Shows one player's profile details as captioned lines. createBundle puts the player in the
 * fragment arguments as a Serializable. onCreateView reads it back, captions each detail line and
 * fills in the values when a player is present. onResume logs a page view for that player.
 */
package com.norvilio.app.teamdetails;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvilio.R;
import com.norvilio.app.view.PlayerDetailView;
import com.norvilio.core.TrackingHelper;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.opta.model.TeamSquadPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PlayerProfileFragment extends Fragment {

    private TeamSquadPlayer player;
    public static final String BUNDLE_PLAYER = "player";

    public static Bundle createBundle(TeamSquadPlayer player) {
        Bundle bundle = new Bundle();
        // onCreateView reads the player back under this same key.
        bundle.putSerializable(BUNDLE_PLAYER, player);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fr_player_profile, container,
                false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            player = (TeamSquadPlayer) bundle.getSerializable(BUNDLE_PLAYER);
        }

        PlayerDetailView detailLine = (PlayerDetailView) rootView.findViewById(R.id.detailLine);
        PlayerDetailView detailHeight = (PlayerDetailView) rootView.findViewById(R.id.detailHeight);
        PlayerDetailView detailWeight = (PlayerDetailView) rootView.findViewById(R.id.detailWeight);
        PlayerDetailView detailDateOfBirth = (PlayerDetailView) rootView.findViewById(R.id.detailDateOfBirth);
        PlayerDetailView detailPlaceOfBirth = (PlayerDetailView) rootView.findViewById(R.id.detailPlaceOfBirth);
        PlayerDetailView detailNationality = (PlayerDetailView) rootView.findViewById(R.id.detailNationality);

        detailLine.setCaption(R.string.position);
        detailHeight.setCaption(R.string.height);
        detailWeight.setCaption(R.string.weight);
        detailDateOfBirth.setCaption(R.string.date_of_birth);
        detailPlaceOfBirth.setCaption(R.string.place_of_birth);
        detailNationality.setCaption(R.string.nationality);

        // Locale.US keeps the month abbreviation the same whatever the device language.
        SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy", Locale.US);

        // Without a player argument only the captions are shown.
        if (player != null) {
            // Attackers show the localised forward text instead of their raw position value.
            detailLine.setValue(player.isAttacker() ? getString(R.string.forward) : player.position);
            // A height of 180 shows as 180 cm. An empty or null height passes null to the line.
            detailHeight.setValue(!StringUtil.isNullOrEmpty(player.height) ? player.height + " cm" : null);
            detailWeight.setValue(!StringUtil.isNullOrEmpty(player.weight) ? player.weight + " kg" : null);

            // dateOfBirth is read as milliseconds since the epoch; zero or a negative value leaves
            // the line without a value.
            if(player.dateOfBirth>0){
                detailDateOfBirth.setValue(player.dateOfBirth > 0 ? df.format(new Date(player.dateOfBirth)) : null);
            }
            detailPlaceOfBirth.setValue(player.placeOfBirth);
            detailNationality.setValue(player.countryOfBirth);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if ( player != null ) {
            // This runs on every resume, so coming back to the screen logs another page view.
            TrackingHelper.trackPageEvent("player profile", player.id, player.getFullName());
        }
    }
}
