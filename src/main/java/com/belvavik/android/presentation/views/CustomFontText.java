/*
 * Text view subclass whose only constructor passes the context and XML attributes straight to
 * AppCompatTextView.
 */
package com.belvavik.android.presentation.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomFontText extends AppCompatTextView {

    public CustomFontText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
