package br.com.alvonia;

import android.util.Log;

/**
 * Logger of the terminal SDK over android.util.Log: "{}" in a message takes the next argument,
 * and a Throwable as the last argument is logged with its stack trace.
 */
public class Logger {

    private final String tag;

    private Logger(String name) {
        String simple = name.substring(name.lastIndexOf('.') + 1);
        this.tag = simple.length() > 23 ? simple.substring(0, 23) : simple;
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public void debug(String format, Object... args) {
        log(Log.DEBUG, format, args);
    }

    public void info(String format, Object... args) {
        log(Log.INFO, format, args);
    }

    public void warn(String format, Object... args) {
        log(Log.WARN, format, args);
    }

    public void error(String format, Object... args) {
        log(Log.ERROR, format, args);
    }

    private void log(int priority, String format, Object... args) {
        StringBuilder message = new StringBuilder();
        int arg = 0;
        int start = 0;
        int at;
        while ((at = format.indexOf("{}", start)) >= 0 && arg < args.length) {
            message.append(format, start, at).append(args[arg++]);
            start = at + 2;
        }
        message.append(format.substring(start));
        if (args.length > 0 && args[args.length - 1] instanceof Throwable) {
            message.append('\n').append(Log.getStackTraceString((Throwable) args[args.length - 1]));
        }
        Log.println(priority, tag, message.toString());
    }
}
