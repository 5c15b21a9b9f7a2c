package viewbinding;

import androidx.viewbinding.ViewBinding;

/** androidx.viewbinding.ViewBinding under the name the view-binding classes of this package implement. */
public interface RootBinding extends ViewBinding {
}
