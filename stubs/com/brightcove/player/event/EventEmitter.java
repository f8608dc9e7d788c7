/* Stand-in for the Brightcove player SDK (not served by any registry here). */
package com.brightcove.player.event;

import java.util.Map;

public interface EventEmitter {
    int on(String eventType, EventListener listener);

    void emit(String eventType, Map<String, Object> properties);

    void respond(Event event);
}
