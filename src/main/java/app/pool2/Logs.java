/*
 * Logging and tracing hooks with empty bodies: each call does nothing, and indexOf returns -1 for
 * any name.
 */
package app.pool2;

public abstract class Logs {
    public static void beginSection(String msg) {
    }

    public static int indexOf(String name) {
        return -1;
    }

    public static void logInfo(String name, Object arg, Object extra) {
    }

    public static void logWarning(String name, Object arg, Object extra, Object extra2) {
    }

    public static void reset() {}

    public static void logCount(String name, int count) {
    }
}
