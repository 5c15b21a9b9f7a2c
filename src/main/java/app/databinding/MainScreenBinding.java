/*
 * Abstract data binding for the main screen layout, holding typed references to its buttons,
 * images, containers, a RecyclerView, twenty-five text views and four nested bindings. A concrete
 * subclass finds the views and passes all fifty-eight references to the constructor, which stores
 * each one in a final field; nothing here updates a view. The inflate overloads resolve the
 * main_screen resource through the data binding library and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.EmptyStateView;

import app.di.ResourceIdsB;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Callers get instances only through inflate, since the class is abstract; every field is fixed
 * once construction finishes.
 */
public abstract class MainScreenBinding extends ViewDataBinding {
    public final CustomFontButton button;

    public final ImageButton menuButton;

    /**
     * layout1 and layout2 are FrameLayouts and are unrelated to layoutOne through layoutFour,
     * which have other types.
     */
    public final FrameLayout layout1;

    public final FrameLayout layout2;

    /**
     * Typed as plain View, so only View methods such as setVisibility are available without a
     * cast.
     */
    public final View dividerView;

    public final View footerView;

    /**
     * One of two EmptyStateView fields; the other is layoutTwo, so code working with an empty
     * state must pick the right one by name.
     */
    public final EmptyStateView emptyView;

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final ImageView imageView3;

    /**
     * These four fields hold objects of the nested binding types instead of views, so their
     * contents are reached through those objects rather than directly.
     */
    public final TwoTextRowBinding2 layoutOne;

    public final LinearRootBinding imageLayout;

    public final TextLinearBinding layoutThree;

    public final SubtitleTextBinding layoutFour;

    /**
     * Thirteen numbered linear layouts follow; the numbers carry no position or role.
     */
    public final LinearLayout linearLayout1;

    public final LinearLayout linearLayout2;

    public final LinearLayout linearLayout3;

    public final LinearLayout linearLayout4;

    public final LinearLayout linearLayout5;

    public final LinearLayout linearLayout6;

    public final LinearLayout linearLayout7;

    public final LinearLayout linearLayout8;

    public final LinearLayout linearLayout9;

    public final LinearLayout linearLayout10;

    public final LinearLayout linearLayout11;

    public final LinearLayout linearLayout12;

    public final LinearLayout linearLayout13;

    /**
     * Despite its name, this is an EmptyStateView, not a container like the other layout fields.
     */
    public final EmptyStateView layoutTwo;

    /**
     * The screen's only list view; this class sets neither its adapter nor its layout manager.
     */
    public final RecyclerView recyclerView;

    public final LinearLayout listLayout;

    public final RelativeLayout relativeLayout;

    /**
     * The trailing underscore makes linearLayout_ a separate field from the numbered linearLayout
     * fields.
     */
    public final LinearLayout linearLayout_;

    /**
     * textView1 through textView25 are CustomFontText, except textView16.
     */
    public final CustomFontText textView1;

    public final CustomFontText textView2;

    public final CustomFontText textView3;

    public final CustomFontText textView4;

    public final CustomFontText textView5;

    public final CustomFontText textView6;

    public final CustomFontText textView7;

    public final CustomFontText textView8;

    public final CustomFontText textView9;

    public final CustomFontText textView10;

    public final CustomFontText textView11;

    public final CustomFontText textView12;

    public final CustomFontText textView13;

    public final CustomFontText textView14;

    public final CustomFontText textView15;

    /**
     * Typed as plain TextView, unlike its neighbours, so CustomFontText members cannot be called
     * on it without a cast.
     */
    public final TextView textView16;

    public final CustomFontText textView17;

    public final CustomFontText textView18;

    public final CustomFontText textView19;

    public final CustomFontText textView20;

    public final CustomFontText textView21;

    public final CustomFontText textView22;

    public final CustomFontText textView23;

    public final CustomFontText textView24;

    public final CustomFontText textView25;

    /**
     * Declared as View, not ProgressBar, so progress methods cannot be reached through this field
     * without a cast.
     */
    public final View progressBar;

    /**
     * Parameter order must match the subclass's call exactly: many parameters share a type, so a
     * swapped pair would still compile.
     */
    public MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             CustomFontButton button, ImageButton menuButton,
                             FrameLayout layout1, FrameLayout layout2, View dividerView,
                             View footerView, EmptyStateView emptyView, ImageView imageView1,
                             ImageView imageView2, ImageView imageView3,
                             TwoTextRowBinding2 layoutOne, LinearRootBinding imageLayout,
                             TextLinearBinding layoutThree, SubtitleTextBinding layoutFour,
                             LinearLayout linearLayout1, LinearLayout linearLayout2,
                             LinearLayout linearLayout3, LinearLayout linearLayout4,
                             LinearLayout linearLayout5, LinearLayout linearLayout6,
                             LinearLayout linearLayout7, LinearLayout linearLayout8,
                             LinearLayout linearLayout9, LinearLayout linearLayout10,
                             LinearLayout linearLayout11, LinearLayout linearLayout12,
                             LinearLayout linearLayout13, EmptyStateView layoutTwo,
                             RecyclerView recyclerView, LinearLayout listLayout,
                             RelativeLayout relativeLayout, LinearLayout linearLayout_,
                             CustomFontText textView1, CustomFontText textView2,
                             CustomFontText textView3, CustomFontText textView4,
                             CustomFontText textView5, CustomFontText textView6,
                             CustomFontText textView7, CustomFontText textView8,
                             CustomFontText textView9, CustomFontText textView10,
                             CustomFontText textView11, CustomFontText textView12,
                             CustomFontText textView13, CustomFontText textView14,
                             CustomFontText textView15, TextView textView16,
                             CustomFontText textView17, CustomFontText textView18,
                             CustomFontText textView19, CustomFontText textView20,
                             CustomFontText textView21, CustomFontText textView22,
                             CustomFontText textView23, CustomFontText textView24,
                             CustomFontText textView25, View progressBar) {
        // Passes the binding component, root and observed field count to the base class before any
        // field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.menuButton = menuButton;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.dividerView = dividerView;
        this.footerView = footerView;
        this.emptyView = emptyView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.layoutOne = layoutOne;
        this.imageLayout = imageLayout;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.linearLayout13 = linearLayout13;
        this.layoutTwo = layoutTwo;
        this.recyclerView = recyclerView;
        this.listLayout = listLayout;
        this.relativeLayout = relativeLayout;
        this.linearLayout_ = linearLayout_;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.progressBar = progressBar;
    }

    public static MainScreenBinding inflate(LayoutInflater inflater,
                                            ViewGroup root, boolean attachToRoot) {
        // Delegates with a null binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static MainScreenBinding inflate(LayoutInflater inflater,
                                            ViewGroup root, boolean attachToRoot,
                                            Object bindingComponent) {
        // Inflates the main_screen resource, attaching it to root only when attachToRoot is true,
        // and casts the binding the library creates for it.
        return (MainScreenBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsB.main_screen, root, attachToRoot, bindingComponent);
    }
}
