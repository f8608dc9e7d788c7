/*
 * A substitution read from event elements: getEventIn and getEventOut return the first event whose
 * isSubstitutionIn or isSubstitutionOut is true, or null when none matches or no events were
 * parsed; update passes on to each event's update.
 */
package com.fenrinex.core.opta.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Substitute {

	@ElementList(entry = "event", inline = true, required = false)
	private List<MatchEvent> events;

	public MatchEvent getEventIn() {
		if(events == null) return null;

		for (MatchEvent matchEvent : events) {
			if (matchEvent.isSubstitutionIn()) {
				return matchEvent;
			}
		}

		return null;
	}

	public MatchEvent getEventOut() {
		if(events == null) return null;

		for (MatchEvent matchEvent : events) {
			if (matchEvent.isSubstitutionOut()) {
				return matchEvent;
			}
		}

		return null;
	}

	public void update() {
		if(events == null) return;

		for (MatchEvent matchEvent : events) {
			matchEvent.update();
		}
	}

}
