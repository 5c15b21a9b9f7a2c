/*
 * Has one method that receives a live activity instance and sets its injectable fields after
 * Android has created it.
 */
package ui.results;

import com.belvavik.android.presentation.ui.result.resultsummery.ResultSummeryActivity;

/**
 * Member injection of {@link ResultSummeryActivity}, called by its injecting base class; the app component
 * (com.belvavik.android.BelvavikAppComponent) implements it.
 */
public interface ResultSummeryComponent {
    void inject(ResultSummeryActivity resultSummeryActivity);
}
