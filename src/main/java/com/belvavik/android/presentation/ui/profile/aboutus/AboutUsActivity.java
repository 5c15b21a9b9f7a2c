/*
 * Shows the About Us screen with Jetpack Compose and finishes the activity when that screen asks
 * to go back. onCreate runs the base setup through super, then sets a composable lambda as content
 * that remembers a back callback and passes it to AboutUsScreen.
 */
package com.belvavik.android.presentation.ui.profile.aboutus;

import kotlin.Unit;

import profile.aboutus.AboutUsScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.activity.compose.ComponentActivityKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class AboutUsActivity extends Hilt_AboutUsActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(
                this,
                null,
                (Function2) ComposableLambdaKt.composableLambdaInstance(-1797734210, true, new Function2() {
                    // Finishes the given activity and returns Unit.INSTANCE, so it can serve as
                    // the body of a Kotlin Function0.
                    public static final Unit closeActivity(AboutUsActivity aboutUsActivity) {
                        aboutUsActivity.finish();
                        return Unit.INSTANCE;
                    }

                    public final void content(Composer composer, int changed) {
                        // Skips the group when changed & 3 equals 2 and the composer is skipping;
                        // changed 6 gives 6 & 3 = 2 and may skip, while changed 0 always composes.
                        if ((changed & 3) == 2 && composer.getSkipping()) {
                            composer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress())
                                ComposerKt.traceEventStart(-1797734210, changed, -1, "com.belvavik.android.presentation.ui.profile.aboutus.AboutUsActivity.onCreate.<anonymous> (AboutUsActivity.kt:12)");
                            // This replaceable group holds the remembered callback and must be
                            // closed at endReplaceableGroup before AboutUsScreen is called.
                            composer.startReplaceableGroup(-801014212);
                            // True when this activity differs from the value recorded at this
                            // slot, which forces a new callback below.
                            boolean invalid$iv = composer.changed(AboutUsActivity.this);
                            AboutUsActivity aboutUsActivity = AboutUsActivity.this;
                            Object it$iv = composer.rememberedValue();
                            // Remember the back callback until the activity instance changes.
                            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                                it$iv = (Function0) (() ->
                                        closeActivity(aboutUsActivity));
                                composer.updateRememberedValue(it$iv);
                            }
                            Function0 onBack = (Function0) it$iv;
                            composer.endReplaceableGroup();
                            AboutUsScreenKt.AboutUsScreen(onBack, composer, 0);
                            if (ComposerKt.isTraceInProgress())
                                ComposerKt.traceEventEnd();
                        }

                    }

                    @Override
                    public Object invoke(Object o, Object o1) {
                        content((Composer) o, ((Number) o1).intValue());
                        return Unit.INSTANCE;
                    }
                }));
    }
}
