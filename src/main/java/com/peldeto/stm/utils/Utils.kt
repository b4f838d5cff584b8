/*
 * Formats server time strings for display in the device's locale and time zone.
 */
package com.peldeto.stm.utils

import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

object Utils {
    /**
     * 把服务端时间（"yyyy-MM-dd HH:mm:ss"，或带 T 的 UTC 时间）格式化为本地的 "yyyy-MM-dd HH:mm"。
     * 为空时返回空串，无法解析时原样返回。
     */
    fun formatUtcTimeToNoSeconds(time: String?): String {
        if (time.isNullOrEmpty()) return ""
        val output = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return try {
            // Strings containing T must be ISO instants with an offset such as Z. Otherwise
            // parsing throws and the input is returned unchanged.
            if (time.contains('T')) {
                output.format(Date.from(Instant.parse(time)))
            } else {
                output.format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time)!!)
            }
        } catch (e: Exception) {
            time
        }
    }
}
