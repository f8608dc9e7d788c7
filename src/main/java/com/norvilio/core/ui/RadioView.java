/*
 * Composite radio row inflated from radio_view: a text label beside a RadioButton, where tapping
 * the label checks the button. State and listener calls pass straight to the button. The listener
 * is removed when the view leaves the window, so it must be set again after reattaching.
 */
package com.norvilio.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norvilio.R;

public class RadioView extends LinearLayout {

    private TextView txtView;
    private RadioButton rbView;

    public RadioView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.radio_view, this);

        txtView = (TextView) findViewById(R.id.txtView);
        rbView = (RadioButton) findViewById(R.id.rbView);
        txtView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only ever checks the button; tapping the label of a checked row leaves it
                // checked.
                rbView.setChecked(true);
            }
        });
    }

    public void setChecked(boolean value) {
        rbView.setChecked(value);
    }

    public boolean isChecked() {
        return rbView.isChecked();
    }

    public void setText(int resId) {
        txtView.setText(resId);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        rbView.setOnCheckedChangeListener(listener);
    }

    /**
     * Compares against the inner button, which is the view that a listener set here receives, so
     * callers can tell which RadioView fired.
     */
    public boolean isEqual(View v) {
        return rbView.equals(v);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rbView.setOnCheckedChangeListener(null);
    }
}
