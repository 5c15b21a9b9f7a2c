/*
 * The view argument lets one listener tell apart several clickable views of a row.
 */
package listeners;

import android.view.View;

/**
 * Receives the clicks of a data-bound list row: the clicked view, the row's item (null for rows
 * without one) and the row's position.
 */
public interface ClickListener {
    void onClick(View view, Object item, Integer position);
}
