/*
 * Reports a fixed state: isEnabled always returns true, with no configuration consulted.
 */
package transaction;

public abstract class TransactionFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
