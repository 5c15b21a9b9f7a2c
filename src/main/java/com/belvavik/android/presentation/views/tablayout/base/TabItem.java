package com.belvavik.android.presentation.views.tablayout.base;

import android.content.Context;
import android.view.View;

/**
 * A tab entry that creates, binds and styles its own custom view.
 */
public interface TabItem {
    /**
     * Called again on each rebuild or refresh; each call should return a new view.
     */
    View createView();

    void bindView(View view, String title);

    Object getTag();

    String getTitle();

    /**
     * Called for every tab on selection; selected is true only for the chosen index.
     */
    void applyTabState(Context context, boolean selected, View view);
}
