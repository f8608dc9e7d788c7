/* Stand-in for the Brightcove player SDK (not served by any registry here). */
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Delivers each event at once to the listeners of its type; respond hands an event back to its requester. */
public class EventEmitterImpl implements EventEmitter {

    private final Map<String, List<EventListener>> listeners = new HashMap<String, List<EventListener>>();
    private int nextToken;

    @Override
    public int on(String eventType, EventListener listener) {
        List<EventListener> list = listeners.get(eventType);
        if (list == null) {
            list = new ArrayList<EventListener>();
            listeners.put(eventType, list);
        }
        list.add(listener);
        return nextToken++;
    }

    @Override
    public void emit(String eventType, Map<String, Object> properties) {
        dispatch(new Event(eventType, properties));
    }

    /** Emits an event whose answer, given through respond, goes to responder. */
    public void request(String eventType, Map<String, Object> properties, EventListener responder) {
        Event event = new Event(eventType, properties);
        event.responder = responder;
        dispatch(event);
    }

    @Override
    public void respond(Event event) {
        if (event.responder != null) {
            event.responder.processEvent(event);
        }
    }

    private void dispatch(Event event) {
        List<EventListener> list = listeners.get(event.getType());
        if (list != null) {
            for (EventListener listener : new ArrayList<EventListener>(list)) {
                listener.processEvent(event);
            }
        }
    }
}
