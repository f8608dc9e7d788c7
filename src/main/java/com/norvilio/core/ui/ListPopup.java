/*
 * Shows a ListPopupAdapter's rows in a full-screen PopupWindow dropped below an anchor view. The
 * list is 320 dp wide on tablets and full width otherwise, and it can be pinned to the right edge.
 * A touch that reaches the popup's root view dismisses it. clear releases the adapter, the
 * listener and the window, after which show and hide do nothing.
 */
package com.norvilio.core.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.norvilio.R;
import com.norvilio.app.adapters.ListPopupAdapter;
import com.norvilio.core.GApp;
import com.norvilio.core.utils.UIUtils;

public class ListPopup {

    private ListView list;
    private PopupWindow popup;
    private ListPopupAdapter adapter;

    public ListPopup(Context context, ListPopupAdapter adapter, boolean alignRight) {
        this.adapter = adapter;

        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_list, null);
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hide();
                // Returning false leaves the touch unconsumed, so the view's own touch handling
                // still runs after the dismiss.
                return false;
            }
        });

        list = (ListView)popupView.findViewById(R.id.list);
        list.setAdapter(adapter);

        // The list's parent in popup_list must be a RelativeLayout for this cast and the alignment
        // rule to work.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)list.getLayoutParams();
        layoutParams.width =
                GApp.instance.isTablet() ?
                        (int)UIUtils.dipToPixels(context, 320) :
                        RelativeLayout.LayoutParams.MATCH_PARENT;

        if (alignRight)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        popup = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popup.setContentView(popupView);
    }

    public void setSelectedItem(int id) {
        if (adapter != null)
            adapter.setSelectedItem(id);
    }

    /**
     * A null adapter is ignored, and the current one is kept.
     */
    public void setAdapter(ListPopupAdapter adapter) {
        if (adapter != null) {
            this.adapter = adapter;
            list.setAdapter(adapter);
        }
    }

    public boolean isShowing() {
        return popup != null ? popup.isShowing() : false;
    }

    public void hide() {
        if (popup != null && popup.isShowing())
            popup.dismiss();
    }

    public void show(View relativeTo) {
        if (popup != null)
            popup.showAsDropDown(relativeTo);
    }

    /**
     * Unlike the other methods this does not check popup, so it must be called before clear.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popup.setOnDismissListener(listener);
    }

    public void clear() {
        if (list != null) {
            list.setAdapter(null);
            list = null;
        }

        adapter = null;
        hide();

        if (popup != null) {
            popup.setOnDismissListener(null);
            popup = null;
        }
    }
}
