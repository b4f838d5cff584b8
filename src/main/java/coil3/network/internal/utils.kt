/*
 * Passes a fresh e_2 to the source's D and returns it; use closes the body afterwards, even when D
 * throws.
 */
package coil3.network.internal

import coil3.network.SourceResponseBody
import s7.e_2

internal suspend fun SourceResponseBody.readBuffer(): e_2 = use {
    e_2().apply { source.D(this) }
}
