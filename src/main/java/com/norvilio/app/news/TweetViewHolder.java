/*
 * Fills one tweet row from a twitter4j Status: the author's name and handle, the formatted time,
 * the text, an avatar and the first attached media image. The constructor caches the row's views
 * and decides once whether the avatar is a fixed team logo, by comparing the gsm_team_id string
 * resource with Constants.TEAM_ID_SOCCEROOS. bindData remembers the last bound status id so a
 * reused row showing the same tweet is not bound again. Images are handed to the caller's
 * ImageLoader rather than loaded here.
 */
package com.norvilio.app.news;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.ui.BaseListAdapter;
import com.fenrinex.core.opta.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Locale;

import twitter4j.MediaEntity;
import twitter4j.Status;
import twitter4j.User;

public class TweetViewHolder extends BaseListAdapter.ViewHolder {

    /**
     * Time on a 12-hour clock with AM/PM, then the day, short month name and four-digit year;
     * Locale.ENGLISH keeps month names and AM/PM in English whatever the device language.
     */
    private SimpleDateFormat format = new SimpleDateFormat("hh:mm a - dd MMM yyyy", Locale.ENGLISH);

    private TextView txtName;
    private TextView txtScreenName;
    private TextView txtDate;
    private TextView txtStatus;
    private ImageView imAvatar;
    private ImageView imMedia;
    /**
     * Id of the status last bound; 0 means nothing has been bound yet.
     */
    private long currentId;
    private boolean isSocceroosAvatar;

    public TweetViewHolder(Context context, View view) {
        super();
        txtName = (TextView) view.findViewById(R.id.txtName);
        txtScreenName = (TextView) view.findViewById(R.id.txtScreenName);
        txtDate = (TextView) view.findViewById(R.id.txtDate);
        txtStatus = (TextView) view.findViewById(R.id.txtStatus);
        imAvatar = (ImageView) view.findViewById(R.id.imAvatar);
        imMedia = (ImageView) view.findViewById(R.id.imMedia);
        // Compared as text and case-insensitively, because the resource is a string and the
        // constant is turned into one by concatenating it onto "".
        isSocceroosAvatar = context.getString(R.string.gsm_team_id).equalsIgnoreCase("" + Constants.TEAM_ID_SOCCEROOS);
    }

    protected long getItemID() {
        // Returns 0 when no Status is attached, the same value currentId uses for "nothing bound".
        return data != null && data instanceof Status ? ((Status) data).getId() : 0;
    }

    public void bindData(Status item, ImageLoader imageLoader) {
        // Skips only when the same non-zero id is bound again, so a status whose id is 0 is always
        // bound afresh.
        if (item == null || (currentId == item.getId() && currentId != 0)) {
            return;
        }
        currentId = item.getId();

        if (isSocceroosAvatar)
            imAvatar.setImageResource(R.drawable.socceroos_logo);
        // Cleared before any new load so a reused row does not keep showing the previous tweet's
        // media while the new image arrives.
        imMedia.setImageBitmap(null);
        User user = item.getUser();
        if (user != null) {
            txtName.setText(user.getName());
            txtScreenName.setText("@" + user.getScreenName());
            if (!isSocceroosAvatar)
                imageLoader.displayImage(user.getProfileImageURL(), imAvatar);
        }
        txtDate.setText(format.format(item.getCreatedAt()));
        txtStatus.setText(item.getText());
        if (item.getMediaEntities() != null && item.getMediaEntities().length > 0) {
            MediaEntity me = item.getMediaEntities()[0];
            MediaEntity.Size size = getMediaEntityMediumSize(me);
            if (size == null) {
                // Media exists but has no MEDIUM size: INVISIBLE keeps the view's space in the
                // row, unlike the GONE used when there is no media at all.
                imMedia.setVisibility(View.INVISIBLE);
            } else {
                // The MEDIUM width and height are written into the layout params unchanged, as
                // pixel sizes.
                imMedia.getLayoutParams().height = size.getHeight();
                imMedia.getLayoutParams().width = size.getWidth();
                imageLoader.displayImage(me.getMediaURL(), imMedia);
                imMedia.setVisibility(View.VISIBLE);
            }
        } else {
            imMedia.setVisibility(View.GONE);
        }
    }

    private MediaEntity.Size getMediaEntityMediumSize(MediaEntity me) {
        return me == null || me.getSizes() == null ? null : me.getSizes().get(MediaEntity.Size.MEDIUM);
    }
}
