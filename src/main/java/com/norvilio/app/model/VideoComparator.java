/*
 * Orders videos newest first by comparing the second video's publish time to the first's.
 */
package com.norvilio.app.model;

import java.util.Comparator;

public class VideoComparator implements Comparator<Video> {
    @Override
    public int compare(Video st, Video st2) {
        Long a1 = st.getDate();
        Long a2 = st2.getDate();

        return a2.compareTo(a1);
    }

}
