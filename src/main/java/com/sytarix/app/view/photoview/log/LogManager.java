package com.sytarix.app.view.photoview.log;

public final class LogManager {

    /**
     * One static logger serves the whole process; LoggerDefault until replaced.
     */
    private static Logger logger = new LoggerDefault();

    /**
     * Sets an Injectable Logger
     *
     * @param logger the logger to use
     */
    public static void setLogger(Logger logger) {
        // Whatever is stored, including null, is what getLogger returns.
        LogManager.logger = logger;
    }

    public static Logger getLogger() {
        return logger;
    }
}
