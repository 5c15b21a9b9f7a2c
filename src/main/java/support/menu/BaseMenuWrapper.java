package support.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import collection.IndexedArrayMap;

import menucompat.CompatMenuItem;

/**
 * Caches one wrapper per CompatMenuItem so repeated lookups return the same object.
 */
public abstract class BaseMenuWrapper {
    public final Context context;
    public IndexedArrayMap menuItemWrappers;
    public IndexedArrayMap subMenuWrappers;

    public BaseMenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Only CompatMenuItem instances are wrapped; any other item is returned as is. The map is
     * created lazily on first use.
     */
    public final MenuItem getMenuItemWrapper(MenuItem menuItem) {
        if (menuItem instanceof CompatMenuItem) {
            CompatMenuItem supportItem = (CompatMenuItem) menuItem;
            if (this.menuItemWrappers == null) {
                this.menuItemWrappers = new IndexedArrayMap();
            }
            MenuItem cachedWrapper = (MenuItem) this.menuItemWrappers.get(supportItem);
            if (cachedWrapper != null) {
                return cachedWrapper;
            }
            MenuItemWrapper wrapper = new MenuItemWrapper(this.context, supportItem);
            this.menuItemWrappers.put(supportItem, wrapper);
            return wrapper;
        }
        return menuItem;
    }

    // Sub-menus are handed back unwrapped.
    public final SubMenu getSubMenuWrapper(SubMenu subMenu) {
        return subMenu;
    }

    public final void clearCaches() {
        IndexedArrayMap itemWrappers = this.menuItemWrappers;
        if (itemWrappers != null) {
            itemWrappers.clear();
        }
        IndexedArrayMap subWrappers = this.subMenuWrappers;
        if (subWrappers != null) {
            subWrappers.clear();
        }
    }

    public final void removeItemsInGroup(int groupId) {
        if (this.menuItemWrappers == null) {
            return;
        }
        int index = 0;
        while (index < this.menuItemWrappers.size()) {
            // Keys are always CompatMenuItem, since only those are put in the map.
            if (((CompatMenuItem) this.menuItemWrappers.keyAt(index)).getGroupId() == groupId) {
                this.menuItemWrappers.removeAt(index);
                // Step back after removal so the element shifted into this index is checked too;
                // every item in the group is removed.
                index--;
            }
            index++;
        }
    }

    public final void removeItemById(int id) {
        if (this.menuItemWrappers == null) {
            return;
        }
        for (int index = 0; index < this.menuItemWrappers.size(); index++) {
            // Stops at the first match, so at most one wrapper with this id is dropped.
            if (((CompatMenuItem) this.menuItemWrappers.keyAt(index)).getItemId() == id) {
                this.menuItemWrappers.removeAt(index);
                return;
            }
        }
    }
}
