/*
 * Declares the card layout's seven child views as final fields and creates a binding for that
 * layout. inflate hands over to inflateWithComponent with a null component. That method asks
 * ViewDataBinding.inflateInternal to inflate the card layout with no parent and without attaching
 * it, then casts the result. A concrete subclass such as CardButtonBindingImpl2 supplies the view
 * lookups and the dirty-flag handling.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIdsB;
import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;

public abstract class CardButtonBinding2 extends ViewDataBinding {

    public final CustomFontButton button;

    public final CardView card;

    public final LinearLayout container;

    public final ImageView image;

    public final CustomFontText titleText;

    public final CustomFontText subtitleText;

    public final CustomFontText detailText;

    public CardButtonBinding2(Object bindingComponent, View root, int fieldCount,
                              CustomFontButton button, CardView card, LinearLayout container, ImageView image,
                              CustomFontText titleText, CustomFontText subtitleText, CustomFontText detailText) {
        // fieldCount sizes ViewDataBinding's bookkeeping for observed fields; the subclass shown
        // passes 0 because it observes nothing.
        super(bindingComponent, root, fieldCount);
        this.button = button;
        this.card = card;
        this.container = container;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    public static CardButtonBinding2 inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, null);
    }

    public static CardButtonBinding2 inflateWithComponent(LayoutInflater inflater,
                                                          Object bindingComponent) {
        // The null parent and false flag create the view detached, so the caller must add the root
        // to a hierarchy itself. The cast expects the library to return this type or a subclass.
        return (CardButtonBinding2) inflateInternal(
                inflater,
                ResourceIdsB.cardButton,
                null,
                false,
                bindingComponent
        );
    }

}
