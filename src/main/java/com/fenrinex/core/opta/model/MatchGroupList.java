/*
 * A GroupList that also carries a gameweek label and a live flag.
 */
package com.fenrinex.core.opta.model;

import com.norvilio.core.utils.GroupList;

public class MatchGroupList<T> extends GroupList<T> {
	
	public String gameweek;
	public boolean isLive;
}
