/*
 * Adapter row whose only content is a view type fixed at construction; getViewType returns it
 * unchanged.
 */
package app.bank;

import adapter.AdapterItem;

import items.DisplayItem;

public class ViewTypeItem extends AdapterItem implements DisplayItem {
    public final int viewType;

    public ViewTypeItem(int viewType) {
        super();
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }
}
