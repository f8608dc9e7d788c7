/*
 * Holds the text and time views of one commentary row and fills them from either a MatchComment or
 * an IMatchComment. In both cases the minute column is shown only when the minute is positive, and
 * it carries the event icon chosen from the comment's code on its right side. A null comment
 * leaves the row's previous contents in place.
 */
package com.norvilio.app.match;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.ui.BaseListAdapter;
import com.fenrinex.core.opta.model.IMatchComment;
import com.fenrinex.core.opta.model.MatchComment;
import com.fenrinex.core.opta.model.MatchEvent;

public class MatchCommentViewHolder extends BaseListAdapter.ViewHolder {
    private TextView txtComment;
    private TextView txtTime;
    private Context context;

    public MatchCommentViewHolder(Context context, View view) {
        super();
        this.context = context;
        txtComment = (TextView) view.findViewById(R.id.txtText);
        txtTime = (TextView) view.findViewById(R.id.txtTime);
    }

    /**
     * Builds the time text here. For example, minute 45 with 2 extra gives "45' (2')", and minute
     * 30 with no extra gives "30'".
     */
    public void bindData(MatchComment comment) {
        if (comment != null) {
            txtComment.setText(comment.getComment());
            if (comment.getMinute() > 0) {
                String time;
                if (comment.getMinuteExtra() > 0) {
                    time = String.format("%d' (%d')", comment.getMinute(), comment.getMinuteExtra());
                } else {
                    time = String.format("%d'", comment.getMinute(), 0);
                }
                txtTime.setText(time);
                txtTime.setVisibility(View.VISIBLE);
                Drawable drawable = null;
                // A code with no icon gives resId 0 or less, so the drawable stays null, which
                // also clears an icon left over from a reused row.
                int resId = MatchEvent.getDrawableIdForEvent(comment.getCode());
                if (resId > 0) {
                    drawable = context.getResources().getDrawable(resId);
                }
                txtTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                // A zero or negative minute hides the whole time view, icon included.
                txtTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike the MatchComment overload, the time text comes already formatted from getTime.
     */
    public void bindData(IMatchComment comment) {
        if (comment != null) {
            txtComment.setText(comment.getComment());
            if (comment.getMinute() > 0) {
                txtTime.setText(comment.getTime());
                txtTime.setVisibility(View.VISIBLE);
                Drawable drawable = null;
                int resId = MatchEvent.getDrawableIdForEvent(comment.getCode());
                if (resId > 0) {
                    drawable = context.getResources().getDrawable(resId);
                }
                txtTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                txtTime.setVisibility(View.GONE);
            }
        }
    }
}
