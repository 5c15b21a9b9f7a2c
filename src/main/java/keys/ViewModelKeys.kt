/*
 * Combines a fixed prefix with a class's qualified name, so each view model class gets one store
 * key.
 */
package keys

import androidx.lifecycle.ViewModel
import viewmodel.KeyedExtras
import kotlin.reflect.KClass

/**
 * Keys of [viewmodel.ViewModelProvider]: the store key of a model class, and the extras key under
 * which the factory finds that store key.
 */
object ViewModelKeys {

    private const val DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey"

    /** Extras key of the store key of the view model being created. */
    object ModelKey : KeyedExtras.ExtrasKey

    /**
     * The store key of [modelClass]: the default prefix and the class's qualified name. Local and
     * anonymous classes have no qualified name and cannot be view models.
     */
    fun <T : ViewModel> defaultKey(modelClass: KClass<T>): String {
        // A class app.Foo gives "androidx.lifecycle.ViewModelProvider.DefaultKey:app.Foo"; a class
        // with no qualified name makes requireNotNull throw IllegalArgumentException.
        val canonicalName = requireNotNull(modelClass.qualifiedName) {
            "Local and anonymous classes can not be ViewModels"
        }
        return "$DEFAULT_KEY:$canonicalName"
    }
}
