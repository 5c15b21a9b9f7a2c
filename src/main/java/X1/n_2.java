package X1;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

/**
 * androidx.databinding.ViewDataBinding under the short name the binding classes use, with its members
 * under the short names they call.
 *
 * The binding classes write the four abstract members of ViewDataBinding either under their real
 * names or under the short ones ({@code n} executeBindings, {@code s} hasPendingBindings, {@code x}
 * onFieldChange, {@code G} setVariable): each member of a pair forwards to the other, so a binding
 * class overrides one member of every pair. invalidateAll is written as {@code markDirty} in some of
 * them, and others redeclare requestRebind to mark every field dirty before the rebind.
 */
public abstract class n_2 extends ViewDataBinding {

    protected n_2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** {@link ViewDataBinding#mapBindings(DataBindingComponent, View, int, IncludedLayouts, SparseIntArray)} */
    public static Object[] w(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    /** {@link ViewDataBinding#inflateInternal(LayoutInflater, int, ViewGroup, boolean, Object)} */
    public static <T extends ViewDataBinding> T t(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    /** {@link ViewDataBinding#safeUnbox(Boolean)} */
    protected static boolean D(Boolean boxed) {
        return safeUnbox(boxed);
    }

    /** {@link ViewDataBinding#setRootTag(View)} */
    protected void F(View view) {
        setRootTag(view);
    }

    /** {@link ViewDataBinding#requestRebind()} (the library's, also where a binding class redeclares it) */
    protected void B() {
        super.requestRebind();
    }

    /** {@link ViewDataBinding#updateRegistration(int, Observable)} */
    protected boolean J(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable);
    }

    /** {@link androidx.databinding.BaseObservable#notifyPropertyChanged(int)} */
    protected void g(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    /** {@link ViewDataBinding#executeBindings()} */
    protected void n() {
        executeBindings();
    }

    @Override
    protected void executeBindings() {
        n();
    }

    /** {@link ViewDataBinding#hasPendingBindings()} */
    public boolean s() {
        return hasPendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return s();
    }

    /** {@link ViewDataBinding#onFieldChange(int, Object, int)} */
    protected boolean x(int localFieldId, Object object, int fieldId) {
        return onFieldChange(localFieldId, object, fieldId);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return x(localFieldId, object, fieldId);
    }

    /** {@link ViewDataBinding#setVariable(int, Object)} */
    public boolean G(int variableId, Object variable) {
        return setVariable(variableId, variable);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return G(variableId, variable);
    }

    /** {@link ViewDataBinding#invalidateAll()}, where the binding class redeclares requestRebind to do it */
    public void markDirty() {
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }
}
