/*
 * Routes every layout-to-binding lookup to the app module's mapper, the only one it registers.
 */
package androidx.databinding;

/** The data-binding compiler writes this class into every app: DataBindingUtil instantiates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belvavik.android.DataBinderMapperImpl());
    }
}
