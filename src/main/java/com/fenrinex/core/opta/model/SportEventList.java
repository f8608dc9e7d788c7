package com.fenrinex.core.opta.model;

import com.fenrinex.core.load.model.BaseList;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class SportEventList<T extends SportEvent> extends BaseList<T> {

    /**
     * SimpleDateFormat is not thread-safe, and this single shared instance is static.
     */
    protected static final SimpleDateFormat headerDateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);

    public abstract List<T> getResults();

    /**
     * @return start time in millis of the earliest event, or 0 if the list is empty.
     */
    public long getStartDate() {
        long result = 0;
        if (!isEmpty()) {
            // Sorts the live result list in place, so this getter reorders the list that callers
            // hold.
            Collections.sort(getResults(), new SportEventComparator());
            result = getResults().get(0).getStartTime();
        }
        return result;
    }

    /**
     * @return start time in millis of the latest event, or 0 if the list is empty.
     */
    public long getEndDate() {
        long result = 0;
        if (!isEmpty()) {
            Collections.sort(getResults(), new SportEventComparator());
            result = getResults().get(getCount() - 1).getStartTime();
        }
        return result;
    }

}
