package core.app.lifecycle.observer

import androidx.lifecycle.Observer
import com.lanretro.symlog.Logger

/**
 * An observer that reads its values only to log them under the name of [owner], the observer that
 * adds it: it changes nothing and throws nothing, so it is safe to leave on an observeForever
 * source (the report card feature's watch over its worker's state).
 */
class SafeObserver<T>(private val owner: Any) : Observer<T> {
    override fun onChanged(value: T) {
        Logger.d(owner.javaClass.name, "onChanged: $value")
    }
}
