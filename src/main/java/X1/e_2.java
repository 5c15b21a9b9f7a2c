package X1;

/**
 * The short name the binding classes give the data-binding component; the generated
 * androidx.databinding.DataBindingComponent extends it, so every component is one.
 */
public interface e_2 {
}
