package viewmodel

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

abstract class FactoryCreator {

    companion object {
        /**
         * This implementation is used by [[ViewModelProvider]].
         */
        fun <T : ViewModel> create(factory: androidx.lifecycle.ViewModelProvider.Factory,modelClass:KClass<T>,extras:KeyedExtras) =
            // try the different creating methods since the older two methods are called only as a fallback in
            // case the newest is not implemented
            try {
                // Newest overload first. A factory built against an older Factory interface lacks
                // it and throws AbstractMethodError at run time.
                factory.create(modelClass, extras.toCreationExtras())
            } catch (e: AbstractMethodError) {
                // Next fallback: the Class overload that still takes extras.
                try {
                    factory.create(modelClass.java, extras.toCreationExtras())
                } catch (e: AbstractMethodError) {
                    // Last fallback: the extras are dropped.
                    factory.create(modelClass.java)
                }
            }
    }
}
