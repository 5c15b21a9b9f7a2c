/*
 * Hosts the agf screen as Compose content and links its two user actions to navigation. onCreate
 * collects the view model's UI state flow with lifecycle awareness and hands it to DraveLixScreen
 * with a back callback and an open-jalvedor callback. Each callback is remembered per activity
 * instance under its own group key. The jalvedor callback starts JalvedorActivity with a bundle
 * the view model builds at tap time.
 */
package com.belvavik.android.presentation.ui.tjkgame.agf;

import dravelix.DraveLixScreenKt;
import dravelix.AgfViewModel;

import app.agf.DraveLixUiState;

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

import com.belvavik.android.presentation.ui.tjkgame.book.jalvedor.JalvedorActivity;

import app.support.UiHelper;

/**
 * Agf ekranı — Activity. UI'ı {@link DraveLixScreenKt#DraveLixScreen}
 * Compose fonksiyonunda; bu yalnızca {@code setContent} + navigasyon köprüsü.
 */
public final class DraveLixActivity extends AgfInjectingActivity {

    public DraveLixActivity() {
        super(AgfViewModel.class);
    }

    /**
     * The callbacks and the state collection go through this helper, which narrows the base
     * class's view model to AgfViewModel.
     */
    public static final AgfViewModel viewModelOf(DraveLixActivity activity) {
        return (AgfViewModel) activity.getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The integer key identifies this lambda group to the Compose runtime and is reused for
        // tracing below.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(1218558723, true,
                new Function2() {
                    @Override
                    public Object invoke(Object o, Object o1) {
                        RenderContent((Composer) o, ((Number) o1).intValue());
                        return Unit.INSTANCE;
                    }

                    public final void RenderContent(Composer composer, int i) {
                        // When the changed bits show no change and the composer may skip, the
                        // previous output is kept.
                        if ((i & 3) == 2 && composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1218558723, i, -1,
                                    "com.belvavik.android.presentation.ui.tjkgame.agf.DraveLixActivity.onCreate.<anonymous> (DraveLixActivity.kt:17)");
                        }
                        // Each emission of getUiStateFlow recomposes this lambda with the new
                        // state. Collection pauses while the lifecycle is below the default
                        // minimum state.
                        DraveLixUiState uiState = (DraveLixUiState) FlowExtKt.collectAsStateWithLifecycle(viewModelOf(DraveLixActivity.this).getUiStateFlow(), (LifecycleOwner) null, null, null, composer, 0, 7).getValue();
                        composer.startReplaceGroup(1316403133);
                        boolean changed = composer.changedInstance(DraveLixActivity.this);
                        DraveLixActivity activity = DraveLixActivity.this;
                        Object remembered = composer.rememberedValue();
                        // The back callback is rebuilt only on first composition, when the slot is
                        // Empty, or when the activity instance changed. Otherwise the same
                        // instance is reused.
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = (Function0) () -> {
                                DraveLixActivity.goBack(activity);
                                return Unit.INSTANCE;
                            };
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 function0 = (Function0) remembered;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(1316397100);
                        // The jalvedor callback has its own group key and cache slot, kept apart
                        // from the back callback.
                        boolean changed2 = composer.changedInstance(DraveLixActivity.this);
                        DraveLixActivity activity2 = DraveLixActivity.this;
                        Object remembered2 = composer.rememberedValue();
                        // openJalvedor already returns Unit, so this lambda returns its result
                        // directly instead of Unit.INSTANCE.
                        if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
                            remembered2 = (Function0) () -> {
                                return DraveLixActivity.openJalvedor(activity2);
                            };
                            composer.updateRememberedValue(remembered2);
                        }
                        Function0 function02 = (Function0) remembered2;
                        composer.endReplaceGroup();
                        // Callback order matters: the first goes back, the second opens the
                        // jalvedor.
                        DraveLixScreenKt.DraveLixScreen(null, uiState, function0, function02, composer, 0, 1);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                })
        );
    }

    /**
     * The back action goes through onBackSafety rather than a direct finish.
     */
    private static Unit goBack(DraveLixActivity activity) {
        activity.onBackSafety();
        return Unit.INSTANCE;
    }

    /**
     * The confirm bundle is built at tap time, so the jalvedor always gets the current selection
     * rather than one captured at composition.
     */
    private static Unit openJalvedor(DraveLixActivity activity) {
        // The view model is looked up at each tap through viewModelOf.
        AgfViewModel viewModel = viewModelOf(activity);
        // This activity is not finished here, so it stays on the back stack under
        // JalvedorActivity.
        UiHelper.startActivity(JalvedorActivity.class, viewModel.buildConfirmBundle());
        return Unit.INSTANCE;
    }
}
