/*
 * Reports a fixed state: isEnabled returns true on every call, regardless of context.
 */
package app.ui.campaigns;

public abstract class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
