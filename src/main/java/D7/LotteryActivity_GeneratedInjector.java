/*
 * Exposes the one call through which the dependency graph fills the lottery landing screen's
 * injected fields before it runs.
 */
package D7;

import com.belvavik.android.presentation.ui.gambling.lottery.landing.LotteryActivity;

/**
 * Member injection of {@link LotteryActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface LotteryActivity_GeneratedInjector {
    void injectLotteryActivity(LotteryActivity lotteryActivity);
}
