package br.com.alvonia.ppcomp;

import br.com.alvonia.Logger;

/**
 * Log of the pinpad commands: logFormat takes "{}" placeholders.
 */
public class PPCompLogger {

    private final Logger logger;

    private PPCompLogger(String name) {
        logger = Logger.getLogger(name);
    }

    public static PPCompLogger getLogger(String name) {
        return new PPCompLogger(name);
    }

    public void logMessage(String message) {
        logger.debug(message);
    }

    public void logFormat(String format, Object... args) {
        logger.debug(format, args);
    }
}
