package com.fenrinex.core.load.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks a set of commands: loading is complete when every one has ended, and an error needs
 * showing when a command whose errors count has failed.
 */
public class LoadState {

    private final List<LoadCommand<?>> commands = new ArrayList<LoadCommand<?>>();
    /**
     * Commands whose failures are ignored; every entry is also in commands.
     */
    private final List<LoadCommand<?>> optional = new ArrayList<LoadCommand<?>>();

    public void addCommand(LoadCommand<?> cmd) {
        addCommand(cmd, false);
    }

    public void addCommand(LoadCommand<?> cmd, boolean ignoreError) {
        commands.add(cmd);
        if (ignoreError) {
            optional.add(cmd);
        }
    }

    /**
     * True when no command has been added.
     */
    public boolean checkLoadingCompleted() {
        for (LoadCommand<?> cmd : commands) {
            if (!cmd.isCompleted()) {
                return false;
            }
        }
        return true;
    }

    public boolean needDisplayError() {
        for (LoadCommand<?> cmd : commands) {
            // contains compares with equals, which LoadCommand does not override, so the same
            // instance given to addCommand is needed.
            if (cmd.isError() && !optional.contains(cmd)) {
                return true;
            }
        }
        return false;
    }

    public void clearCommands() {
        commands.clear();
        optional.clear();
    }
}
