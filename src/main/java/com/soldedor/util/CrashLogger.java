package com.soldedor.util;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Uncaught-exception handler that writes the stack trace of a crash to a file under localPath
 * (named by the time of the crash, ending in ".stacktrace") and then hands the crash on to the
 * handler that was set before it. url names where the traces go; an empty url keeps them local.
 */
public class CrashLogger implements Thread.UncaughtExceptionHandler {

    private final String localPath;
    private final String url;
    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashLogger(String localPath, String url) {
        this.localPath = localPath;
        this.url = url;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        if (localPath != null) {
            try (FileWriter writer = new FileWriter(new File(localPath, System.currentTimeMillis() + ".stacktrace"))) {
                writer.write(trace.toString());
            } catch (Exception ignored) {
            }
        }
        if (previousHandler != null)
            previousHandler.uncaughtException(thread, throwable);
    }
}
