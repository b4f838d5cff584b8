package com.peldeto.stm.ui.page.key

/**
 * 从游标 [from] 处开始查找第一个命中的分隔符，返回 (命中位置, 分隔符长度) 或 null。
 *
 * 只有一个分隔符时直接使用 indexOf；否则从 from（负数按 0 处理）逐位到文本末尾，
 * 按 [delimiters] 的顺序用 [matchesAt] 比较。
 */
fun findDelimiter(
    sequence: CharSequence,
    from: Int,
    delimiters: List<String>
): Pair<Int, Int>? {
    // With a single delimiter, indexOf does the search. With several delimiters, the earliest
    // position wins, and at the same position the first delimiter in the list wins. For example,
    // "a::b" with ["::", ":"] gives (1, 2), but with [":", "::"] it gives (1, 1).
    if (delimiters.size == 1) {
        val delimiter = delimiters.single()
        val index = sequence.indexOf(delimiter, from)
        return if (index >= 0) Pair(index, delimiter.length) else null
    }
    var index = from.coerceAtLeast(0)
    // The index may reach sequence.length, so an empty delimiter still matches at the end.
    // matchesAt returns false for any delimiter that would run past the end.
    while (index <= sequence.length) {
        for (delimiter in delimiters) {
            if (matchesAt(sequence, index, delimiter)) return Pair(index, delimiter.length)
        }
        index++
    }
    return null
}

/**
 * 检查 sequence 在指定位置 [index] 起始处是否与 [delimiter] 完全匹配（逐字符比对）。
 */
fun matchesAt(sequence: CharSequence, index: Int, delimiter: String): Boolean {
    // An empty delimiter matches at every index from 0 to length.
    if (index < 0 || index + delimiter.length > sequence.length) return false
    for (offset in delimiter.indices) {
        if (sequence[index + offset] != delimiter[offset]) return false
    }
    return true
}
