/* Stand-in for the Brightcove player SDK (not served by any registry here). */
package com.brightcove.player.mediacontroller;

import java.util.ArrayList;
import java.util.List;

public class BrightcoveSeekBar {

    private final List<Integer> markers = new ArrayList<Integer>();

    public void addMarker(int position) {
        markers.add(position);
    }

    public List<Integer> getMarkers() {
        return markers;
    }
}
