/*
 * Singleton factory that ignores the extras and returns whatever p0_2.h gives for the requested
 * model's Java class.
 */
package app.lifecycle

import androidx.lifecycle.m0_2
import androidx.lifecycle.o0

import app.viewmodel.ViewModelExtras

import com.google.crypto.tink.shaded.protobuf.p0_2

import kotlin.reflect.KClass

object ViewModelFactory : o0 {
    override fun <T : m0_2> a(modelClass: KClass<T>, extras: ViewModelExtras): T =
        p0_2.h(modelClass.java)
}
