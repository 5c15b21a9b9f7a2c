/*
 * The type is generic over the tag, so listeners receive the tag without a cast.
 */
package listener;

/**
 * Told by a tab layout (BaseTabLayout) which tab was selected, by the tag its tab item carries.
 */
public interface TabSelectionListener<T> {
    void onTabSelected(T value);
}
