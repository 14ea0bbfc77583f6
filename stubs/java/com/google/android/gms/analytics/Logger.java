// Stands in for Google Analytics' Logger: keeps the log level it is given.
package com.google.android.gms.analytics;

public class Logger {

    public interface LogLevel {
        int ERROR = 3;
    }

    public int logLevel;

    public void setLogLevel(int level) {
        logLevel = level;
    }
}
