/*
 * Abstract adapter display-item base with only a no-argument constructor.
 */
package app.bank;

import adapter.AdapterItem;

import items.DisplayItem;

public abstract class BaseBankItem extends AdapterItem implements DisplayItem {
    public BaseBankItem() {
        super();
    }
}
