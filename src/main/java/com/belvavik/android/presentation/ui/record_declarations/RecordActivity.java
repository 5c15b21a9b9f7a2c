/*
 * Shows a records screen. onCreate reads an optional service type and title from the intent
 * extras, falls back to fixed defaults, passes them to the view model's selectService and then
 * sets composable content. The content collects the view model's UI state with lifecycle
 * awareness. It renders RecordScreen with the view model, the current UiState and a remembered
 * back callback that calls onBackSafety.
 */
package com.belvavik.android.presentation.ui.record_declarations;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import app.factory.PelnoRiaViewModel;
import app.factory.RecordScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.race.model.UiState;

public final class RecordActivity extends RecordBaseActivity {

  public RecordActivity() {
    super(PelnoRiaViewModel.class);
  }

  /**
   * Casts getViewModel's result; a view model of any other type would throw ClassCastException.
   */
  public static final PelnoRiaViewModel viewModelOf(RecordActivity activity) {
    return (PelnoRiaViewModel) activity.getViewModel();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String str;
    String str2;
    // getExtras returns null when the intent has no extras, and getString returns null when the
    // key is missing, so both cases select "record"; an intent with only serviceType set to "a"
    // leads to selectService("a", "Kayıtlar").
    Bundle bundle = getIntent().getExtras();
    if (bundle == null || (str = bundle.getString("serviceType")) == null) {
      str = "record";
    }
    String str3 = str;
    // The title falls back the same way, independently of the service type.
    Bundle bundle2 = getIntent().getExtras();
    if (bundle2 == null || (str2 = bundle2.getString("title")) == null) {
      str2 = "Kayıtlar";
    }
    // selectService runs before setContent on each onCreate, including when the activity is
    // re-created.
    String str4 = str2;
    ((PelnoRiaViewModel) getViewModel()).selectService(str3, str4);
    ComponentActivityKt.setContent(
        this,
        null,
        (Function2) ComposableLambdaKt.composableLambdaInstance(
            874883285,
            true,
            new Function2() {
              // Reading the value during composition subscribes render, so each new UiState
              // emission recomposes the call to RecordScreen.
              public static final UiState uiStateOf(State stateHolder) {
                return (UiState) stateHolder.getValue();
              }

              // Returns Unit so it fits the Function0 back callback that RecordScreen receives.
              public static final Unit goBack(RecordActivity activity) {
                activity.onBackSafety();
                return Unit.INSTANCE;
              }

              public final void render(Composer composer, int flags) {
                // When the low two change bits equal 2 and skipping is allowed, the previous
                // output is reused and nothing below runs.
                if ((flags & 3) == 2 && composer.getSkipping()) {
                  composer.skipToGroupEnd();
                  return;
                }
                if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(
                      874883285,
                      flags,
                      -1,
                      "com.belvavik.android.presentation.ui.record_declarations.RecordActivity.onCreate.<anonymous>"
                          + " (RecordActivity.kt:22)");
                }
                // The mask 7 leaves the lifecycle owner, minimum active state and context to the
                // library defaults, so collection runs only while the lifecycle is at least
                // STARTED.
                State state =
                    FlowExtKt.collectAsStateWithLifecycle(
                        RecordActivity.viewModelOf(RecordActivity.this).getUiState(),
                        (LifecycleOwner) null,
                        null,
                        null,
                        composer,
                        0,
                        7);
                PelnoRiaViewModel viewModel = RecordActivity.viewModelOf(RecordActivity.this);
                UiState uiState = uiStateOf(state);
                // One replace group holds the back callback. changedInstance runs before
                // rememberedValue so the slots are read in a fixed order, and the lambda is
                // rebuilt only on first composition or when the activity instance differs.
                composer.startReplaceGroup(2146634521);
                boolean backChanged = composer.changedInstance(RecordActivity.this);
                RecordActivity backActivity = RecordActivity.this;
                Object backCached = composer.rememberedValue();
                if (backChanged || backCached == Composer.Companion.getEmpty()) {
                  backCached = (Function0) () -> goBack(backActivity);
                  composer.updateRememberedValue(backCached);
                }
                Function0 backClicked = (Function0) backCached;
                composer.endReplaceGroup();
                // Passing 0 as the change bits leaves RecordScreen to compare its arguments
                // itself.
                RecordScreenKt.RecordScreen(viewModel, uiState, backClicked, composer, 0);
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
