/*
 * Holds typed references to the views of the form layout and supplies static inflate methods that
 * create the binding from Layout.form_layout. A concrete subclass such as ExtendedFormBinding
 * finds the views and passes them up through the constructor, which copies each parameter into one
 * field. All fields are final, so the set of views is fixed once the binding is built.
 */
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * This abstract class stores views and leaves ViewDataBinding's binding work to its subclasses.
 * Its 36 view fields and 2 included-binding fields match, one for one, the 38 id slots that
 * ExtendedFormBinding maps.
 */
public abstract class FormLayoutBinding extends ViewDataBinding {
    // views
    public final CustomFontButton ygSave;
    public final AppCompatButton redirectBulletinButton;
    public final AppCompatEditText editTextMisliPoint;
    public final AppCompatEditText editTextCouponCount;
    public final AppCompatImageView btnBack;
    public final AppCompatImageView ygCheck;
    public final AppCompatImageView imageViewSave;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    /**
     * These two fields hold bindings of included layouts rather than views. Either one is null
     * when the subclass found no view for its slot.
     */
    public final ButtonRowBinding btnBack2;
    public final DetailsPanelBinding2 finishLayout;
    public final LinearLayout linearLayoutMain;
    public final LinearLayout linearLayoutStandartCalculate;
    public final LinearLayout linearLayoutFobCalculate;
    public final LinearLayout linearLayoutCouponCountArea;
    public final LinearLayout layoutCouponAmountAlert;
    public final LinearLayout layoutFobAlert;
    public final LinearLayout seventhRow;
    public final LinearLayout eighthRow;
    public final RecyclerView ticketsRecyclerView;
    public final LinearLayout bottomLayout;
    public final RelativeLayout relativeLayoutCombine;
    public final RelativeLayout rlImportantMatches;
    public final CustomFontText tvBetName;
    public final CustomFontText tvBetTitle;
    public final CustomFontText tvTicketCount;
    public final CustomFontText tvPrice;
    public final CustomFontText tvAllowedBetInfo;
    public final CustomFontText tvMultipleCount;
    public final CustomFontText tvClearCoupon;
    public final CustomFontText tvCouponAmountAlert;
    public final CustomFontText textViewUserBalance;
    public final CustomFontText textViewUserBalanceText;
    public final CustomFontText eleventhText;
    public final CustomFontText twelfthText;
    public final CustomFontText thirteenthText;
    public final CustomFontText fourteenthText;
    public final CustomFontText fifteenthText;

    /**
     * Parameters are stored into the fields by position, and the field names differ from the
     * parameter names. For example, firstRow goes to linearLayoutMain, seventhText to
     * tvClearCoupon and ninthText to textViewUserBalance. Add or reorder a parameter only together
     * with its field assignment and every subclass super call, since many neighbouring parameters
     * share a type and a mismatch still compiles.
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
        super(bindingComponent, root, localFieldCount);
        this.ygSave = actionButton;
        this.redirectBulletinButton = secondaryButton;
        this.editTextMisliPoint = firstInput;
        this.editTextCouponCount = secondInput;
        this.btnBack = firstIcon;
        this.ygCheck = secondIcon;
        this.imageViewSave = thirdIcon;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.btnBack2 = firstIncludedBinding;
        this.finishLayout = secondIncludedBinding;
        this.linearLayoutMain = firstRow;
        this.linearLayoutStandartCalculate = secondRow;
        this.linearLayoutFobCalculate = thirdRow;
        this.linearLayoutCouponCountArea = fourthRow;
        this.layoutCouponAmountAlert = fifthRow;
        this.layoutFobAlert = sixthRow;
        this.seventhRow = seventhRow;
        this.eighthRow = eighthRow;
        this.ticketsRecyclerView = recyclerView;
        this.bottomLayout = bottomLayout;
        this.relativeLayoutCombine = firstPanel;
        this.rlImportantMatches = secondPanel;
        this.tvBetName = firstText;
        this.tvBetTitle = secondText;
        this.tvTicketCount = thirdText;
        this.tvPrice = fourthText;
        this.tvAllowedBetInfo = fifthText;
        this.tvMultipleCount = sixthText;
        this.tvClearCoupon = seventhText;
        this.tvCouponAmountAlert = eighthText;
        this.textViewUserBalance = ninthText;
        this.textViewUserBalanceText = tenthText;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
        this.thirteenthText = thirteenthText;
        this.fourteenthText = fourteenthText;
        this.fifteenthText = fifteenthText;
    }

    /**
     * Passes no parent and a null component on to the two-argument overload.
     */
    public static FormLayoutBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    public static FormLayoutBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates Layout.form_layout with no parent and without attaching, so layout_ attributes
        // on the root of the XML have no parent to apply to. The result is cast, which throws
        // ClassCastException if the binding generated for that layout does not extend this class.
        return (FormLayoutBinding) inflateInternal(inflater, Layout.form_layout, null, false, bindingComponent);    }
}
