/*
 * A one-argument callback that writes into two states, chosen by kind. Kinds 0 and 1 store a
 * String and set the second state to null. Any other kind sets the first state to true and stores
 * a Float in the second.
 */
package com.peldeto.stm.ui.page.common

import androidx.compose.runtime.MutableState

class ValueSetter : Function1<Any?, Unit> {
    val target: MutableState<Any?>
    val clearTarget: MutableState<Any?>
    val kind: Int

    constructor(target: MutableState<Any?>, clearTarget: MutableState<Any?>, kind: Int) {
        this.kind = kind
        this.target = target
        this.clearTarget = clearTarget
    }

    override fun invoke(value: Any?) {
        when (this.kind) {
            0, 1 -> {
                this.target.value = value as String
                this.clearTarget.value = null
            }

            else -> {
                // The value must be a Float or the cast throws. For example, 0.5f gives target
                // true and clearTarget 0.5f.
                val number = value as Float
                this.target.value = true
                this.clearTarget.value = number
            }
        }
    }
}
