/* Stand-in for the Brightcove player SDK (not served by any registry here). */
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

public class Event {

    public Map<String, Object> properties;
    private final String type;
    EventListener responder;

    public Event(String type, Map<String, Object> properties) {
        this.type = type;
        this.properties = properties == null ? new HashMap<String, Object>() : new HashMap<String, Object>(properties);
    }

    public String getType() {
        return type;
    }
}
