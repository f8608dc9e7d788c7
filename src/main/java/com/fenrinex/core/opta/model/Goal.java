/*
 * Wraps the event elements of one goal entry. getGoal and getAssist return the first event flagged
 * as a goal or an assist, or null when there is none or the list is absent. update() forwards to
 * every event.
 */
package com.fenrinex.core.opta.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Goal {

    @ElementList(entry = "event", inline = true, required = false)
    private List<MatchEvent> events;

    public MatchEvent getGoal() {
        if (events != null) {
            for (MatchEvent event : events) {
                if (event.isGoal()) {
                    return event;
                }
            }
        }
        return null;
    }

    public MatchEvent getAssist() {
        if (events != null) {
            for (MatchEvent event : events) {
                if (event.isAssist()) {
                    return event;
                }
            }
        }
        return null;
    }

    public void update() {
        if (events != null) {
            for(MatchEvent event : events) {
                event.update();
            }
        }
    }
}
