/*
 * Binds the given text to the button's content description, so accessibility services read it
 * while nothing is drawn; a null text clears the description.
 */
package bindings;

import com.belvavik.android.presentation.views.CustomIconButton;

/** Binding adapter for the text of an icon button, which shows no text: it is read out as its description. */
public final class ButtonAdapters {
    private ButtonAdapters() {
    }

    public static void setText(CustomIconButton view, String text) {
        view.setContentDescription(text);
    }
}
