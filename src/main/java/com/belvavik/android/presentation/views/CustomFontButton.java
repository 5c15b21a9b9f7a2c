/*
 * Button subclass whose only constructor passes the context and XML attributes straight to
 * AppCompatButton.
 */
package com.belvavik.android.presentation.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CustomFontButton extends AppCompatButton {

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
