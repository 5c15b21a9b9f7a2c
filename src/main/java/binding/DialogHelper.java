package binding;

import androidx.databinding.DataBinderMapper;

/** androidx.databinding.DataBinderMapper under the name the app's mapper extends. */
public abstract class DialogHelper extends DataBinderMapper {
}
