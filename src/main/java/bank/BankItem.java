package bank;

import app.bank.BankItemBase;

/**
 * A bank row of the withdraw account list (item_withdraw_row): the logo, the header line and the
 * title line under it.
 */
public abstract class BankItem extends BankItemBase {
    public abstract String getHeader();

    public abstract String getIconUrl();

    public abstract String getTitle();
}
