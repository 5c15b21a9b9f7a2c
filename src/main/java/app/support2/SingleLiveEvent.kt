/*
 * Wraps each observer so that a value is passed on only while the pending flag is set. setValue
 * raises the flag.
 */
package app.support2

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

// Delivers each value that is set to a single observer at most once.
class SingleLiveEvent<T : Any?> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }
        // compareAndSet clears the flag, so the first wrapped observer to see a value consumes it.
        // Replays after a lifecycle restart are skipped.
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    public override fun setValue(value: T?) {
        // The flag is set before super.setValue because that call notifies active observers
        // synchronously.
        pending.set(true)
        super.setValue(value)
    }
}
