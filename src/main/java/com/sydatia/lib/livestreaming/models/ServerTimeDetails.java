package com.sydatia.lib.livestreaming.models;

/**
 * Server time kept as separate string fields and as one combined value.
 */
public class ServerTimeDetails {

	/**
	 * day in the format "06"
	 */
	private String mDay;
	
	/**
	 * month in the format "11" Nov
	 */
	private String mMonth;
	
	/**
	 * year in the format "2013"
	 */
	private String mYear;
	
	/**
	 * hour in format "18"
	 */
	private String mHour;
	
	/**
	 * minute in format "27"
	 */
	private String mMinute;
	
	/**
	 * seconds in format "56"
	 */
	private String mSeconds;
	
	/**
	 * time stamp of the server time in format "13884008766 ms"
	 */
	private String mTimestamp;
	
	/**
	 * server time in format "2013-11-06 18:27:56"
	 */
	private String mValue;
    
    /**
     * Set the value of the date time
     * @param aValue {@code String}
     */
        public void setValue(String aValue) {
            mValue = aValue;
        }
    
        public String getValue() {
            return mValue;
        }

    /**
     * Set the value of the current day
     * @param aDay {@code String}
     */
    public void setDay(String aDay) {
        mDay = aDay;
    }
    
    public String getDay() {
        return mDay;
    }    
    
    /**
     *  Set the value of month
     * @param aMonth {@code String}
     */
    public void setMonth(String aMonth) {
        mMonth = aMonth;
    }
    
    public String getMonth() {
        return mMonth;
    }    
    
    /**
     * Set the value of the year
     * @param aYear {@code String}
     */
    public void setYear(String aYear) {
        mYear = aYear;
    }
    
    public String getYear() {
        return mYear;
    }    
    
    /**
     * Set the value of hour 
     * @param aHour {@code String}
     */
    public void setHour(String aHour) {
        mHour = aHour;
    }
    
    public String getHour() {
        return mHour;
    }
    
    /**
     * Set the value of minute
     * @param aMinute {@code String}
     */
    public void setMinute(String aMinute) {
        mMinute= aMinute;
    }
    
    public String getMinute() {
        return mMinute;
    }    
    
     /**
     * Set the value of seconds
     * @param aSeconds {@code String}
     */
    public void setSeconds(String aSeconds) {
        mSeconds = aSeconds;
    }
    
    public String getSeconds() {
        return mSeconds;
    } 
    
     /**
     * Set the value of second timestamp
     * @param aTimestamp {@code String}
     */
    public void setTimestamp(String aTimestamp) {
        mTimestamp = aTimestamp;
    }
    
    public String getTimestamp() {
        return mTimestamp;
    } 
    
    @Override
    public String toString() {
    	// Joins year, month, day, hour and minute with no separators, so 2013-11-06 18:27 becomes
    	// "201311061827".
    	StringBuffer timeMsg = new StringBuffer();
    	// Fields that were never set are appended as "null" and change the length of the result.
    	timeMsg.append(mYear);
    	timeMsg.append(mMonth);
    	timeMsg.append(mDay);
    	timeMsg.append(mHour);
    	timeMsg.append(mMinute);
    	return timeMsg.toString();
    }
	
}
