/*
 * Holds seven settings for a y_2 node. b() creates a fresh y_2 from them, and d(node) hands the
 * same seven values to an existing node through R0. Two instances are equal only when their
 * classes match, the first six fields are equal and h is the very same lambda object.
 */
package androidx.compose.foundation

import androidx.compose.animation.f_2
import androidx.compose.foundation.interaction.m_2
import r0.X_2
import x0.j

internal class w_2(
    @JvmField val b: m_2?,
    @JvmField val c: b0_2?,
    @JvmField val d: Boolean,
    @JvmField val e: Boolean,
    @JvmField val f: String?,
    @JvmField val g: j?,
    @JvmField val h: R6.a_2<Unit>,
) : X_2<y_2>() {

    override fun b(): y_2 =
        y_2(b, c, d, e, f, g, h)

    override fun d(node: y_2) {
        node.R0(b, c, d, e, f, g, h)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (this::class.java != other::class.java) {
            return false
        }
        other as w_2
        if (this.b != other.b) {
            return false
        }
        if (this.c != other.c) {
            return false
        }
        if (this.d != other.d) {
            return false
        }
        if (this.e != other.e) {
            return false
        }
        if (this.f != other.f) {
            return false
        }
        if (this.g != other.g) {
            return false
        }
        // h is compared by reference, so two distinct lambda objects with the same body still make
        // the instances unequal.
        if (this.h !== other.h) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0. g adds only the hash of its a field, and h's hash is added last
        // with no further multiply.
        var result = (if (this.b != null) this.b.hashCode() else 0) * 31
        result = f_2.e(f_2.e((result + (if (this.c != null) this.c.hashCode() else 0)) * 31, 31, this.d), 31, this.e)
        result = (result + (if (this.f != null) this.f.hashCode() else 0)) * 31
        result = (result + (if (this.g != null) Integer.hashCode(this.g.a) else 0)) * 31
        return this.h.hashCode() + result
    }
}
