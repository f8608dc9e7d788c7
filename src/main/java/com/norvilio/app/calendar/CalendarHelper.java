/*
 * Wraps the Android calendar provider. It exposes the calendars and events content URIs and column
 * lists for both tables, and writes a QEvent's fields back to that event's row through the
 * application's content resolver.
 */
package com.norvilio.app.calendar;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

import com.norvilio.core.GApp;
import com.norvilio.core.Global;

@SuppressLint("NewApi") 
public class CalendarHelper {

	private static final String[] CALENDAR_COLUMNS_ALL = {  Calendars._ID,
		   												  	  Calendars.CALENDAR_DISPLAY_NAME,
		   												  	  Calendars.VISIBLE,
		   												  	  Calendars.SYNC_EVENTS,
														      Calendars.OWNER_ACCOUNT,
														      Calendars.ACCOUNT_NAME,
														      Calendars.ACCOUNT_TYPE
	};
	
	private static final String[] EVENT_COLUMNS_ALL = {  
		   											    Events.CALENDAR_ID, 
		   											    Events.TITLE, 
		   											    Events.DESCRIPTION, 
		   											    Events.EVENT_LOCATION, 
			   											Events.HAS_ATTENDEE_DATA,			   											
			   											Events._ID,
			   											Events.DTSTART, 
			   											Events.DTEND, 
			   											Events.DELETED    	
	};
	
	public static Uri getCalendarsUri()
	{
		return Calendars.CONTENT_URI;
	}
	
	
    public static Uri getEventsUri() {
		return Events.CONTENT_URI;
    }	
		
    /**
     * Title, description and location are always written, so a null field clears that column.
     * Start and end are written only when positive, so a zero keeps the stored times. A null event
     * does nothing.
     */
    public static void updateEvent(QEvent event)
	{
		if(event != null)
		{
			ContentValues values = new ContentValues();
			values.put(Events.TITLE, 			event.title);
			values.put(Events.DESCRIPTION, 		event.description);
			values.put(Events.EVENT_LOCATION, 	event.eventLocation);
			if(event.dtstart>0) values.put(Events.DTSTART, 			event.dtstart);
			if(event.dtend>0) values.put(Events.DTEND, 			event.dtend);

			// The custom app columns exist only from Jelly Bean (API 16) on, so older devices skip
			// them.
			if(Global.getCurrentApiVersion() >= Build.VERSION_CODES.JELLY_BEAN)
			{
				values.put(Events.CUSTOM_APP_PACKAGE, GApp.instance.getPackageName());
				values.put(Events.CUSTOM_APP_URI, "23423");
			}
			// The row is addressed by appending eventId to the events URI, so id 42 gives the
			// events URI with /42 added. No selection is passed, so at most that one row is
			// updated.
			GApp.instance.getContentResolver().update(ContentUris.withAppendedId(getEventsUri(), event.eventId), values, null, null);
		}
	}    
}
