/*
 * Read-only view of a match commentary entry: its code, time text, comment text and minute.
 */
package com.fenrinex.core.opta.model;

public interface IMatchComment {
    String getCode();

    String getTime();

    String getComment();

    int getMinute();
}
