/*
 * Orders events by start time, then by id ignoring case when the times are equal; events sharing
 * the same non-empty id compare equal whatever their times.
 */
package com.fenrinex.core.opta.model;

import com.norvilio.core.utils.StringUtil;

import java.util.Comparator;

public class SportEventComparator implements Comparator<SportEvent> {
    @Override
    public int compare(SportEvent s1, SportEvent s2) {
        return!StringUtil.isNullOrEmpty(s1.getId()) && s1.getId().equalsIgnoreCase(s2.getId()) ? 0 :
                s1.getStartTime() == s2.getStartTime() ? s1.getId().compareToIgnoreCase(s2.getId()) :
                        s1.getStartTime() < s2.getStartTime() ? -1 :
                                1;
    }
}
