/*
 * Static methods only: each sets one view property from a layout attribute. The text watcher
 * adapter remembers the watcher it set in a view tag, so rebinding swaps watchers instead of
 * stacking them. Images and bank properties are handed on to the view or image loader unchanged.
 */
package app.adapters;

import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.adapters.ListenerUtil;

import app.di.R;
import app.util2.ImageLoadersKtKt;

import com.belvavik.android.data.dto.finance.BankPropertyDto;
import com.belvavik.android.presentation.views.BankPropertyView;
import com.belvavik.android.presentation.views.CustomIconButton;

/**
 * The binding adapters that the bank and money layouts use: a bank property row, a text watcher, an
 * image size and an icon loaded from its address.
 */
public final class BankPropertyBindingAdapter {
    /**
     * A holder of static methods; no instance is ever made.
     */
    private BankPropertyBindingAdapter() {
    }

    /**
     * Hands the property to the view, which fills its own fields from it.
     */
    public static void setBankProperty(BankPropertyView view, BankPropertyDto property) {
        view.setBankProperty(property);
    }

    /** Replaces the watcher this adapter set on the view before, if any, with the given one. */
    public static void setTextWatcher(TextView view, TextWatcher watcher) {
        // trackListener stores the new watcher in the view tag bank_property_text_watcher and
        // returns the one stored there before.
        TextWatcher previous = ListenerUtil.trackListener(view, watcher, R.id.bank_property_text_watcher);
        if (previous != null) {
            // Without this, every rebind would add one more watcher and each text change would run
            // all of them.
            view.removeTextChangedListener(previous);
        }
        // A null watcher only removes the old one.
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }

    /** Whether the row's children line up on their text baselines (the empty-state row passes false). */
    public static void setFlag(LinearLayout view, boolean baselineAligned) {
        view.setBaselineAligned(baselineAligned);
    }

    /** The width in pixels, or a ViewGroup.LayoutParams constant such as WRAP_CONTENT (-2). */
    public static void setLayoutWidth(View view, float width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The float is cut toward zero, so 48.7 becomes 48 pixels.
        params.width = (int) width;
        view.setLayoutParams(params);
    }

    /** The height in pixels, or a ViewGroup.LayoutParams constant such as WRAP_CONTENT (-2). */
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The float is cut toward zero, as for the width.
        params.height = (int) height;
        view.setLayoutParams(params);
    }

    public static void setIconUrl(CustomIconButton view, String url) {
        // The loading itself is done by loadUrlInto with the view and address as given.
        ImageLoadersKtKt.loadUrlInto(view, url);
    }
}
