/*
 * Sorts events by ascending minute, then by ascending extra minute, so (90,1) comes before (90,3).
 */
package com.fenrinex.core.opta.model;

import java.util.Comparator;

public class MatchEventComparator implements Comparator<MatchEvent> {

	public int compare(MatchEvent m1, MatchEvent m2) {

		return m1.getMinute() == m2.getMinute() ? m1.getMinuteExtra()-m2.getMinuteExtra() : m1.getMinute()-m2.getMinute();
	}
}
