/*
 * Single-method contract that receives a RecordActivity so an implementation can inject it.
 */
package app.factory;

import com.belvavik.android.presentation.ui.record_declarations.RecordActivity;

public interface RecordActivityCallback {
    void injectRecordActivity(RecordActivity recordActivity);
}
