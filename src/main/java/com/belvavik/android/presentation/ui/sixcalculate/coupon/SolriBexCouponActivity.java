package com.belvavik.android.presentation.ui.sixcalculate.coupon;

import Ob.A_2;

import Z.n_2;
import Z.q_2;

import android.os.Bundle;

import cc.p_2;

import app.util2.TextUtils2;

import app.calnonix.CalnoNixState;

import app.calnonix.SolriBexCouponScreenKt;
import app.calnonix.CalnoNixViewModel;

/**
 * Coupon screen whose whole UI is drawn by the couponScreen compose function; the activity only
 * wires state and callbacks.
 */
public final class SolriBexCouponActivity extends SolriBexCouponInjectingActivity {

    public SolriBexCouponActivity() {
        super(CalnoNixViewModel.class);
    }

    public static final CalnoNixViewModel viewModelOf(SolriBexCouponActivity activity) {
        return (CalnoNixViewModel) activity.getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The coupon id is normalized first so loadCoupon gets the cleaned value even when the
        // extra is missing.
        final String couponId =
                TextUtils2.INSTANCE.normalizeId(getIntent().getStringExtra("couponId"));
        // Loading starts before setContent, so the first composition already observes the coupon
        // request.
        viewModelOf(this).loadCoupon(couponId);
        d.a_2.b(this, null, h0.c_2.c(-560741372, true,
                new p_2() {
                    @Override
                    public Object invoke(Object o, Object o1) {
                        RenderContent((n_2) o, ((Number) o1).intValue());
                        return A_2.a;
                    }

                    public final void RenderContent(n_2 composer, int i) {
                        // When the low two bits equal 2 and the composer can skip, nothing changed
                        // and this pass is skipped.
                        if ((i & 3) == 2 && composer.v()) {
                            composer.C();
                            return;
                        }
                        if (q_2.H()) {
                            q_2.Q(-560741372, i, -1,
                                    "com.belvavik.android.presentation.ui.sixcalculate.coupon.SolriBexCouponActivity.onCreate.<anonymous> (SolriBexCouponActivity.kt:20)");
                        }
                        // The read-only state is collected here, so each new state value
                        // recomposes this block and passes uiState down.
                        CalnoNixState uiState = (CalnoNixState) r2.a_2.b(viewModelOf(SolriBexCouponActivity.this).getReadOnlyState(), null, null, null, composer, 0, 7).getValue_2();
                        composer.V(1196724421);
                        // The selection lambda is rebuilt only when the activity instance changes
                        // or nothing is cached yet; otherwise the remembered one is reused.
                        boolean changed = composer.U(SolriBexCouponActivity.this);
                        SolriBexCouponActivity activity = SolriBexCouponActivity.this;
                        Object remembered = composer.i();
                        if (changed || remembered == n_2.a.a()) {
                            remembered = (p_2) (legIndex, positionIndex) -> {
                                SolriBexCouponActivity.onSelectionChanged(activity, (int) legIndex, (int) positionIndex);
                                return A_2.a;
                            };
                            composer.L(remembered);
                        }
                        p_2 function2 = (p_2) remembered;
                        composer.K();
                        composer.V(1196728966);
                        // Same caching rule for the back callback, under its own group key so the
                        // two remembered slots never mix.
                        boolean changed2 = composer.U(SolriBexCouponActivity.this);
                        SolriBexCouponActivity activity2 = SolriBexCouponActivity.this;
                        Object remembered2 = composer.i();
                        if (changed2 || remembered2 == n_2.a.a()) {
                            remembered2 = (cc.a_2) () -> {
                                SolriBexCouponActivity.goBack(activity2);
                                return A_2.a;
                            };
                            composer.L(remembered2);
                        }
                        cc.a_2 function0 = (cc.a_2) remembered2;
                        composer.K();
                        // Selection changes go to the view model; back goes through onBackSafety.
                        SolriBexCouponScreenKt.couponScreen(null, uiState, function2, function0, composer, 0, 1);
                        if (q_2.H()) {
                            q_2.P();
                        }
                    }
                })
        , 1, null);
    }

    private static A_2 onSelectionChanged(SolriBexCouponActivity activity, int legIndex, int positionIndex) {
        viewModelOf(activity).selectHorse(legIndex, positionIndex);
        return A_2.a;
    }

    private static A_2 goBack(SolriBexCouponActivity activity) {
        activity.onBackSafety();
        return A_2.a;
    }
}
