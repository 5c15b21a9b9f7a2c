/*
 * Image view used as a button, whose drawable state array always gets one more free slot than
 * requested.
 */
package com.belvavik.android.presentation.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomIconButton extends AppCompatImageView {

    public CustomIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // This call's result is thrown away; the returned array comes from the call with
        // extraSpace + 1.
        super.onCreateDrawableState(extraSpace);
        return super.onCreateDrawableState(extraSpace + 1);
    }
}
