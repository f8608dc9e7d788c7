/*
 * Orders articles by parsed date, newest first, so articles left at date 0 by a failed parse sort
 * last.
 */
package com.norvilio.app.model;

import java.util.Comparator;

public class ArticleComparator implements Comparator<Article>{
    @Override
    public int compare(Article a1, Article a2) {
        Long date1 = a1.getDate();
        Long date2 = a2.getDate();
        //Sorting descending
        return date2.compareTo(date1);
    }
}
