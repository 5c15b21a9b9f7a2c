/*
 * Binds a form layout to a WithdrawViewModel and to the BalanceCache that the view model's
 * getDataCache returns, driving button enablement, visibility, texts and text watchers. Calling
 * setViewModel or changing an observed cache property sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and registers the current cache as
 * local field 0. It reads only the cache values whose masks intersect the taken bits and writes
 * them to the views. invalidateAll sets bit 1024, which reaches every update block, including the
 * block that checks the check box. Every read and write of dirtyFlags is synchronized on the
 * instance.
 */
package app.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapters.BankPropertyBindingAdapter;
import app.di.Id;
import app.withdraw.BalanceCache;
import app.withdraw.WithdrawViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvavik.android.presentation.views.CustomActionBarView;
import com.belvavik.android.presentation.views.CustomFontEditText;
import com.belvavik.android.presentation.views.CustomFontText;
import com.belvavik.android.presentation.views.BelvavikButton;
import com.belvavik.android.presentation.views.MCheckBox;

public class RegisterFormBinding3 extends MainFormBinding {
  /**
   * Maps view ids to slots 17 through 30 of the bindings array; mapBindings fills slots 0 through
   * 16 without using this map.
   */
  public static final SparseIntArray viewIdFlags = new SparseIntArray();

  /**
   * Starts with every bit set; the constructor replaces this with 1024 through invalidateAll
   * before any binding pass runs.
   */
  public long dirtyFlags = -1;

  public final ConstraintLayout rootLayout;

  public final CustomFontText nameText;

  public final LinearLayout leftBlock;

  public final LinearLayout middleBlock;

  public final CustomFontText hintText;

  public final CustomFontText labelText;

  public final LinearLayout rightBlock;

  public final CustomFontText valueText;

  public final CustomFontText errorText;

  static {
    viewIdFlags.put(Id.registerActionBar, 17);
    viewIdFlags.put(Id.registerImage, 18);
    viewIdFlags.put(Id.registerScroll, 19);
    viewIdFlags.put(Id.registerContent, 20);
    viewIdFlags.put(Id.registerCard, 21);
    viewIdFlags.put(Id.registerRow, 22);
    viewIdFlags.put(Id.registerEditText, 23);
    viewIdFlags.put(Id.registerFirstInputLayout, 24);
    viewIdFlags.put(Id.registerSecondInputLayout, 25);
    viewIdFlags.put(Id.registerInnerLayout, 26);
    viewIdFlags.put(Id.registerLabel, 27);
    viewIdFlags.put(Id.registerTopBlock, 28);
    viewIdFlags.put(Id.registerBottomBlock, 29);
    viewIdFlags.put(Id.registerFooter, 30);
  }

  public RegisterFormBinding3(DataBindingComponent bindingComponent, View root) {
    // 31 slots, one more than the highest index 30 used in the map above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, viewIdFlags));
  }

  public RegisterFormBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The third argument, 1, is the number of observable local fields; only field 0, the cache, is
    // ever registered.
    super(bindingComponent, root, 1, (BelvavikButton) bindings[15], (BelvavikButton) bindings[10],
        (BelvavikButton) bindings[16], (LinearLayout) bindings[28], (MaterialCardView) bindings[21],
        (MCheckBox) bindings[14], (ConstraintLayout) bindings[20], (CustomActionBarView) bindings[17],
        (CustomFontText) bindings[27], (CustomFontEditText) bindings[9], (CustomFontEditText) bindings[23],
        (AppCompatImageView) bindings[18], (LinearLayoutCompat) bindings[30],
        (ConstraintLayout) bindings[26], (RelativeLayout) bindings[22],
        (NestedScrollView) bindings[19], (TextInputEditText) bindings[12],
        (TextInputEditText) bindings[13], (TextInputLayout) bindings[24],
        (TextInputLayout) bindings[25], (LinearLayout) bindings[29],
        (MaterialCardView) bindings[5]);
    // The views listed next have their binding tags cleared, except those that display or hold
    // entered values, which get a fixed string tag instead of null.
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.tertiaryButton.setTag(null);
    this.checkBox.setTag(null);
    this.nameInput.setTag("com.userexperior.ueSecureView");
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText = (CustomFontText) bindings[1];
    this.nameText.setTag("com.userexperior.ueSecureView");
    this.leftBlock = (LinearLayout) bindings[11];
    this.leftBlock.setTag(null);
    this.middleBlock = (LinearLayout) bindings[2];
    this.middleBlock.setTag(null);
    this.hintText = (CustomFontText) bindings[3];
    this.hintText.setTag("com.userexperior.ueSecureView");
    this.labelText = (CustomFontText) bindings[4];
    this.labelText.setTag("com.userexperior.ueSecureView");
    this.rightBlock = (LinearLayout) bindings[6];
    this.rightBlock.setTag(null);
    this.valueText = (CustomFontText) bindings[7];
    this.valueText.setTag("com.userexperior.ueSecureView");
    this.errorText = (CustomFontText) bindings[8];
    this.errorText.setTag("com.userexperior.ueSecureView");
    this.emailInput.setTag(null);
    this.passwordInput.setTag(null);
    this.summaryCard.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
      // 1024 is the all-invalid bit. Every mask in executeBindings() includes it, so all views are refreshed.
      dirtyFlags = 1024;
    }
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // executeBindings registers only local field 0, so a callback for any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeBalanceCache((BalanceCache) object, fieldId);
    }
    return false;
  }

  // Each observed property of the cache marks its own dirty bit.
  public final boolean onChangeBalanceCache(BalanceCache cache, int fieldId) {
    // Field 0 sets bit 1, which is contained in every mask in executeBindings(). A change to the whole cache
    // therefore refreshes all views.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1;
      }
      return true;
    }
    else if (fieldId == 30) {
      synchronized (this) {
        dirtyFlags |= 4;
      }
      return true;
    }
    else if (fieldId == 16) {
      synchronized (this) {
        dirtyFlags |= 8;
      }
      return true;
    }
    else if (fieldId == 2) {
      synchronized (this) {
        dirtyFlags |= 16;
      }
      return true;
    }
    else if (fieldId == 1) {
      synchronized (this) {
        dirtyFlags |= 32;
      }
      return true;
    }
    else if (fieldId == 6) {
      synchronized (this) {
        dirtyFlags |= 64;
      }
      return true;
    }
    else if (fieldId == 18) {
      synchronized (this) {
        dirtyFlags |= 128;
      }
      return true;
    }
    else if (fieldId == 32) {
      synchronized (this) {
        dirtyFlags |= 256;
      }
      return true;
    }
    else if (fieldId == 33) {
      synchronized (this) {
        dirtyFlags |= 512;
      }
      return true;
    }
    // An unrecognized property id returns false, so the runtime does not schedule a rebind for
    // that change.
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and the field zeroed under the lock, so a change arriving during this
    // pass sets fresh bits and leads to another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    WithdrawViewModel viewModel = this.viewModel;
    BalanceCache dataCache = null;
    boolean editMode = false;
    boolean primaryEnabled = false;
    boolean secondaryEnabled = false;
    int shownInEditMode = 0;
    int hiddenInEditMode = 0;
    String nameString = null;
    String hintString = null;
    String labelString = null;
    String valueString = null;
    String errorString = null;
    TextWatcher nameWatcher = null;
    TextWatcher emailWatcher = null;
    TextWatcher secondInputWatcher = null;

    // 2047 covers bits 1 through 1024. If any of them is set, the cache is fetched again and
    // registered, so replacing the view model moves the observer to the new view model's cache.
    if ((dirtyFlags & 2047L) != 0) {
      if (viewModel != null) {
        dataCache = viewModel.getDataCache();
      }
      // With a null view model, dataCache is null, the old cache is unregistered, and every value
      // below keeps its default of false, null or 0.
      updateRegistration(0, dataCache);

      if ((dirtyFlags & 1035) != 0) {
        // safeUnbox turns a null Boolean into false, so a null cache or a null flag counts as not
        // in edit mode.
        editMode = safeUnbox(dataCache != null ? dataCache.getEditMode() : null);
        if ((dirtyFlags & 1035) != 0) {
          if (editMode) {
            // These higher bits are set only in the local copy and never reach the field.
            dirtyFlags |= 20480;
          }
          else {
            dirtyFlags |= 10240;
          }
        }

        // 8 is View.GONE and 0 is View.VISIBLE. With editMode true, hiddenInEditMode is 8 and
        // shownInEditMode is 0; with editMode false the values are reversed.
        hiddenInEditMode = editMode ? 8 : 0;
        shownInEditMode = editMode ? 0 : 8;
      }
      if ((dirtyFlags & 1155) != 0) {
        errorString = dataCache != null ? dataCache.getErrorText() : null;
      }
      if ((dirtyFlags & 1539) != 0) {
        primaryEnabled = safeUnbox(dataCache != null ? dataCache.getPrimaryEnabled() : null);
      }
      // The three watchers are read together. If the cache is null, all three stay null and are
      // passed to the adapter as null.
      if ((dirtyFlags & 1027) != 0) {
        if (dataCache != null) {
          secondInputWatcher = dataCache.getSecondInputWatcher();
          emailWatcher = dataCache.getEmailWatcher();
          nameWatcher = dataCache.getNameWatcher();
        }
      }
      if ((dirtyFlags & 1031) != 0) {
        nameString = dataCache != null ? dataCache.getNameText() : null;
      }
      if ((dirtyFlags & 1283) != 0) {
        secondaryEnabled = safeUnbox(dataCache != null ? dataCache.getSecondaryEnabled() : null);
      }
      if ((dirtyFlags & 1043) != 0) {
        hintString = dataCache != null ? dataCache.getHintText() : null;
      }
      if ((dirtyFlags & 1091) != 0) {
        valueString = dataCache != null ? dataCache.getValueText() : null;
      }
      if ((dirtyFlags & 1059) != 0) {
        labelString = dataCache != null ? dataCache.getLabelText() : null;
      }
    }
    // Example: a change to cache field 33 sets bit 512. Among the write masks only 1539 contains
    // it, so only the primary button is updated.
    if ((dirtyFlags & 1539) != 0) {
      this.primaryButton.setEnabled(primaryEnabled);
    }
    if ((dirtyFlags & 1283) != 0) {
      this.secondaryButton.setEnabled(secondaryEnabled);
    }
    // Edit mode shows the secondary button, tertiary button, middle block and right block, and
    // hides the left block and the summary card; outside edit mode the opposite holds.
    if ((dirtyFlags & 1035) != 0) {
      this.secondaryButton.setVisibility(shownInEditMode);
      this.tertiaryButton.setVisibility(shownInEditMode);
      this.leftBlock.setVisibility(hiddenInEditMode);
      this.middleBlock.setVisibility(shownInEditMode);
      this.rightBlock.setVisibility(shownInEditMode);
      this.summaryCard.setVisibility(hiddenInEditMode);
    }
    if ((dirtyFlags & 1024) != 0) {
      // Only bit 1024 reaches here, so the check box is set checked on the first pass and after
      // each invalidateAll, never on a cache or view model change alone.
      this.checkBox.setChecked(true);
    }
    if ((dirtyFlags & 1027) != 0) {
      // Mask 1027 holds only bits 1024, 2 and 1, so the watchers are reapplied on invalidation, on
      // a view model change or on a whole-cache change, but not on a single-property change.
      BankPropertyBindingAdapter.setTextWatcher(this.nameInput, nameWatcher);
      BankPropertyBindingAdapter.setTextWatcher(this.emailInput, emailWatcher);
      BankPropertyBindingAdapter.setTextWatcher(this.passwordInput, secondInputWatcher);
    }
    if ((dirtyFlags & 1031) != 0) {
      TextViewBindingAdapter.setText(this.nameText, nameString);
    }
    if ((dirtyFlags & 1043) != 0) {
      TextViewBindingAdapter.setText(this.hintText, hintString);
    }
    if ((dirtyFlags & 1059) != 0) {
      TextViewBindingAdapter.setText(this.labelText, labelString);
    }
    if ((dirtyFlags & 1091) != 0) {
      TextViewBindingAdapter.setText(this.valueText, valueString);
    }
    if ((dirtyFlags & 1155) != 0) {
      TextViewBindingAdapter.setText(this.errorText, errorString);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 35 is the same id that setViewModel announces through notifyPropertyChanged; any other id
    // returns false and is left unset.
    if (35 == variableId) {
      setViewModel((WithdrawViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@androidx.annotation.Nullable WithdrawViewModel viewModel) {
    // The field is written before bit 2 is set under the lock, so the pass that consumes that bit
    // reads this view model.
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 2 marks the view model as changed. Every mask in executeBindings() includes it.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }
}
