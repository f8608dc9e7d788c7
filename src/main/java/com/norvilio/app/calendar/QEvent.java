/*
 * Holds one calendar event's fields and finds an event by id in a list.
 */
package com.norvilio.app.calendar;

import java.util.List;

public class QEvent {
	
	public int eventId;
	public int calendarId;
	public long dtstart;
	public long dtend;
	public String title;
	public String description;
	public String eventLocation;
	
	
	/**
	 * A linear scan returns the first event with the id, or null for a null or empty list or when
	 * nothing matches.
	 */
	public static QEvent findEventById(List<QEvent> list, int id)
	{
		QEvent found = null;
		if(list != null && list.size() != 0)
		{
			for (QEvent managedEvent : list) 
			{
				if(managedEvent.eventId == id)
				{
					found = managedEvent;
					break;
				}
			}		
		}
		return found;
	}
}
