package com.belvavik.android.presentation.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The field of the phone validation dialog where the code sent by SMS is typed: one line of digits.
 */
public class PinEntryEditText extends AppCompatEditText {

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSingleLine(true);
    }

    /** The field's frame, which tells whether the code can still be typed or has expired. */
    public void setPinBackground(Drawable background) {
        setBackground(background);
    }
}
