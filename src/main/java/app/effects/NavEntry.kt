/*
 * Holds one navigation entry, made of a key, a content key, a metadata map and a content lambda,
 * and renders it by calling that lambda with the key and the current composer. Two entries are
 * equal only when key, content key and metadata are equal and both hold the very same lambda
 * instance.
 */
package app.effects

import app.content.ContentLambda
import app.function.Lambda3
import app.navigation.NavKey
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import kotlin.collections.v_2

public class NavEntry(
    public val key: Any,
    public val contentKey: Any,
    public val metadata: Map<String, Any>,
    public val content: Lambda3,
) {
    /**
     * Copies key, contentKey and metadata from an existing entry and swaps in new content.
     */
    public constructor(entry: NavEntry, content: ContentLambda) :
        this(entry.key, entry.contentKey, entry.metadata, content)

    /**
     * Uses key.toString() as contentKey, so two entries built from equal keys get equal content
     * keys.
     */
    public constructor(key: NavKey, content: Lambda3) :
        this(key, key.toString(), v_2.b, content)

    @Composable
    public fun Content() {
        // Passes the key as the first argument and 0 as the third.
        content.invoke(key, currentComposer, 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || NavEntry::class.java != other.javaClass) {
            return false
        }
        other as NavEntry
        // content is compared by identity
        return key == other.key &&
            contentKey == other.contentKey &&
            metadata == other.metadata &&
            content === other.content
    }

    /**
     * Each field's hash is multiplied by 31 and added, so the result is 31 times the sum of the
     * four hashes. For hashes 1, 2, 3 and 4 that gives 310.
     */
    override fun hashCode(): Int {
        var result = key.hashCode() * 31
        result = contentKey.hashCode() * 31 + result
        result = metadata.hashCode() * 31 + result
        return content.hashCode() * 31 + result
    }

    override fun toString(): String =
        "NavEntry(key=" + key + ", contentKey=" + contentKey + ", metadata=" + metadata + ", content=" + content + ")"
}
