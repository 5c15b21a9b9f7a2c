/*
 * Keeps a lazily created map from support menu items to MenuItemWrapperICS wrappers built with the
 * stored context. getMenuItemWrapper fills the map, while clearCaches, removeItemsInGroup and
 * removeItemById shrink it when items go away. Each of these methods checks for a null map first,
 * so calls made before any wrapping do nothing.
 */
package support.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.collection.SimpleArrayMap;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.core.internal.view.SupportMenuItem;

/**
 * Caches one wrapper per SupportMenuItem so repeated lookups return the same object.
 */
public abstract class BaseMenuWrapper {
    public final Context context;
    /**
     * Stays null until getMenuItemWrapper first sees a SupportMenuItem; each key is an item and
     * each value is its wrapper.
     */
    public SimpleArrayMap menuItemWrappers;
    public SimpleArrayMap subMenuWrappers;

    public BaseMenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Only SupportMenuItem instances are wrapped; any other item is returned as is. The map is
     * created lazily on first use.
     */
    public final MenuItem getMenuItemWrapper(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportItem = (SupportMenuItem) menuItem;
            if (this.menuItemWrappers == null) {
                this.menuItemWrappers = new SimpleArrayMap();
            }
            // Lookup relies on the item's equals and hashCode; a hit returns the earlier wrapper.
            MenuItem cachedWrapper = (MenuItem) this.menuItemWrappers.get(supportItem);
            if (cachedWrapper != null) {
                return cachedWrapper;
            }
            MenuItemWrapperICS wrapper = new MenuItemWrapperICS(this.context, supportItem);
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
        SimpleArrayMap itemWrappers = this.menuItemWrappers;
        if (itemWrappers != null) {
            itemWrappers.clear();
        }
        SimpleArrayMap subWrappers = this.subMenuWrappers;
        if (subWrappers != null) {
            subWrappers.clear();
        }
    }

    public final void removeItemsInGroup(int groupId) {
        if (this.menuItemWrappers == null) {
            return;
        }
        int index = 0;
        // size() is read again on each pass because removals shrink the map.
        while (index < this.menuItemWrappers.size()) {
            // Keys are always SupportMenuItem, since only those are put in the map.
            if (((SupportMenuItem) this.menuItemWrappers.keyAt(index)).getGroupId() == groupId) {
                this.menuItemWrappers.removeAt(index);
                // After removeAt, the next entry slides into this index, so the index steps back
                // to recheck it. For example, with groups [1,1,2] and groupId 1, the index stays 0
                // through two removals, leaving [2].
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
            if (((SupportMenuItem) this.menuItemWrappers.keyAt(index)).getItemId() == id) {
                this.menuItemWrappers.removeAt(index);
                // The loop stops at the first match, so only one entry is removed even if several
                // items share the id.
                return;
            }
        }
    }
}
