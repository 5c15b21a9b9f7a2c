/*
 * Puts Compose UI into a ComponentActivity's content area. setComposeContent reuses a ComposeView
 * that is already the first child of android.R.id.content, swapping its parent composition context
 * and content. Otherwise it creates a new one, registers the activity as the window's view-tree
 * owners, and installs the view with wrap-content parameters. setComposeContent$default lets
 * callers leave out the parent context by setting a bit in a mask.
 */
package compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import kotlin.jvm.functions.Function2;

public abstract class ComposeHelper {

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height; this one instance is
     * passed to every new content view.
     */
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(-2, -2);
    /**
     * If bit 0 of i is set, the given parentContext is replaced with null; for example i = 1 or i
     * = 3 both drop it. obj is never read.
     */
    public static /* synthetic */ void setComposeContent$default(ComponentActivity activity, CompositionContext parentContext, Function2 content, int i, Object obj) {
        if ((i & 1) != 0) {
            parentContext = null;
        }

        setComposeContent(activity, parentContext, content);
    }

    /**
     * Existing owners are kept, so one already set on the decor view is not overwritten.
     * ComposeView needs a lifecycle owner in the view tree once attached.
     */
    public static final void initViewTreeOwners(ComponentActivity activity) {
        // register the activity as the decor view's tree owners where none is set yet
        View findViewById = activity.getWindow().getDecorView();
        if (ViewTreeLifecycleOwner.get(findViewById) == null) {
            ViewTreeLifecycleOwner.set(findViewById, activity);
        }
        if (ViewTreeViewModelStoreOwner.get(findViewById) == null) {
            ViewTreeViewModelStoreOwner.set(findViewById, activity);
        }
        if (ViewTreeSavedStateRegistryOwner.get(findViewById) == null) {
            ViewTreeSavedStateRegistryOwner.set(findViewById, activity);
        }
    }

    public static final void setComposeContent(ComponentActivity activity, CompositionContext parentContext, Function2 content) {
        // Only the first child is checked; an empty content area gives null here, which leads to a
        // new ComposeView being created.
        View childAt = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);

        ComposeView composeView2 = childAt instanceof ComposeView ? (ComposeView) childAt : null;
        if (composeView2 != null) {
            // The reuse path calls neither initViewTreeOwners nor setContentView; it only replaces
            // the context and content.
            composeView2.setParentCompositionContext(parentContext);
            composeView2.setContent(content);
        } else {
            // The attribute set and style arguments stay at their defaults.
            composeView2 = new ComposeView(activity);
            composeView2.setParentCompositionContext(parentContext);
            composeView2.setContent(content);
            // Owners are registered before setContentView attaches the view to the window.
            initViewTreeOwners(activity);
            activity.setContentView(composeView2, WRAP_CONTENT_PARAMS);
        }
    }
}
