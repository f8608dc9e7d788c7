package com.norvilio.app.calendar;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to read data from the {@link Cursor}
 */
public abstract class CursorLoader<E> {
	/**
	 * Flag to cancel the loading. When set to true, the loading stops
	 * and the items read so far are returned.
	 */
	protected boolean canceled;

	/**
	 * Provided {@link Cursor}
	 */
	private Cursor cursor;

	/**
	 * Create {@link CursorLoader} for specified {@link Cursor}.
	 * 
	 * @param cursor query results
	 */
	public CursorLoader(final Cursor cursor) {
		this.cursor = cursor;
	}

	/**
	 * Loads the rest of the items. The cursor is closed afterwards.
	 *  
	 * @return the list of items
	 */
	public List<E> load() {
		return load(null);
	}

	/**
	 * Loads a first item. The cursor is closed afterwards.
	 *  
	 * @return the first item or null if nothing was read
	 */
	public E loadFirst() {
		// With a limit of 1, reading stops after the first non-null item.
		final List<E> items = load(1);
	
		return items.isEmpty() ? null : items.get(0);
	}

	/**
	 * Provides a new instance of list of the items. It might be useful
	 * for the child classes to return the instance of arbitrary {@link List}.
	 *  
	 * @return a list for the items.
	 */
	protected List<E> createList() {
		return new ArrayList<E>();
	}

	/**
	 * Loads the rest of the items. The cursor is closed afterwards.
	 * If maxCount is not null then the loader stops data reading when
	 * maxCount was reached.
	 * 
	 * @param maxCount number of elements to be loaded
	 * @return the list of items
	 */
	public List<E> load(final Integer maxCount) {
		// Zero or a negative limit is rejected before the cursor is touched, and the cursor then
		// stays open.
		if (maxCount != null && maxCount <= 0) {
			throw new RuntimeException("Maxcount is incorrect. Expected null or >0");
		}
		// A null cursor or empty result gives an empty list, not null.
		final List<E> items = createList();

		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					beforeStartRead(cursor);
					do {
						final E item = readCursor(cursor);

						// A null from readCursor skips the row and does not count toward maxCount.
						if (item != null) {
							addItem(items, item);
							final int itemsCount = items.size();

							if (maxCount != null && itemsCount >= maxCount) {
								break;
							}
						}
					} while (!canceled && cursor.moveToNext());
				}
			} finally {
				// The cursor is closed and dropped even when reading throws, so a loader can load
				// only once; later calls return an empty list.
				cursor.close();
				cursor = null;
			}
		}

		return items;
	}

	/**
	 * Add an item from the cursor to the loaded items. Default implementation
	 * adds the item into the list.
	 * 
	 * @param items loaded items
	 * @param item current item
	 */
	protected void addItem(final List<E> items, final E item) {
		items.add(item);
	}

	/**
	 * Invoked after cursor.moveToFirst() succeeded, before the first row is read
	 * 
	 * @param cursor query result
	 */
	protected void beforeStartRead(final Cursor cursor) {
	}

	/**
	 * Reads the item from the {@link Cursor}
	 * 
	 * @param cursor query result positioned at the current row
	 * @return the read item or null to skip the row
	 */
	abstract protected E readCursor(Cursor cursor);
}
