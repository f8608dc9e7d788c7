/*
 * A player in a match with the events recorded for them; addMatchEvent builds each event through
 * MatchEvent.createMatchEvent, and getSortedMatchEvents returns them ordered by
 * MatchEventComparator.
 */
package com.fenrinex.core.opta.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Player {
	
	public String id;
	
	public String shirtnumber;
	
	public String name;
	
	private ArrayList<MatchEvent> matchEvents = new ArrayList<MatchEvent>();
	
	public Player() {
		
	}
	
	public Player(String id, String name, String shirtnumber) {
		this.id = id;
		this.name = name;
		this.shirtnumber = shirtnumber;
	}
	
	/**
	 * Sorts a copy, so the stored list keeps insertion order; the returned list is a fixed-size
	 * view of that array, so adding to it throws.
	 */
	public List<MatchEvent> getSortedMatchEvents() {
		List<MatchEvent> result = new ArrayList<MatchEvent>();
		
		if (matchEvents == null) {
			return result;
		} else {

			MatchEvent[] temp = new MatchEvent[matchEvents.size()];
			temp = matchEvents.toArray(temp);
			
			Arrays.sort(temp, new MatchEventComparator());
			
			result = Arrays.asList(temp);
			
			return result;
		}
	}
	
	public List<MatchEvent> getMatchEvents() {
		return matchEvents;
	}
	
	public void addMatchEvent(int minute, int minuteExtra, String code) {
		matchEvents.add(MatchEvent.createMatchEvent(minute, minuteExtra, code));
	}
}
