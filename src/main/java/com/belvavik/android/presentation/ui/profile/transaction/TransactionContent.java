/*
 * Holds the activity and its state, and each time it is invoked it passes TransactionHistoryScreen
 * the view model, the current state value and a back action that finishes the activity.
 */
package com.belvavik.android.presentation.ui.profile.transaction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import transaction.TransactionScreenKt;
import transaction.TransactionUiState;

/**
 * The themed body of {@link TransactionActivity}: the account-movements screen for the collected
 * state, whose back action finishes the activity.
 */
public final class TransactionContent implements Function2<Composer, Integer, Unit> {
  private final TransactionActivity activity;
  /**
   * Read through getValue at each invocation, so every pass draws the newest state.
   */
  private final State<TransactionUiState> state;

  public TransactionContent(TransactionActivity activity, State<TransactionUiState> state) {
    this.activity = activity;
    this.state = state;
  }

  @Override
  public Unit invoke(Composer composer, Integer flags) {
    // As in the activity's lambda: an unchanged pass while skipping reuses the group.
    if ((flags & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
      return Unit.INSTANCE;
    }
    // Both zero masks mark no argument as known-unchanged or defaulted, and a new back action
    // object is built on every pass that is not skipped.
    TransactionScreenKt.TransactionHistoryScreen(
        TransactionActivity.viewModelOf(activity),
        state.getValue(),
        new Function0<Unit>() {
          @Override
          public Unit invoke() {
            activity.finish();
            return Unit.INSTANCE;
          }
        },
        composer,
        0,
        0);
    return Unit.INSTANCE;
  }
}
