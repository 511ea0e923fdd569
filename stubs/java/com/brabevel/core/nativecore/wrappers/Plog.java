// Stand-in for the maps SDK's native logger wrapper Plog (com.brabevel.core, not served): the log levels.
package com.brabevel.core.nativecore.wrappers;

public class Plog {
    public enum LogLevel {
        VERBOSE(0), DEBUG(1), INFO(2), WARNING(3), ERROR(4);

        private final int logLevel;

        LogLevel(int logLevel) {
            this.logLevel = logLevel;
        }

    }
}
