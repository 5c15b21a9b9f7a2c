package androidx.databinding;

/**
 * The data-binding compiler writes this interface into every app: one getter per binding-adapter
 * class with instance methods. This app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
