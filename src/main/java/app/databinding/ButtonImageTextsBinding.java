/*
 * Binds a list-style item with an image, two texts and a button to a BankItemBase view model, a
 * position and a ClickListener callback. Each setter ORs in its dirty bit and asks for a rebind.
 * executeBindings() then takes and clears all bits in one locked step and updates views only for
 * the bits it tests. The view model is registered as observable slot 0, so changes inside it
 * arrive through onFieldChange(). The button's listener is a ClickHandler given this binding, and
 * onItemClick() passes the stored position to the callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.adapters.BankPropertyBindingAdapter;
import app.bank.BankItemBase;
import app.callback.ClickHandler;
import listeners.ClickListener;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data-bound layout with an image, title, subtitle and button. Dirty bits: 1 = view model, 2 =
 * position, 4 = callback, 8 = full rebind requested by invalidateAll.
 */
public class ButtonImageTextsBinding extends CustomButtonBaseBinding implements ClickHandler.BoundClickListener {

    /**
     * Null, so no view is located by plain id and every slot of the mapped array comes from the
     * views' binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    public final View.OnClickListener clickListener;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final CustomFontText subtitleText;
    public final CustomFontText titleText;
    public long mDirtyFlags;

    static {
        sViewsWithIds = null;
    }

    public ButtonImageTextsBinding(DataBindingComponent dataBindingComponent, View view) {
        // Five slots: 0 is the root LinearLayout, 1 the image, 2 the title, 3 the subtitle and 4
        // the button, matching the casts in the next constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    public ButtonImageTextsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (CustomFontButton) objArr[4]);
        this.mDirtyFlags = -1L;
        this.button.setTag((Object) null);
        this.linearLayout = (LinearLayout) objArr[0];
        this.linearLayout.setTag((Object) null);
        this.imageView = (ImageView) objArr[1];
        this.imageView.setTag((Object) null);
        this.titleText = (CustomFontText) objArr[2];
        this.titleText.setTag((Object) null);
        this.subtitleText = (CustomFontText) objArr[3];
        this.subtitleText.setTag((Object) null);
        setRootTag(view);
        this.clickListener = new ClickHandler(this, 1);
        // Sets every dirty bit, so the first executeBindings() pass applies all view state.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // The integers are variable ids: 21 selects the view model, 25 the position and 8 the
        // callback, and any other id returns false as not handled here. Example: setVariable(25,
        // 3) calls setPosition(3), marks bit 2 and returns true. A wrong object type for a known
        // id throws ClassCastException.
        if (21 == i) {
            setViewModel((BankItemBase) obj);
            return true;
        } else if (25 == i) {
            setPosition((Integer) obj);
            return true;
        } else if (8 != i) {
            return false;
        } else {
            setCallback((ClickListener) obj);
            return true;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by 8 alone.
            this.mDirtyFlags = 8;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only observable slot 0, where setViewModel() registers the model, is handled; other
        // slots report no change.
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((BankItemBase) obj, i2);
    }

    public final boolean onChangeViewModel(BankItemBase bankItemBase, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public void setCallback(ClickListener listener) {
        this.callback = listener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Notifies id 8 and schedules a rebind. Setting bit 4 alone does not trigger executeBindings() to act,
        // because executeBindings() only checks bits 8 and 9.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setViewModel(BankItemBase bankItemBase) {
        updateRegistration(0, bankItemBase);
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setPosition(Integer num) {
        // Only bit 2 is set, which executeBindings() never tests, so a new position shows up only
        // when the next click reads it.
        this.position = num;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int i, View view) {
        // Reads position and callback at click time; with no callback the click does nothing. The
        // int argument is unused and the second argument to onClick() is always null.
        Integer num = this.position;
        ClickListener listener = this.callback;
        if (listener != null) {
            listener.onClick(view, (Object) null, num);
        }
    }

    @Override
    public void executeBindings() {
        float f;
        int i;
        long j;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits for a later pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Mask 9 is bits 1 and 8: a new view model or a full rebind. Example: after only
        // setViewModel(), j is 1 and 1 & 9 is 1, so the views below are reset; after only
        // setPosition(), j is 2 and none of it runs.
        if ((j & 9) != 0) {
            if ((j & 9) != 0) {
                j |= 64;
            }
            if ((j & 9) != 0) {
                j |= 16;
            }
            // 8 is View.GONE, so the button is hidden whenever this branch runs. The else values
            // are never applied, because every use below sits behind the same mask.
            i = 8;
            f = -2.0f;
        } else {
            f = 0.0f;
            i = 0;
        }
        // Only invalidateAll() sets bit 8, so the listener is attached on the first pass and after
        // each full rebind, not after a view-model change.
        if ((8 & j) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
        if ((j & 9) != 0) {
            this.button.setVisibility(i);
            BankPropertyBindingAdapter.setFlag(this.linearLayout, false);
            BankPropertyBindingAdapter.setLayoutWidth(this.imageView, f);
            BankPropertyBindingAdapter.setLayoutHeight(this.imageView, f);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, null);
            TextViewBindingAdapter.setText(this.titleText, null);
            this.titleText.setVisibility(0);
            TextViewBindingAdapter.setText(this.subtitleText, null);
        }
    }
}
