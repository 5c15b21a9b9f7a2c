package V3;

import androidx.viewbinding.ViewBinding;

/** androidx.viewbinding.ViewBinding under the short name the view-binding classes implement. */
public interface a_2 extends ViewBinding {
}
