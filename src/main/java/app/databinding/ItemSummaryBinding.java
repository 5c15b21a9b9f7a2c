/*
 * Declares the typed views of the summary item layout, which holds three icons, two texts, an
 * action button and a linear container, together with the static entry points that inflate that
 * layout through the data binding library. CardItemBinding2 extends this class and supplies the
 * views from its mapped array. Callers work with this type and read its final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belvavik.android.presentation.views.BelvavikButton;

import app.di.Layout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSummaryBinding extends ViewDataBinding {

    // views
    public final BelvavikButton actionButton;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;
    public final LinearLayout item1;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;


    /**
     * Passes localFieldCount to the superclass and stores each view exactly as given.
     */
    public ItemSummaryBinding(Object component, View root, int localFieldCount, BelvavikButton actionButton, AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, LinearLayout item1, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
        super(component, root, localFieldCount);
        this.actionButton = actionButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.item1 = item1;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }



    /**
     * Overload for callers without a binding component; it forwards null to the overload below.
     */
    public static ItemSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ItemSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root and attachToRoot go straight to the library's inflation, so attaching requires a
        // non-null root.
        return ViewDataBinding.inflateInternal(inflater, Layout.item_summary, root, attachToRoot, component);
    }

}
