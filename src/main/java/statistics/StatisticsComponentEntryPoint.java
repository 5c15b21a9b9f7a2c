/*
 * One call per StatisticsActivity instance fills its injected fields from the implementing
 * component; nothing else is declared.
 */
package statistics;

import com.belvavik.android.presentation.ui.tjkgame.book.statistics.StatisticsActivity;

/**
 * Member injection of {@link StatisticsActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface StatisticsComponentEntryPoint {
    void injectStatisticsActivity(StatisticsActivity statisticsActivity);
}
