/*
 * Draws the six calculator's home screen from the view model's UI state flow and passes user
 * actions back. onCreate sets Compose content that collects getUiState with lifecycle awareness
 * and calls SolriBexHomeScreen with that state and two callbacks. Both callbacks are remembered
 * per activity instance: the selection callback calls selectHorse and the back callback calls
 * onBackSafety. Unlike the coupon screen, nothing is read from the intent and no load is started
 * before content is set.
 */
package com.belvavik.android.presentation.ui.sixcalculate.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

import app.solribex.SolriBexHomeUiState;

import pick6.PickSixViewModel;
import pick6.SolriBexHomeScreenKt;

/**
 * Ekran tamamen {@link SolriBexHomeScreenKt#SolriBexHomeScreen} compose fonksiyonundan cizilir.
 */
public final class SolriBexHomeActivity extends SolriBexHomeInjectingActivity {

    /**
     * Home screen of the six calculator; its UI comes entirely from SolriBexHomeScreen, using
     * PickSixViewModel.
     */
    public SolriBexHomeActivity() {
        super(PickSixViewModel.class);
    }

    /**
     * The remembered callbacks and the state collection all reach the view model through this
     * helper instead of holding a reference to it.
     */
    public static final PickSixViewModel viewModelOf(SolriBexHomeActivity activity) {
        return (PickSixViewModel) activity.getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, and within it the injecting base's listener performs
        // injection, so injected members are ready before content is set.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(299455819, true,
                new Function2() {
                    @Override
                    public Object invoke(Object o, Object o1) {
                        RenderContent((Composer) o, ((Number) o1).intValue());
                        return Unit.INSTANCE;
                    }

                    public final void RenderContent(Composer composer, int i) {
                        // When the changed bits show no change and the composer may skip, the
                        // group is left as it was.
                        if ((i & 3) == 2 && composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(299455819, i, -1,
                                    "com.belvavik.android.presentation.ui.sixcalculate.home.SolriBexHomeActivity.onCreate.<anonymous> (SolriBexHomeActivity.kt:16)");
                        }
                        // Each emission of getUiState recomposes this lambda with the new state.
                        // While the lifecycle is below the default minimum state, no values are
                        // collected.
                        SolriBexHomeUiState uiState = (SolriBexHomeUiState) FlowExtKt.collectAsStateWithLifecycle(viewModelOf(SolriBexHomeActivity.this).getUiState(), (LifecycleOwner) null, null, null, composer, 0, 7).getValue();
                        // Each remembered callback lives in its own replace group with a distinct
                        // key, so the two cache slots are never confused.
                        composer.startReplaceGroup(1946277875);
                        boolean changed = composer.changedInstance(SolriBexHomeActivity.this);
                        SolriBexHomeActivity activity = SolriBexHomeActivity.this;
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            // Both indices arrive boxed, and the int casts unbox them; anything
                            // other than an Integer throws ClassCastException here.
                            remembered = (Function2) (legIndex, positionIndex) -> {
                                SolriBexHomeActivity.onSelectionChanged(activity, (int) legIndex, (int) positionIndex);
                                return Unit.INSTANCE;
                            };
                            composer.updateRememberedValue(remembered);
                        }
                        Function2 function2 = (Function2) remembered;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(1946282420);
                        boolean changed2 = composer.changedInstance(SolriBexHomeActivity.this);
                        SolriBexHomeActivity activity2 = SolriBexHomeActivity.this;
                        Object remembered2 = composer.rememberedValue();
                        // Same rule as the selection callback: the lambda is rebuilt only on first
                        // composition or when the activity instance changes.
                        if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
                            remembered2 = (Function0) () -> {
                                SolriBexHomeActivity.goBack(activity2);
                                return Unit.INSTANCE;
                            };
                            composer.updateRememberedValue(remembered2);
                        }
                        Function0 function0 = (Function0) remembered2;
                        composer.endReplaceGroup();
                        // Argument order matters: the two-index selection callback comes before
                        // the no-argument back callback, and the trailing 1 defaults the null
                        // first argument.
                        SolriBexHomeScreenKt.SolriBexHomeScreen(null, uiState, function2, function0, composer, 0, 1);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                })
        );
    }

    /**
     * For example, a tap on position 2 of leg 4 calls selectHorse(4, 2).
     */
    private static Unit onSelectionChanged(SolriBexHomeActivity activity, int legIndex, int positionIndex) {
        viewModelOf(activity).selectHorse(legIndex, positionIndex);
        return Unit.INSTANCE;
    }

    /**
     * Back goes through onBackSafety in the base class rather than a direct finish.
     */
    private static Unit goBack(SolriBexHomeActivity activity) {
        activity.onBackSafety();
        return Unit.INSTANCE;
    }
}
