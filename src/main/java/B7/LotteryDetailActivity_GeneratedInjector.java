/*
 * Exposes the one call through which the app's dependency graph fills the lottery detail screen's
 * injected fields before the screen uses them.
 */
package B7;

import com.belvavik.android.presentation.ui.gambling.lottery.detail.LotteryDetailActivity;

/**
 * Member injection of {@link LotteryDetailActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface LotteryDetailActivity_GeneratedInjector {
    void injectLotteryDetailActivity(LotteryDetailActivity lotteryDetailActivity);
}
