/*
 * Loads one opening-odd coupon by the couponId intent extra and shows it with Compose. onCreate
 * asks CouponViewModel to load the coupon, then sets content whose lambda collects the view model
 * state and passes it, with the view model, to OpeningOddCouponDetailScreen. The four callbacks
 * handed to the screen are cached in the composer's remembered slots, so recompositions reuse the
 * same lambda objects unless the activity instance changed. Finishing opens FobActivity, the
 * jalvedor action opens FobJalvedorActivity, and both back actions go to onBackSafety.
 */
package com.belvavik.android.presentation.ui.coupons.openingodd.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.ComposerKt;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import com.belvavik.android.presentation.ui.tjkgame.fob.FobActivity;
import com.belvavik.android.presentation.ui.tjkgame.fob.jalvedor.FobJalvedorActivity;

import app.support.UiHelper;

import app.util2.TextUtils2;

import app.coupon2.CouponViewModel;
import app.coupon2.OpeningOddCouponDetailScreenKt;
import app.coupon2.OpeningOddCouponDetailUiState;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shows an opening-odd coupon in Compose, with actions that open the fob or jalvedor screens or go
 * back.
 */
public final class OpeningOddCouponDetailActivity extends Hilt_OpeningOddCouponDetailActivity {
    public OpeningOddCouponDetailActivity() {
        // The base class is given CouponViewModel.class, which is why getCouponViewModel can cast
        // getViewModel() to CouponViewModel.
        super(CouponViewModel.class);
    }

    private final CouponViewModel getCouponViewModel() {
        return (CouponViewModel) getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        // A launch without extras, or without this key, leaves couponId null.
        String couponId = extras == null ? null : extras.getString("couponId");

        // orDefault is given an empty string as the default for a null couponId, and loadCoupon
        // runs before setContent either way.
        getCouponViewModel().loadCoupon(TextUtils2.INSTANCE.orDefault(couponId, ""));

        // The content lambda is wrapped by composableLambdaInstance under a fixed key. Compose
        // calls invoke with the Composer and a change mask, which renderContent receives as i10.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-696191755, true, new Function2() {
            @Override
            public Object invoke(Object obj, Object obj2) {
                renderContent((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void renderContent(Composer composer, int i10) {
                OpeningOddCouponDetailUiState couponState;

                // Skip check: with i10 = 6, 6 & 3 = 2, so if the composer is skipping, the group
                // is skipped and the previous output kept. With i10 = 7 the low bits are 3, so the
                // body runs again.
                if ((i10 & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }

                // Trace events are recorded only while a trace is running, and this start is
                // paired with traceEventEnd at the end of the body.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-696191755, i10, -1,
                            "com.belvavik.android.presentation.ui.coupons.openingodd.detail.OpeningOddCouponDetailActivity.onCreate.<anonymous> (OpeningOddCouponDetailActivity.kt:24)");
                }

                // collectAsState subscribes to getState() so each new state recomposes this
                // lambda, and unwrapCouponState reads the current value.
                couponState = unwrapCouponState(SnapshotStateKt.collectAsState(
                        getCouponViewModel()
                                .getState(),
                        null,
                        composer,
                        0,
                        1));

                CouponViewModel couponViewModel = getCouponViewModel();
                // Each callback is memoized in its own replace group. The stored lambda is rebuilt
                // when composer.changed reports a different activity instance or the slot is still
                // empty; otherwise the remembered one is passed on, keeping the screen's
                // parameters stable.
                composer.startReplaceGroup(-1263492952);
                boolean finishChanged =
                        composer.changed(OpeningOddCouponDetailActivity.this);
                OpeningOddCouponDetailActivity activity =
                        OpeningOddCouponDetailActivity.this;

                Object finishValue = composer.rememberedValue();
                if (finishChanged || (finishValue == Composer.Companion
                        .getEmpty())) {
                    finishValue = (Function0) () -> finishAndOpenFob(activity);

                    composer.updateRememberedValue(finishValue);
                }

                Function0 onFinish = (Function0) finishValue;
                composer.endReplaceGroup();

                composer.startReplaceGroup(-1263497390);
                Object openJalvedorValue = composer.rememberedValue();
                Composer.Companion companion = Composer.Companion;

                // openJalvedor captures no activity, so it is created only when the slot is empty
                // and never replaced afterwards.
                if (openJalvedorValue == companion.getEmpty()) {
                    openJalvedorValue = (Function0) () -> openJalvedor();

                    composer.updateRememberedValue(openJalvedorValue);
                }

                Function0 onOpenJalvedor = (Function0) openJalvedorValue;
                composer.endReplaceGroup();

                composer.startReplaceGroup(-1263487876);
                boolean backFobChanged = composer.changed(OpeningOddCouponDetailActivity.this);
                OpeningOddCouponDetailActivity backFobActivity = OpeningOddCouponDetailActivity.this;

                Object backFobValue = composer.rememberedValue();
                if (backFobChanged || (backFobValue == companion.getEmpty())) {
                    backFobValue =
                            (Function0) () -> handleBackFromFob(backFobActivity);

                    composer.updateRememberedValue(backFobValue);
                }

                Function0 onBackFromFob = (Function0) backFobValue;
                composer.endReplaceGroup();

                composer.startReplaceGroup(-1263486276);
                boolean backJalvedorChanged = composer.changed(OpeningOddCouponDetailActivity.this);
                OpeningOddCouponDetailActivity backJalvedorActivity = OpeningOddCouponDetailActivity.this;

                Object backJalvedorValue = composer.rememberedValue();
                if (backJalvedorChanged || (backJalvedorValue == companion.getEmpty())) {
                    backJalvedorValue =
                            (Function0) () -> handleBackFromJalvedor(backJalvedorActivity);

                    composer.updateRememberedValue(backJalvedorValue);
                }

                Function0 onBackFromJalvedor = (Function0) backJalvedorValue;
                composer.endReplaceGroup();

                // After a leading null, the arguments go in the order: view model, state, finish,
                // open jalvedor, back from fob, back from jalvedor.
                OpeningOddCouponDetailScreenKt.OpeningOddCouponDetailScreen(
                        null,
                        couponViewModel,
                        couponState,
                        onFinish,
                        onOpenJalvedor,
                        onBackFromFob,
                        onBackFromJalvedor,
                        composer,
                        24576,
                        1);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            public final OpeningOddCouponDetailUiState unwrapCouponState(State state) {
                return (OpeningOddCouponDetailUiState) state.getValue();
            }

            // Finishing first removes this screen, so back does not return here; FobActivity is
            // then started through UiHelper.
            public final Unit finishAndOpenFob(OpeningOddCouponDetailActivity activity2) {
                activity2.finish();
                UiHelper.startActivityWithFlags(FobActivity.class, null, false);
                return Unit.INSTANCE;
            }

            public final Unit openJalvedor() {
                // This activity is not finished here.
                UiHelper.startActivityWithFlags(FobJalvedorActivity.class, null, false);
                return Unit.INSTANCE;
            }

            public final Unit handleBackFromFob(OpeningOddCouponDetailActivity activity2) {
                // Back from the fob and back from the jalvedor both go through the same back
                // handler.
                activity2.onBackSafety();
                return Unit.INSTANCE;
            }

            public final Unit handleBackFromJalvedor(OpeningOddCouponDetailActivity activity2) {
                activity2.onBackSafety();
                return Unit.INSTANCE;
            }
        }));
    }
}
