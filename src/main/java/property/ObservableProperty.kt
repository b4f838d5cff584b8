/*
 * A delegated property stores one value and lets subclasses veto writes in beforeChange and react
 * to accepted writes in afterChange; both hooks receive the old and proposed values.
 */
package property

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty(private var value: Any?) : ReadWriteProperty<Any?, Any?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = value
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = this.value
        // When beforeChange returns false, the stored value stays unchanged and afterChange is
        // skipped; reads never call either hook.
        if (beforeChange(property, oldValue, value)) {
            this.value = value
            afterChange(property, oldValue, value)
        }
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }

    open fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {}

    abstract fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean
}
