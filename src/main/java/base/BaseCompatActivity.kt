/*
 * Activity base that hooks member injection into the activity's context-available callback and
 * answers the Hilt holder and manager calls with the app-wide component.
 */
package base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.belvavik.android.BelvavikApp
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Root of every activity: hands the app component to the injecting bases (they cast this to
 * GeneratedComponentManager(Holder) and call their inject method on it), builds view models with
 * their constructor arguments, and injects the common members of activities that have no injecting
 * base of their own.
 */
abstract class BaseCompatActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    init {
        // The listener runs during onCreate, before a subclass's onCreate continues past
        // super.onCreate, so injected members are ready there. Registering it in init puts it in
        // place before onCreate is called.
        addOnContextAvailableListener { inject() }
    }

    /**
     * Member injection, run once the context is available. The injecting bases override it with
     * the call their component declares.
     */
    open fun inject() {
        BelvavikApp.component.injectActivity(this)
    }

    override fun componentManager(): GeneratedComponentManager<*> = this

    override fun generatedComponent(): Any = BelvavikApp.component

    /**
     * viewModels() and ViewModelProvider(this) use this factory when no other factory is given.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = BelvavikApp.component.viewModelFactory
}
