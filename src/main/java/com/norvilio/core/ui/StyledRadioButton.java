/*
 * RadioButton that applies the app's default typeface from GApp.instance in each of its three
 * constructors, so instances inflated from XML and built in code look alike. GApp.instance must
 * exist before one is created.
 */
package com.norvilio.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.norvilio.core.GApp;

public class StyledRadioButton extends RadioButton {

    public StyledRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public StyledRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StyledRadioButton(Context context) {
        super(context);
        init();
    }

    private void init() {
        setTypeface(GApp.instance.getDefaultTypeface());
    }
}
