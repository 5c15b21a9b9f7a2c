/*
 * Base of the bank rows: subclasses supply the header, icon URL and title, and the row's text and
 * secondary text are read from the header and title. The last and extra flags are plain fields
 * whose setters notify their binding ids, so bound views refresh when either flag changes.
 */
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

    /** Whether the row is the last of its list (bindable field 26, which shows the row's last button). */
    private boolean last;

    /** Whether the row offers its extra action (bindable field 13, which shows the extra button). */
    private boolean extra;

    /** The bank row (item_bank_row) shows the header line as its text. */
    public String getText() {
        return getHeader();
    }

    /** The bank row's secondary text is the title line under the header. */
    public String getSecondaryText() {
        return getTitle();
    }

    public boolean hasSecondary() {
        // A null or empty title hides the secondary line, but a title of only spaces still counts
        // as present.
        String secondaryText = getSecondaryText();
        return secondaryText != null && !secondaryText.isEmpty();
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
        notifyPropertyChanged(26);
    }

    public boolean hasExtra() {
        return extra;
    }

    public void setExtra(boolean extra) {
        this.extra = extra;
        notifyPropertyChanged(13);
    }
}
