/*
 * Holds the two text views of a statistics section header, looked up once from the row view, and
 * fills them with a title and a caption.
 */
package com.norvilio.app.statistics;

import android.view.View;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.ui.BaseListAdapter;

public class TeamStatisticHeaderHolder extends BaseListAdapter.ViewHolder {
    private final TextView txtName;
    private final TextView txtCaption;

    public TeamStatisticHeaderHolder(View view) {
        txtName = (TextView) view.findViewById(R.id.txtText);
        txtCaption = (TextView) view.findViewById(R.id.txtCaption);
    }

    public void bindData(String name, String caption) {
        txtName.setText(name);
        txtCaption.setText(caption);
    }
}
