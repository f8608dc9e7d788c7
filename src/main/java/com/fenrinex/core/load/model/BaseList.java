/*
 * Base for loaded lists: getCount and isEmpty both come from getResults, and a null result list
 * counts as zero entries.
 */
package com.fenrinex.core.load.model;

import java.util.List;

public abstract class BaseList<T> extends Loadable {

    public abstract List<T> getResults();

    public boolean isEmpty() {
        return getCount() == 0;
    }

    public int getCount() {
        List<T> results = getResults();
        return results == null ? 0 : results.size();
    }
}
