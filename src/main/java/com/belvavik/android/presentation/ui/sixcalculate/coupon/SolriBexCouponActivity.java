/*
 * Shows one coupon, chosen by an intent extra, on a Compose screen fed from CalnoNixViewModel.
 * onCreate normalizes the "couponId" extra, asks the view model to load that coupon, then sets
 * content that collects the view model's read-only state flow and passes it to couponScreen. User
 * actions flow back through two remembered callbacks. A leg and position selection goes to
 * selectHorse, and a back request goes to onBackSafety.
 */
package com.belvavik.android.presentation.ui.sixcalculate.coupon;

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

import app.util2.TextUtils2;

import app.calnonix.CalnoNixState;

import app.calnonix.SolriBexCouponScreenKt;
import app.calnonix.CalnoNixViewModel;

public final class SolriBexCouponActivity extends SolriBexCouponInjectingActivity {

    public SolriBexCouponActivity() {
        super(CalnoNixViewModel.class);
    }

    /**
     * The cast relies on the base class having created the view model from the class passed to the
     * constructor, here CalnoNixViewModel.
     */
    public static final CalnoNixViewModel viewModelOf(SolriBexCouponActivity activity) {
        return (CalnoNixViewModel) activity.getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent, and that value is passed to
        // normalizeId as is.
        final String couponId =
                TextUtils2.INSTANCE.normalizeId(getIntent().getStringExtra("couponId"));
        // This runs on every onCreate, so the load is requested again when the activity is
        // recreated.
        viewModelOf(this).loadCoupon(couponId);
        // The integer key identifies this lambda group to the Compose runtime, and the same key is
        // reused for tracing below.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-560741372, true,
                new Function2() {
                    @Override
                    public Object invoke(Object o, Object o1) {
                        RenderContent((Composer) o, ((Number) o1).intValue());
                        return Unit.INSTANCE;
                    }

                    public final void RenderContent(Composer composer, int i) {
                        // When the low two bits of the changed mask equal 2, no input of this
                        // lambda changed. If the composer also allows skipping, the whole body is
                        // skipped and the previous output stays.
                        if ((i & 3) == 2 && composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-560741372, i, -1,
                                    "com.belvavik.android.presentation.ui.sixcalculate.coupon.SolriBexCouponActivity.onCreate.<anonymous> (SolriBexCouponActivity.kt:20)");
                        }
                        // Collection pauses while the lifecycle is below the default minimum
                        // state. The trailing 7 marks the three null arguments as defaulted.
                        // getValue reads the latest state, so each new emission recomposes this
                        // lambda.
                        CalnoNixState uiState = (CalnoNixState) FlowExtKt.collectAsStateWithLifecycle(viewModelOf(SolriBexCouponActivity.this).getReadOnlyState(), (LifecycleOwner) null, null, null, composer, 0, 7).getValue();
                        composer.startReplaceGroup(1196724421);
                        boolean changed = composer.changedInstance(SolriBexCouponActivity.this);
                        SolriBexCouponActivity activity = SolriBexCouponActivity.this;
                        Object remembered = composer.rememberedValue();
                        // The callback is built on first composition, when the slot holds Empty,
                        // or when the activity instance changed. Otherwise the cached one is
                        // reused, so couponScreen receives the same callback instance across
                        // recompositions.
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = (Function2) (legIndex, positionIndex) -> {
                                SolriBexCouponActivity.onSelectionChanged(activity, (int) legIndex, (int) positionIndex);
                                return Unit.INSTANCE;
                            };
                            composer.updateRememberedValue(remembered);
                        }
                        Function2 function2 = (Function2) remembered;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(1196728966);
                        boolean changed2 = composer.changedInstance(SolriBexCouponActivity.this);
                        SolriBexCouponActivity activity2 = SolriBexCouponActivity.this;
                        Object remembered2 = composer.rememberedValue();
                        if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
                            remembered2 = (Function0) () -> {
                                SolriBexCouponActivity.goBack(activity2);
                                return Unit.INSTANCE;
                            };
                            composer.updateRememberedValue(remembered2);
                        }
                        Function0 function0 = (Function0) remembered2;
                        composer.endReplaceGroup();
                        // The trailing 1 marks the first argument as defaulted, so the null stands
                        // for the screen's default rather than a passed value.
                        SolriBexCouponScreenKt.couponScreen(null, uiState, function2, function0, composer, 0, 1);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                })
        );
    }

    /**
     * Forwards the screen's selection to the view model unchanged. For example, choosing position
     * 3 in leg 0 calls selectHorse(0, 3).
     */
    private static Unit onSelectionChanged(SolriBexCouponActivity activity, int legIndex, int positionIndex) {
        viewModelOf(activity).selectHorse(legIndex, positionIndex);
        return Unit.INSTANCE;
    }

    /**
     * Routes the screen's back action through the base class's onBackSafety rather than finishing
     * the activity here.
     */
    private static Unit goBack(SolriBexCouponActivity activity) {
        activity.onBackSafety();
        return Unit.INSTANCE;
    }
}
