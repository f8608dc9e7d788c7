package com.norvilio.core.utils;

import java.util.List;

/**
 * One section of a sectioned list: its items, its type tag and its header texts.
 */
public class GroupList<T> {

	/**
	 * Fields start unset: list may be null and tag 0 until the caller fills them.
	 */
	public List<T> list;
	public int tag;
	public String title;
	public String title2;
	public String subTitle;
	public boolean isCurrent;
}
