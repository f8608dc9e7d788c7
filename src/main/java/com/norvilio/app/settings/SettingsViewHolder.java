/*
 * Keeps a settings row's root view and its title TextView, looked up once in the constructor so
 * the list adapter can reuse the row.
 */
package com.norvilio.app.settings;

import android.view.View;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.core.ui.BaseListAdapter;

public class SettingsViewHolder extends BaseListAdapter.ViewHolder {
    public View view;
    public TextView txtTitle;
    public SettingsViewHolder(View view) {
        this.view =  view;
        txtTitle = (TextView) view.findViewById(R.id.txtTitle);
    }
}
