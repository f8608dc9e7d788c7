/* Stand-in for the Brightcove player SDK (not served by any registry here). */
package com.brightcove.player.mediacontroller;

import com.brightcove.player.view.BrightcoveVideoView;

public class BrightcoveMediaController {

    private final BrightcoveSeekBar seekBar = new BrightcoveSeekBar();

    public BrightcoveMediaController(BrightcoveVideoView view) {
    }

    public BrightcoveSeekBar getBrightcoveSeekBar() {
        return seekBar;
    }
}
