/*
 * Binds a settings screen to an AccountViewModel. The constructor finds the views, hands most of
 * them to SettingsFragmentBindingBase, creates three click listeners and marks everything dirty.
 * setViewModel, and changes to the view model's member LiveData, set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock, reads the
 * current Member and its BalanceDto, formats the texts and pushes them to the views. Clicks come
 * back through _internalCallbackOnClick, which picks a view model logging call by the listener's
 * source id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belvavik.android.data.dto.user.BalanceDto;
import com.belvavik.android.models.Member;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.SettingsMenuButtonView;

import app.account.viewmodel.AccountViewModel;
import app.di.Id;
import app.libraries.custom_menu.barding_adapters.click_handlers.ClickHandler;
import app.support.MoneyFormat;

public class BalanceSettingsBinding extends SettingsFragmentBindingBase implements ClickHandler.BoundClickListener {

    /**
     * Maps each layout view id to its slot in the bindings array that mapBindings fills. Slots 8
     * to 24 come from this map and slot 0 is the root. Slots 1 to 7 are filled from the layout's
     * binding tags, which the constructor later clears or replaces.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.settingsActionBar, 8);
        sViewsWithIds.put(Id.settingsRoot, 9);
        sViewsWithIds.put(Id.settingsBalanceLabel, 10);
        sViewsWithIds.put(Id.settingsItemSix, 11);
        sViewsWithIds.put(Id.settingsItemThirteen, 12);
        sViewsWithIds.put(Id.settingsItemEight, 13);
        sViewsWithIds.put(Id.settingsItemThree, 14);
        sViewsWithIds.put(Id.settingsItemTwelve, 15);
        sViewsWithIds.put(Id.settingsItemOne, 16);
        sViewsWithIds.put(Id.settingsItemTen, 17);
        sViewsWithIds.put(Id.settingsItemFour, 18);
        sViewsWithIds.put(Id.settingsItemFive, 19);
        sViewsWithIds.put(Id.settingsItemSeven, 20);
        sViewsWithIds.put(Id.settingsItemEleven, 21);
        sViewsWithIds.put(Id.settingsItemTwo, 22);
        sViewsWithIds.put(Id.settingsItemNine, 23);
        sViewsWithIds.put(Id.settingsVersionText, 24);
    }
    // views
    public final LinearLayout rootLayout2;
    /**
     * Slots 5 to 7. After lookup, their binding tags are replaced by a fixed marker string rather
     * than cleared.
     */
    public final CustomFontText memberNameText;
    public final CustomFontText balanceText;
    public final CustomFontText bonusText;
    // listeners
    public final View.OnClickListener settingsClickListener;
    public final View.OnClickListener balanceClickListener;
    public final View.OnClickListener nameClickListener;

    /**
     * Builds the 25-slot view array with mapBindings before delegating. The count must cover the
     * highest slot, 24, or the casts in the other constructor would index past the array.
     */
    public BalanceSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    public BalanceSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because one observable is watched: the member LiveData
        // at local field id 0. The cast order must match the base constructor's parameters, and a
        // view of another type at a slot throws ClassCastException here.
        super(bindingComponent, root, 1
            , (SettingsMenuButtonView) bindings[16]
            , (RelativeLayout) bindings[9]
            , (SettingsMenuButtonView) bindings[22]
            , (CustomActionBarView) bindings[8]
            , (SettingsMenuButtonView) bindings[14]
            , (ImageView) bindings[1]
            , (SettingsMenuButtonView) bindings[18]
            , (SettingsMenuButtonView) bindings[19]
            , (AppCompatImageView) bindings[4]
            , (SettingsMenuButtonView) bindings[11]
            , (AppCompatTextView) bindings[2]
            , (SettingsMenuButtonView) bindings[20]
            , (SettingsMenuButtonView) bindings[13]
            , (SettingsMenuButtonView) bindings[23]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[3]
            , (SettingsMenuButtonView) bindings[17]
            , (SettingsMenuButtonView) bindings[21]
            , (SettingsMenuButtonView) bindings[15]
            , (SettingsMenuButtonView) bindings[12]
            , (CustomFontText) bindings[24]
            );
        this.rootLayout2 = (LinearLayout) bindings[0];
        // Clears the binding tags after lookup so they are not read again as binding markers.
        // setRootTag then stores this binding on the root view so it can be found from that view.
        this.rootLayout2.setTag(null);
        this.memberNameText = (CustomFontText) bindings[5];
        // These three views get a fixed marker string as their tag instead of the cleared binding
        // tag.
        this.memberNameText.setTag("com.userexperior.ueSecureView");
        this.balanceText = (CustomFontText) bindings[6];
        this.balanceText.setTag("com.userexperior.ueSecureView");
        this.bonusText = (CustomFontText) bindings[7];
        this.bonusText.setTag("com.userexperior.ueSecureView");
        this.avatarImage.setTag(null);
        this.arrowImage.setTag(null);
        this.nameText.setTag(null);
        this.balanceValueText.setTag(null);
        setRootTag(root);
        // listeners
        this.settingsClickListener = new ClickHandler(this, 3);
        this.balanceClickListener = new ClickHandler(this, 1);
        this.nameClickListener = new ClickHandler(this, 2);
        // Must come last. It overwrites the field initializer's all-ones value with 0x4 and
        // requests the first rebind.
        invalidateAll();
    }
    /**
     * Setting only 0x4 refreshes everything: executeBindings redraws the texts on any of the bits
     * in 0x7 and reattaches the click listeners on 0x4. It also discards any pending 0x1 and 0x2
     * bits.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * A change of the LiveData arrives with field id 0 and sets bit 0x1; other field ids are
     * ignored.
     */
    public final boolean onViewModelChange(LiveData viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountViewModel viewModel = this.viewModel;
        java.lang.Double viewModelMemberGetBalanceGetBonusAmount = null;
        java.lang.String totalAmountText = null;
        java.lang.String viewModelMemberGetFullName;
        java.lang.String memberIdText;
        java.lang.String amountText;
        java.lang.String bonusAmountText;
        // Runs when any of the three bits is set. For example, setViewModel alone gives 0x2, which
        // still re-reads the whole chain from view model to member to balance.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData viewModelMemberLiveData;
            if (viewModel != null) {
                // read viewModel.member
                viewModelMemberLiveData = viewModel.getMemberLiveData();
            } else {
                viewModelMemberLiveData = null;
            }
            // Stays 0 when there is no member.
            int viewModelMemberGetId = 0;
            // Points the observer on local field 0 at the current LiveData. Passing null drops the
            // observation of a previous view model's LiveData.
            updateLiveDataRegistration(0, viewModelMemberLiveData);
            Member viewModelMemberGetValue;
            if (viewModelMemberLiveData != null) {
                // read viewModel.member.getValue()
                viewModelMemberGetValue = (Member) viewModelMemberLiveData.getValue();
            } else {
                viewModelMemberGetValue = null;
            }
            BalanceDto viewModelMemberGetBalance;
            if (viewModelMemberGetValue != null) {
                viewModelMemberGetFullName = viewModelMemberGetValue.getFullName();
                viewModelMemberGetId = viewModelMemberGetValue.getId();
                viewModelMemberGetBalance = viewModelMemberGetValue.getBalance();
            } else {
                viewModelMemberGetBalance = null;
                viewModelMemberGetFullName = null;
            }
            // With no member the id stays 0, so this text becomes "0". A member with id 1234 gives
            // "1234".
            memberIdText = java.lang.Integer.toString(viewModelMemberGetId);
            double viewModelMemberGetBalanceGetAmount;
            java.lang.Double viewModelMemberGetBalanceGetTotalAmount;
            if (viewModelMemberGetBalance != null) {
                viewModelMemberGetBalanceGetAmount = viewModelMemberGetBalance.getAmount();
                viewModelMemberGetBalanceGetBonusAmount = viewModelMemberGetBalance.getBonusAmount();
                viewModelMemberGetBalanceGetTotalAmount = viewModelMemberGetBalance.getTotalAmount();
            } else {
                // A missing balance gives an amount of 0.0, while bonus and total stay null.
                viewModelMemberGetBalanceGetAmount = 0.0;
                viewModelMemberGetBalanceGetTotalAmount = null;
            }
            amountText = MoneyFormat.formatWithUnit(viewModelMemberGetBalanceGetAmount, "TL");
            // safeUnbox turns a null Double into 0, so a missing bonus or total still formats as
            // zero. For example, a null total gives formatWithUnit(0.0, "TL").
            double bonusAmount = ViewDataBinding.safeUnbox(viewModelMemberGetBalanceGetBonusAmount);
            double totalAmount = ViewDataBinding.safeUnbox(viewModelMemberGetBalanceGetTotalAmount);
            bonusAmountText = MoneyFormat.formatLira(bonusAmount);
            totalAmountText = MoneyFormat.formatWithUnit(totalAmount, "TL");
        } else {
            bonusAmountText = null;
            memberIdText = null;
            viewModelMemberGetFullName = null;
            amountText = null;
        }
        // The adapter's setText compares the new text with the current one and skips the update
        // when they are equal.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.memberNameText, totalAmountText);
            TextViewBindingAdapter.setText(this.balanceText, amountText);
            TextViewBindingAdapter.setText(this.bonusText, bonusAmountText);
            TextViewBindingAdapter.setText(this.nameText, viewModelMemberGetFullName);
            TextViewBindingAdapter.setText(this.balanceValueText, memberIdText);
        }
        // Click listeners are attached only on the initial or invalidateAll pass, not on every
        // data change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.avatarImage.setOnClickListener(this.balanceClickListener);
            this.arrowImage.setOnClickListener(this.settingsClickListener);
            this.balanceValueText.setOnClickListener(this.nameClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The source id comes from the ClickHandler that fired: 1 is the avatar image, 2 the
        // balance value text and 3 the arrow image, as wired in executeBindings.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // The view model is read at click time, so a later setViewModel takes effect
                // without re-attaching listeners. With no view model the click does nothing.
                AccountViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.logFirebaseToken();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                AccountViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.logMemberId();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                AccountViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.logMemberId();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.member
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
