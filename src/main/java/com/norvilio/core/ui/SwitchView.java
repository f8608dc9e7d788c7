/*
 * Composite view inflated from switch_view that holds one Switch from its layout. Checked state,
 * label text and the listener all go straight to that Switch. The listener is dropped when the
 * view is detached from the window, so it must be set again after reattaching.
 */
package com.norvilio.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.norvilio.R;

public class SwitchView extends LinearLayout {

    private Switch switchView;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.switch_view, this);

        switchView = (Switch) findViewById(R.id.switchView);
    }

    public void setChecked(boolean value) {
        switchView.setChecked(value);
    }

    public void setText(int resId) {
        switchView.setText(resId);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        switchView.setOnCheckedChangeListener(null);
    }
}
