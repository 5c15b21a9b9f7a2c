/*
 * Holds a constant false flag and four thread-local slots, all set once in the static initializer;
 * getEnabled reports the flag.
 */
package util.threadlocal;

public abstract class ThreadLocalHolder {
    public static final boolean enabled;
    public static final ThreadLocal[] locals;

    static {
        enabled = false;
        // Four thread-local slots, created once.
        ThreadLocal[] threadLocals = new ThreadLocal[4];
        for (int index = 0; index < 4; index++) {
            threadLocals[index] = new ThreadLocal<>();
        }
        locals = threadLocals;
    }

    public static final boolean getEnabled() {
        return enabled;
    }
}
