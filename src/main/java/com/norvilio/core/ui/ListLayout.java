/*
 * RelativeLayout that inflates the list_layout resource as its own children whenever it is built
 * from XML attributes.
 */
package com.norvilio.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.norvilio.R;

public class ListLayout extends RelativeLayout
{
    public ListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.list_layout, this);
    }
}
