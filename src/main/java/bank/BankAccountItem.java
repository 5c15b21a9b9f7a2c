/*
 * Adapts one BankAccountDto to a BankItem row: the account's name is the header, its logo is the
 * icon URL and its IBAN is the title. The row uses the item_withdraw_row layout id as its view
 * type.
 */
package bank;

import app.di.ResourceIdsB;
import com.belvavik.android.data.dto.finance.BankAccountDto;

/**
 * One saved bank account in the withdraw sheet: the bank's logo, the account's name and its IBAN.
 */
public class BankAccountItem extends BankItem {
    private final BankAccountDto account;

    public BankAccountItem(BankAccountDto account) {
        super();
        this.account = account;
    }

    @Override
    public String getHeader() {
        return account.getName();
    }

    @Override
    public String getIconUrl() {
        return account.getLogo();
    }

    @Override
    public String getTitle() {
        return account.getIban();
    }

    @Override
    public int getViewType() {
        return ResourceIdsB.item_withdraw_row;
    }
}
