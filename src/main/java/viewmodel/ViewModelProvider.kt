package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import keys.ViewModelKeys
import kotlin.reflect.KClass

/**
 * Gets `ViewModel` instances from [store] by key; the missing ones are created with [factory]
 * and kept in [store].
 */
class ViewModelProvider(
    /**
     * Holds the view models by key.
     */
    val store: ViewModelStore,
    /**
     * Creates the view models that are not in [store] yet.
     */
    val factory: androidx.lifecycle.ViewModelProvider.Factory,

    /**
     * Extras passed to [factory], together with the view model key.
     */
    val extras: KeyedExtras
) {
    /**
     * if there is already a model saved in [store] corresponding to this key it just returns it.
     * Otherwise, creates a new one and puts it in [store] under this key.
     */
    fun <T : ViewModel> getOrCreate(
        modelClass: KClass<T>,
        key: String = ViewModelKeys.defaultKey(modelClass)
    ): T =
        store[key].let {
            // isInstance is false for null, so a missing key and a key holding another class both
            // go to creation, and the new model replaces the old one under that key.
            if (modelClass.isInstance(it)) {
                // The non-null assertion cannot fail here because isInstance already passed. Only
                // factories implementing OnRequeryFactory are told about a reused model.
                if (factory is androidx.lifecycle.ViewModelProvider.OnRequeryFactory) factory.onRequery(it!!)
                @Suppress("UNCHECKED_CAST")
                return it as T
            } else {
                // A copy is made so the provider's own extras are never changed. The factory can
                // read the store key under ModelKey.
                val mutableExtras = MutableExtras(extras).also { MutableExtras -> MutableExtras[ViewModelKeys.ModelKey] = key }
                FactoryCreator.create(factory,modelClass,mutableExtras).also { store.put(key, it) }
            }
        }


}
