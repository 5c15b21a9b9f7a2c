package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import res.Layout;

import com.belvavik.android.presentation.views.CustomFontButton;
import com.belvavik.android.presentation.views.CustomFontText;

/**
 * Abstract base for the form layout; it holds the bound views and a subclass picks them out of the
 * inflated tree.
 */
public abstract class FormLayoutBinding extends X1.n_2 {
    // views
    public final CustomFontButton actionButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatEditText firstInput;
    public final AppCompatEditText secondInput;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final ButtonRowBinding firstIncludedBinding;
    public final DetailsPanelBinding2 secondIncludedBinding;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final LinearLayout fourthRow;
    public final LinearLayout fifthRow;
    public final LinearLayout sixthRow;
    public final LinearLayout seventhRow;
    public final LinearLayout eighthRow;
    public final RecyclerView recyclerView;
    public final LinearLayout bottomLayout;
    public final RelativeLayout firstPanel;
    public final RelativeLayout secondPanel;
    public final CustomFontText firstText;
    public final CustomFontText secondText;
    public final CustomFontText thirdText;
    public final CustomFontText fourthText;
    public final CustomFontText fifthText;
    public final CustomFontText sixthText;
    public final CustomFontText seventhText;
    public final CustomFontText eighthText;
    public final CustomFontText ninthText;
    public final CustomFontText tenthText;
    public final CustomFontText eleventhText;
    public final CustomFontText twelfthText;
    public final CustomFontText thirteenthText;
    public final CustomFontText fourteenthText;
    public final CustomFontText fifteenthText;

    /**
     * The order of the view parameters is fixed; subclasses pass views by position, so a reorder
     * here has to be matched in every subclass call.
     */
    public FormLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , CustomFontButton actionButton
            , AppCompatButton secondaryButton
            , AppCompatEditText firstInput
            , AppCompatEditText secondInput
            , AppCompatImageView firstIcon
            , AppCompatImageView secondIcon
            , AppCompatImageView thirdIcon
            , LinearLayout headerLayout
            , LinearLayout footerLayout
            , ButtonRowBinding firstIncludedBinding
            , DetailsPanelBinding2 secondIncludedBinding
            , LinearLayout firstRow
            , LinearLayout secondRow
            , LinearLayout thirdRow
            , LinearLayout fourthRow
            , LinearLayout fifthRow
            , LinearLayout sixthRow
            , LinearLayout seventhRow
            , LinearLayout eighthRow
            , RecyclerView recyclerView
            , LinearLayout bottomLayout
            , RelativeLayout firstPanel
            , RelativeLayout secondPanel
            , CustomFontText firstText
            , CustomFontText secondText
            , CustomFontText thirdText
            , CustomFontText fourthText
            , CustomFontText fifthText
            , CustomFontText sixthText
            , CustomFontText seventhText
            , CustomFontText eighthText
            , CustomFontText ninthText
            , CustomFontText tenthText
            , CustomFontText eleventhText
            , CustomFontText twelfthText
            , CustomFontText thirteenthText
            , CustomFontText fourteenthText
            , CustomFontText fifteenthText) {
        // localFieldCount goes to the base as it is; subclasses pass 0.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.firstIncludedBinding = firstIncludedBinding;
        // The two included bindings may be null when the subclass finds no view for their slot.
        this.secondIncludedBinding = secondIncludedBinding;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.eighthRow = eighthRow;
        this.recyclerView = recyclerView;
        this.bottomLayout = bottomLayout;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
        this.thirteenthText = thirteenthText;
        this.fourteenthText = fourteenthText;
        this.fifteenthText = fifteenthText;
    }

    public static FormLayoutBinding inflate(LayoutInflater inflater) {
        // Called before the overload with a null component.
        X1.f_2.g();
        return inflate(inflater, null);
    }
    public static FormLayoutBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The layout is not attached to a parent, so the caller has to add the returned root
        // itself.
        return (FormLayoutBinding) t(inflater, Layout.form_layout, null, false, bindingComponent);    }
}
