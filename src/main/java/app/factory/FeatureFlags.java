/*
 * isEnabled always returns true, consulting no state or input.
 */
package app.factory;

public abstract class FeatureFlags {
    public static boolean isEnabled() { return true; }
}
