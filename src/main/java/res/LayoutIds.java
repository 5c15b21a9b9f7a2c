/*
 * Copies two android.R spinner layout ids into plain static fields, not final constants like
 * Layout's.
 */
package res;

/**
 * The layouts of a spinner's items, under the names their callers use: the platform's own.
 */
public abstract class LayoutIds {
    public static int spinnerDropdownItem = android.R.layout.simple_spinner_dropdown_item;
    public static int spinnerItem = android.R.layout.simple_spinner_item;
}
