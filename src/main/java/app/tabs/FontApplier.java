/*
 * Reads one attribute, textStyle, from the view's layout attributes and picks one of two app fonts
 * from it.
 */
package app.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import resources.Fonts;

/**
 * Sets the app's font on a text view built from a layout: the bold font where the layout asks for a
 * bold text style, the regular font otherwise.
 */
public final class FontApplier {

    private FontApplier() {
    }

    public static void apply(TextView view, Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textStyle});
        // Falls back to NORMAL, and so to the regular font, when the layout sets no textStyle.
        int style = a.getInt(0, Typeface.NORMAL);
        a.recycle();
        // This is a bit test, so bold italic (3) gets the bold font and italic alone (2) gets the
        // regular one.
        int font = (style & Typeface.BOLD) != 0 ? Fonts.bold : Fonts.regular;
        view.setTypeface(ResourcesCompat.getFont(context, font));
    }
}
