/*
 * Adds a page position, a page size and a next-page flag to a loaded list. increasePage moves the
 * position forward by one, and the flag stays false until it is set.
 */
package com.fenrinex.core.load.model;

/**
 * A list loaded page by page; the first page is 1.
 */
public abstract class PagedList<T> extends BaseList<T> {

    protected int page = 1;
    /**
     * This stays 0 until setPageSize is called; nothing here derives it.
     */
    protected int pageSize;
    private boolean nextPageAvailable;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void increasePage() {
        // There is no upper bound, so the page keeps rising past the last page unless
        // isNextPageAvailable is checked first.
        page++;
    }

    public boolean isNextPageAvailable() {
        return nextPageAvailable;
    }

    public void setNextPageAvailable(boolean nextPageAvailable) {
        this.nextPageAvailable = nextPageAvailable;
    }
}
