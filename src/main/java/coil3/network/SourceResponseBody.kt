/*
 * Wraps the given source as a closeable body whose equality and hash follow that source, and whose
 * close closes the source and may throw IOException.
 */
package coil3.network

import java.io.IOException
import s7.g_2

class SourceResponseBody(
    val source: g_2,
) : AutoCloseable {

    /** @suppress */
    override fun equals(other: Any?): Boolean {
        return other is SourceResponseBody && source == other.source
    }

    /** @suppress */
    override fun hashCode(): Int {
        return source.hashCode()
    }

    @Throws(IOException::class)
    override fun close() {
        source.close()
    }

    override fun toString(): String {
        return "SourceResponseBody(" +
            "source=$source" +
            ")"
    }
}
