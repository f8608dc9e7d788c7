/*
 * Receives content change notifications on the given handler and passes them to one listener. It
 * drops calls that come within thresholdTime milliseconds of the last call that fired.
 */
package com.norvilio.app.calendar;

import android.database.ContentObserver;
import android.os.Handler;

public class CalendarObserver extends ContentObserver {
	
	public interface Listener {
		public void calendarChanged();
	}
	
	/** The listener instance. */
	public Listener listener;
	
	private long lastCallTime = 0;
	private long lastFireTime = 0;
	private long thresholdTime = 0;
	
	/**
     * Constructor.
     * @param handler Handler to notify on observed changes.
     */
	public CalendarObserver(Handler handler) {
		super(handler);
	}
	
	@Override 
    public boolean deliverSelfNotifications() {
        return false;
    }
	
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		lastCallTime = System.currentTimeMillis();
		// thresholdTime stays 0, so only a call in the same millisecond as the last fire is
		// dropped. For example, a fire at 1000 followed by a call at 1000 gives 0 > 0, which is
		// false.
		if(lastCallTime - lastFireTime > thresholdTime) {
    		if(listener != null) {
    			listener.calendarChanged();
    		}
    		lastFireTime = System.currentTimeMillis();	    		
    	}
	}
}
