/*
 * Turns the fixtures pager into a ladder pager by swapping in its own fixed page list.
 */
package com.norvilio.app.ladders;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.norvilio.app.fixtures.FixturesAdapter;

import java.util.ArrayList;

public class LaddersAdapter extends FixturesAdapter {

	public LaddersAdapter(Context context, FragmentManager fm) {
		super(context, fm);
	}
	
	// Pages are the view modes: 2 = total, 3 = home, 4 = away
	@Override
    protected void createPages() {
    	// Replaces any earlier list, so the pager always has exactly these three pages in this
    	// order.
    	pages = new ArrayList<Integer>();
    	pages.add(PAGE_TOTAL);
    	pages.add(PAGE_HOME);
    	pages.add(PAGE_AWAY);
    	notifyDataSetChanged();
    }
	
}
