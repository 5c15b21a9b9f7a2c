/*
 * Provides a TransactionViewModel as a static factory method, building a new instance from the
 * finance repository and preferences helper on every call.
 */
package transaction;

import app.support2.PreferencesHelper;

import dagger.internal.Factory;

import repository.FinanceRepository;

public abstract class TransactionModule implements Factory {

    public static TransactionViewModel provideTransactionPresenter(FinanceRepository financeRepository, PreferencesHelper preferencesHelper) {
        return new TransactionViewModel(financeRepository, preferencesHelper);
    }
}
