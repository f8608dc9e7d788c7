/*
 * Base adapter for a list split into sections, each a pair of a section object and its row list.
 * The sections are flattened into one position sequence, with an optional header before each
 * section's rows. getListPath maps a flat position to a header or a section and row, and getItem,
 * getViewId, createHolder, bindHolder and isEnabled all route through it to the abstract
 * per-section hooks. The mutators edit the items list and do not notify the view themselves.
 */
package com.norvilio.core.ui;

import android.content.Context;
import android.view.View;

import com.norvilio.core.utils.Tuple2;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionBaseListAdapter extends BaseListAdapter {

    /**
     * Each entry's first is the section object and its second is the rows. This is the same list
     * that is passed to the superclass constructor.
     */
    protected final List<Tuple2<Object, List>> items;

    public SectionBaseListAdapter(Context context) {
        this(context, new ArrayList<Tuple2<Object, List>>());
    }

    public SectionBaseListAdapter(Context context, List<Tuple2<Object, List>> items) {
        super(context, -1, items);
        this.items = items;
    }

    /**
     * Result of getListPath; for a header, isSection is true and row is 0.
     */
    public class ListPath {
        public int section;
        public int row;
        public boolean isSection;

        public ListPath(int section, int row, boolean isSection) {
            this.section = section;
            this.row = row;
            this.isSection = isSection;
        }
    }

    @Override
    protected void clear() {
        super.clear();
        if (items != null)
            items.clear();
    }

    @Override
    protected void bindHolder(ViewHolder h) {
        ListPath listPath = getListPath(h.position);
        if (listPath != null) {
            if (listPath.isSection)
                bindSection(h, listPath.section);
            else
                bindItem(h, listPath.section, listPath.row);
        }
    }

    @Override
    public Object getItem(int position) {
        ListPath listPath = getListPath(position);
        if (listPath != null) {
            return listPath.isSection ?
                    items.get(listPath.section).first :
                    items.get(listPath.section).second.get(listPath.row);
        }
        else return null;
    }

    /**
     * Must agree with getListPath, since both count a header only where needShowSection is true
     * and both use getItemsCount. Section A with a header and 2 rows, plus section B without a
     * header and 3 rows, gives 1 + 2 + 3 = 6.
     */
    @Override
    public int getCount() {
        int count = 0;
        int sectionsCount = getSectionCount();
        for (int i = 0; i < sectionsCount; i++) {
            if (needShowSection(i))
                count++;

            count += getItemsCount(i);
        }
        return count;
    }

    protected Object getItem(int section, int index) {
        return items.get(section).second.get(index);
    }

    protected Object getSection(int section) {
        return items.get(section).first;
    }

    protected List getSectionItems(int section) {
        return items.get(section).second;
    }

    /**
     * Linear search by equals on the section object. The first match wins, and null comes back
     * when none matches.
     */
    protected List getItemsBySection(Object section) {
        for (Tuple2<Object, List> item : items) {
            if (item.first.equals(section))
                return item.second;
        }
        return null;
    }

    /**
     * Headers and positions outside the list are not clickable.
     */
    @Override
    public boolean isEnabled(int position) {
        ListPath listPath = getListPath(position);
        return listPath != null && !listPath.isSection;
    }

    /**
     * Sums each section's own type count. ListView needs at least one view type, hence the floor
     * of 1 for an adapter with no sections.
     */
    @Override
    public int getViewTypeCount() {
        int count = 0;
        int sectionCount = getSectionCount();
        for (int i = 0; i < sectionCount; i++) {
            count += getViewTypeCount(i);
        }
        return Math.max(1, count);
    }

    // Maps a flat adapter position to a section header or a row inside a section.
    protected ListPath getListPath(int position) {
        if (position < 0)
            return null;

        // Walks the sections, subtracting each shown header and each section's row count until pos
        // falls inside one. In the example above, 0 is A's header and 1 is A row 0; 3 becomes 3 -
        // 1 - 2 = 0 in B, so it is B row 0; and 6 runs past every section and yields null.
        int pos = position;
        int sectionsCount = getSectionCount();
        for (int i = 0; i < sectionsCount; i++) {
            if (needShowSection(i)) {
                if (pos == 0)
                    return new ListPath(i, 0, true);

                --pos;
            }

            int items = getItemsCount(i);
            if (pos < items) {
                return new ListPath(i, pos, false);
            }

            pos = pos - items;
        }
        return null;
    }

    @Override
    protected ViewHolder createHolder(View v, int position) {
        ListPath listPath = getListPath(position);
        if (listPath != null) {
            return listPath.isSection ?
                    createSection(v, listPath.section) :
                    createItem(v, listPath.section, listPath.row);
        }
        else return null;
    }

    protected int getSectionCount() {
        return items.size();
    }

    /**
     * A missing section or a null row list counts as 0 rows, so such a section adds at most its
     * header.
     */
    protected int getItemsCount(int section) {
        return (items != null && items.size() > section && items.get(section).second != null ?
                items.get(section).second.size() : 0);
    }

    /**
     * A header is shown exactly when the subclass gives it a non-zero view id.
     */
    protected boolean needShowSection(int section) {
        return getSectionViewId(section) != 0;
    }

    @Override
    public int getViewId(int position) {
        ListPath listPath = getListPath(position);
        if (listPath != null) {
            return listPath.isSection ?
                    getSectionViewId(listPath.section) :
                    getItemViewId(listPath.section, listPath.row);
        }
        else return 0;
    }

    /**
     * Each call appends a new section, even if an equal section object already exists.
     */
    public void addItem(Object section, Object item) {
        List listItems = new ArrayList();
        listItems.add(item);
        addItem(section, listItems);
    }

    public void addItem(Object section, List listItems) {
        items.add(new Tuple2<Object, List>(section, listItems));
    }

    public void addItem(int pos, Object section, List listItems) {
        items.add(pos, new Tuple2<Object, List>(section, listItems));
    }

    /**
     * The index follows List.add, so rows at and after it shift down by one.
     */
    public void insertItem(int index, int section, Object item) {
        List listItems = getSectionItems(section);
        listItems.add(index, item);
    }

    /**
     * Only indexes below the section's size are removed; larger ones are ignored.
     */
    public void removeItem(int index, int section) {
        List listItems = getSectionItems(section);
        if (listItems != null && listItems.size() > index)
            listItems.remove(index);
    }

    /**
     * Removes a whole section with its rows; sections out of range are ignored.
     */
    public void removeItem(int section) {
        if (items.size() > section) {
            items.remove(section);
        }
    }

    /**
     * Refills the first matching section's row list in place and keeps the same list object. If no
     * section matches, nothing changes.
     */
    public void replaceItem(Object section, List listItems) {
        for (Tuple2<Object, List> t : items) {
            if (t.first.equals(section)) {
                t.second.clear();
                t.second.addAll(listItems);
                break;
            }
        }
    }

    /**
     * Number of distinct view types that a section uses; getViewTypeCount sums these.
     */
    protected abstract int getViewTypeCount(int section);

    /**
     * Returning 0 hides that section's header.
     */
    protected abstract int getSectionViewId(int section);
    protected abstract int getItemViewId(int section, int index);

    protected abstract ViewHolder createSection(View v, int section);
    protected abstract ViewHolder createItem(View v, int section, int index);

    protected abstract void bindSection(ViewHolder holder, int section);
    protected abstract void bindItem(ViewHolder holder, int section, int index);
}
