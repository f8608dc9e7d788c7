/* Stand-in for the Brightcove player SDK (not served by any registry here). */
package com.brightcove.player.model;

public class Video {

    private final String id;
    private final Source source;

    public Video(String id, Source source) {
        this.id = id;
        this.source = source;
    }

    public String getId() {
        return id;
    }

    public Source getSource() {
        return source;
    }
}
