/*
 * Edit text that, after the parent constructor reads its XML attributes, hands itself, the context
 * and those attributes to FontApplier.apply.
 */
package com.belvavik.android.presentation.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.tabs.FontApplier;

public class CustomFontEditText extends AppCompatEditText {

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontApplier.apply(this, context, attrs);
    }
}
