package com.belvavik.android.presentation.ui.tjkgame.agf;

import dravelix.DraveLixScreenKt;
import dravelix.AgfViewModel;

import app.agf.DraveLixUiState;

import Ob.A_2;

import Z.n_2;
import Z.q_2;

import android.os.Bundle;

import cc.p_2;

import com.belvavik.android.presentation.ui.tjkgame.book.jalvedor.JalvedorActivity;

import app.support.UiHelper;

/**
 * Agf ekranı — Activity. UI'ı {@link DraveLixScreenKt#DraveLixScreen}
 * Compose fonksiyonunda; bu yalnızca {@code setContent} + navigasyon köprüsü.
 */
public final class DraveLixActivity extends AgfInjectingActivity {

    /**
     * Binds the screen to AgfViewModel; the base class resolves it through getViewModel.
     */
    public DraveLixActivity() {
        super(AgfViewModel.class);
    }

    public static final AgfViewModel viewModelOf(DraveLixActivity activity) {
        return (AgfViewModel) activity.getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d.a_2.b(this, null, h0.c_2.c(1218558723, true,
                new p_2() {
                    @Override
                    public Object invoke(Object o, Object o1) {
                        RenderContent((n_2) o, ((Number) o1).intValue());
                        return A_2.a;
                    }

                    public final void RenderContent(n_2 composer, int i) {
                        if ((i & 3) == 2 && composer.v()) {
                            composer.C();
                            return;
                        }
                        if (q_2.H()) {
                            q_2.Q(1218558723, i, -1,
                                    "com.belvavik.android.presentation.ui.tjkgame.agf.DraveLixActivity.onCreate.<anonymous> (DraveLixActivity.kt:17)");
                        }
                        // The ui state flow is collected here; each emitted value recomposes the
                        // screen with the new uiState.
                        DraveLixUiState uiState = (DraveLixUiState) r2.a_2.b(viewModelOf(DraveLixActivity.this).getUiStateFlow(), null, null, null, composer, 0, 7).getValue_2();
                        composer.V(1316403133);
                        // The back callback is rebuilt only when the activity changes or nothing
                        // is cached yet.
                        boolean changed = composer.U(DraveLixActivity.this);
                        DraveLixActivity activity = DraveLixActivity.this;
                        Object remembered = composer.i();
                        if (changed || remembered == n_2.a.a()) {
                            remembered = (cc.a_2) () -> {
                                DraveLixActivity.goBack(activity);
                                return A_2.a;
                            };
                            composer.L(remembered);
                        }
                        cc.a_2 function0 = (cc.a_2) remembered;
                        composer.K();
                        composer.V(1316397100);
                        // The jalvedor callback has its own group key and cache slot, kept apart
                        // from the back callback.
                        boolean changed2 = composer.U(DraveLixActivity.this);
                        DraveLixActivity activity2 = DraveLixActivity.this;
                        Object remembered2 = composer.i();
                        if (changed2 || remembered2 == n_2.a.a()) {
                            remembered2 = (cc.a_2) () -> {
                                return DraveLixActivity.openJalvedor(activity2);
                            };
                            composer.L(remembered2);
                        }
                        cc.a_2 function02 = (cc.a_2) remembered2;
                        composer.K();
                        // Callback order matters: the first goes back, the second opens the
                        // jalvedor.
                        DraveLixScreenKt.DraveLixScreen(null, uiState, function0, function02, composer, 0, 1);
                        if (q_2.H()) {
                            q_2.P();
                        }
                    }
                })
        , 1, null);
    }

    private static A_2 goBack(DraveLixActivity activity) {
        activity.onBackSafety();
        return A_2.a;
    }

    /**
     * The confirm bundle is built at tap time, so the jalvedor always gets the current selection
     * rather than one captured at composition.
     */
    private static A_2 openJalvedor(DraveLixActivity activity) {
        AgfViewModel viewModel = viewModelOf(activity);
        UiHelper.startActivity(JalvedorActivity.class, viewModel.buildConfirmBundle());
        return A_2.a;
    }
}
