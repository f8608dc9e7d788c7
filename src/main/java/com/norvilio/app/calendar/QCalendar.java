/*
 * Holds one calendar row's fields and classifies the calendar as local, or as owned by its own
 * account.
 */
package com.norvilio.app.calendar;

import com.norvilio.core.utils.StringUtil;

public class QCalendar {

	
    public  String displayName;
    public  boolean isVisible;
    public  boolean isSync;
    public  int calendarId;    
    public  final String LOCAL_CALENDAR_TYPE = "LOCAL";
    
    public  String accountName;
    public  String accountType;
	public  String ownerAccount;	
	
	public  boolean isLocal()
	{
		// The match ignores case, so an account type of Local also counts.
		return !StringUtil.isNullOrEmpty(accountType) && LOCAL_CALENDAR_TYPE.equalsIgnoreCase(accountType);
	}
	
	public boolean isOwner() 
	{
		// A null or empty owner is never an owner. Otherwise the owner must equal the account
		// name, ignoring case.
		return !StringUtil.isNullOrEmpty(ownerAccount) && (ownerAccount.equalsIgnoreCase(accountName));
	}
	
}
