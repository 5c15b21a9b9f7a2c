/*
 * A static holder, never instantiated, for one Material library view id.
 */
package app.ui;

/**
 * View ids of library-made views that screens look up in their dialogs: the container of a
 * Material bottom sheet.
 */
public final class ViewIdResources {
    public static int bottomSheet = com.google.android.material.R.id.design_bottom_sheet;

    private ViewIdResources() {
    }
}
