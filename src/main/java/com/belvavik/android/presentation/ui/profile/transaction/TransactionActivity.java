/*
 * Shows the transaction screen. onCreate installs a composable content lambda that collects the
 * view model's UI state flow with lifecycle awareness. It wraps TransactionContent, built from the
 * activity and the resulting State holder, inside AppTheme. This lambda passes the holder on
 * without reading its value, so it does not subscribe to state emissions itself.
 */
package com.belvavik.android.presentation.ui.profile.transaction;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.ThemeKt;

import transaction.TransactionUiState;
import transaction.TransactionViewModel;

public final class TransactionActivity extends TransactionBaseActivity {

  public TransactionActivity() {
    super(TransactionViewModel.class);
  }

  /**
   * Casts getViewModel's result, so the view model must be a TransactionViewModel or this throws
   * ClassCastException.
   */
  public static final TransactionViewModel viewModelOf(TransactionActivity activity) {
    return (TransactionViewModel) activity.getViewModel();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ComponentActivityKt.setContent(
        this,
        null,
        (Function2) ComposableLambdaKt.composableLambdaInstance(
            -1365577205,
            true,
            new Function2() {
              // Delegates to currentState; both return the holder's current value cast to
              // TransactionUiState, and reading it during composition subscribes the reading
              // scope.
              public static final TransactionUiState getCurrentState(State stateHolder) {
                return currentState(stateHolder);
              }

              public static final TransactionUiState currentState(State stateHolder) {
                return (TransactionUiState) stateHolder.getValue();
              }

              public final void render(Composer composer, int flags) {
                // When the low two change bits equal 2 and skipping is allowed, the runtime reuses
                // the previous output and nothing below runs.
                if ((flags & 3) == 2 && composer.getSkipping()) {
                  composer.skipToGroupEnd();
                  return;
                }
                if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(
                      -1365577205,
                      flags,
                      -1,
                      "com.belvavik.android.presentation.ui.profile.transaction.TransactionActivity.onCreate.<anonymous> (TransactionActivity.kt:17)");
                }
                // The mask 7 leaves the lifecycle owner, minimum active state and context to the
                // library defaults, so collection stops while the lifecycle is below STARTED.
                State state =
                    FlowExtKt.collectAsStateWithLifecycle(
                        TransactionActivity.viewModelOf(TransactionActivity.this).getUiState(),
                        (LifecycleOwner) null,
                        null,
                        null,
                        composer,
                        0,
                        7);
                // rememberComposableLambda keeps one lambda object for this key across
                // recompositions and updates its body, so AppTheme receives a stable content
                // argument.
                ThemeKt.AppTheme(
                    (Function2) ComposableLambdaKt.rememberComposableLambda(
                        1560144012,
                        true,
                        new TransactionContent(TransactionActivity.this, state),
                        composer,
                        54),
                    composer,
                    6);
                // Closes the trace section opened at the top of render, and only while tracing is
                // active.
                if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
                }
              }

              @Override
              public Object invoke(Object val1, Object val2) {
                render((Composer) val1, ((Number) val2).intValue());
                return Unit.INSTANCE;
              }
            }));
  }
}
