/*
 * A callback that receives each load command once it has ended, with either its result or its
 * error.
 */
package com.fenrinex.core.load.model;

public interface LoadListener {
    void loadCompleted(LoadCommand<?> cmd);
}
