/*
 * Rows with equal view types are treated by the adapter as one layout kind.
 */
package items;

/**
 * An item of a list with several row layouts: the adapter picks the row layout by its view type.
 */
public interface DisplayItem {
    int getViewType();
}
