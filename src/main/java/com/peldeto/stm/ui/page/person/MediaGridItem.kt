/*
 * Renders one lazy-grid cell for the media item at the given index, showing its cropped path when
 * that is non-empty and otherwise its original path, and remembers a click handler that passes
 * that item to the shared callback.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import com.luck.picture.lib.entity.LocalMedia

internal class MediaGridItem(val mediaList: List<LocalMedia>, val onMediaClick: (LocalMedia) -> Unit) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(p1: LazyGridItemScope, p2: Int, p3: Composer, p4: Int) {
        var flags: Int = p4
        // If the caller has not already encoded whether the index changed, bit 32 or 16 records
        // changed or unchanged; for example, flags 0 with a new index becomes 32, which masks to
        // 0, not 144, so the cell recomposes.
        if ((flags and 48) == 0) {
            flags = flags or (if (p3.changed(p2)) 32 else 16)
        }
        if (p3.shouldExecute((flags and 145) != 144, flags and 1)) {
            val mediaFile: LocalMedia = mediaList[p2]
            val bestPath: String? = mediaFile.getCutPath()
            // Prefer the cropped file when one exists
            val resolvedPath: String? = if (bestPath != null && bestPath.isNotEmpty()) mediaFile.getCutPath() else mediaFile.getPath()
            val onClick: (LocalMedia) -> Unit = onMediaClick
            var handler: Any? = p3.rememberedValue()
            if (p3.changed(onClick) or p3.changedInstance(mediaFile) || handler === Composer.Empty) {
                handler = { onClick.invoke(mediaFile) }
                p3.updateRememberedValue(handler)
            }
            // The chosen path must be non-null here, or the call throws.
            IdPhotoItem(resolvedPath!!, handler as () -> Unit, p3, 0)
        } else {
            p3.skipToGroupEnd()
        }
    }
}
