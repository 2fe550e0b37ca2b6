/*
 * MutableLiveData with an atomic pending flag, which decides whether the next observer callback
 * passes the value on.
 */
package app.resource.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MutableLiveData whose value reaches its observer once: a screen that comes back does not see
 * an old result again, and a value set before anything observes it (a starting value) is not
 * handed on as a result.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Each observer is wrapped. The first wrapper to see a pending value clears the flag, so
        // with two observers only one of them receives it.
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    override fun setValue(value: T?) {
        // postValue also ends up here on the main thread, so posted values follow the same rule.
        pending.set(hasObservers())
        super.setValue(value)
    }
}
