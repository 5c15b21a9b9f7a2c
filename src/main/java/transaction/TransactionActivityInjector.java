/*
 * Declares the member-injection entry point that fills a TransactionActivity's dependencies.
 */
package transaction;

import com.belvavik.android.presentation.ui.profile.transaction.TransactionActivity;

public interface TransactionActivityInjector {
    void injectTransactionActivity(TransactionActivity transactionActivity);
}
