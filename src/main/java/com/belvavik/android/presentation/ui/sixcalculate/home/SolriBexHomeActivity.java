package com.belvavik.android.presentation.ui.sixcalculate.home;

import Ob.A_2;

import Z.n_2;
import Z.q_2;

import android.os.Bundle;

import cc.p_2;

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

    public static final PickSixViewModel viewModelOf(SolriBexHomeActivity activity) {
        return (PickSixViewModel) activity.getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d.a_2.b(this, null, h0.c_2.c(299455819, true,
                new p_2() {
                    @Override
                    public Object invoke(Object o, Object o1) {
                        RenderContent((n_2) o, ((Number) o1).intValue());
                        return A_2.a;
                    }

                    public final void RenderContent(n_2 composer, int i) {
                        // When the low two bits equal 2 and the composer can skip, this pass has
                        // no new input and is skipped.
                        if ((i & 3) == 2 && composer.v()) {
                            composer.C();
                            return;
                        }
                        if (q_2.H()) {
                            q_2.Q(299455819, i, -1,
                                    "com.belvavik.android.presentation.ui.sixcalculate.home.SolriBexHomeActivity.onCreate.<anonymous> (SolriBexHomeActivity.kt:16)");
                        }
                        // The ui state flow is collected here, so each emitted value recomposes
                        // this block with a fresh uiState.
                        SolriBexHomeUiState uiState = (SolriBexHomeUiState) r2.a_2.b(viewModelOf(SolriBexHomeActivity.this).getUiState(), null, null, null, composer, 0, 7).getValue_2();
                        composer.V(1946277875);
                        // The selection lambda is recreated only when the activity changes or the
                        // slot is empty, so recompositions reuse one instance.
                        boolean changed = composer.U(SolriBexHomeActivity.this);
                        SolriBexHomeActivity activity = SolriBexHomeActivity.this;
                        Object remembered = composer.i();
                        if (changed || remembered == n_2.a.a()) {
                            remembered = (p_2) (legIndex, positionIndex) -> {
                                SolriBexHomeActivity.onSelectionChanged(activity, (int) legIndex, (int) positionIndex);
                                return A_2.a;
                            };
                            composer.L(remembered);
                        }
                        p_2 function2 = (p_2) remembered;
                        composer.K();
                        composer.V(1946282420);
                        // The back callback uses a separate group key and cache slot from the
                        // selection lambda.
                        boolean changed2 = composer.U(SolriBexHomeActivity.this);
                        SolriBexHomeActivity activity2 = SolriBexHomeActivity.this;
                        Object remembered2 = composer.i();
                        if (changed2 || remembered2 == n_2.a.a()) {
                            remembered2 = (cc.a_2) () -> {
                                SolriBexHomeActivity.goBack(activity2);
                                return A_2.a;
                            };
                            composer.L(remembered2);
                        }
                        cc.a_2 function0 = (cc.a_2) remembered2;
                        composer.K();
                        // Selection and back callbacks are passed in this order: legIndex and
                        // positionIndex go to selectHorse, back goes to onBackSafety.
                        SolriBexHomeScreenKt.SolriBexHomeScreen(null, uiState, function2, function0, composer, 0, 1);
                        if (q_2.H()) {
                            q_2.P();
                        }
                    }
                })
        , 1, null);
    }

    /**
     * Only forwards the pair to the view model; no index range is checked here.
     */
    private static A_2 onSelectionChanged(SolriBexHomeActivity activity, int legIndex, int positionIndex) {
        viewModelOf(activity).selectHorse(legIndex, positionIndex);
        return A_2.a;
    }

    private static A_2 goBack(SolriBexHomeActivity activity) {
        activity.onBackSafety();
        return A_2.a;
    }
}
