/*
 * A Moshi-serialisable entry of a code/name dictionary, with a type and code plus optional tree
 * links (parentCode, level) and a free-form extra map. Its helpers read display text, enabled
 * state, root status and typed extra values, and the companion supplies type keys and factories.
 */
package com.galnolio.core.model

import com.squareup.moshi.JsonClass

/**
 * 数据字典实体
 */
@JsonClass(generateAdapter = true)
data class DictionaryData(
    val id: String? = null, // 字典项ID
    val type: String, // 字典类型（如：gender, education, region等）
    val code: String, // 字典项代码
    val name: String, // 字典项名称
    val value: String? = null, // 字典项值（可选）
    val description: String? = null, // 字典项描述（可选）

    val sort: Int = 0, // 排序字段
    val status: Int = 1, // 状态：1-启用，0-禁用
    val parentCode: String? = null, // 父级字典项代码（用于树形结构）
    val level: Int = 1, // 层级（用于树形结构）
    val extra: Map<String, Any> = emptyMap(), // 扩展字段
    val createTime: Long? = null, // 创建时间
    val updateTime: Long? = null  // 更新时间
) {
    /**
     * 获取字典项的显示值（优先使用name，如果name为空则使用value，再为空则使用code）
     */
    fun getDisplayValue(): String {
        // Falls back to code only when value is null, so name "" with value "A" gives "A", and
        // name "" with value null gives code.
        return name.ifEmpty { value ?: code }
    }

    /**
     * 判断字典项是否启用
     */
    fun isEnabled(): Boolean {
        // Only exactly 1 (STATUS_ENABLED) counts as enabled; any other number, not just 0, reads
        // as disabled.
        return status == 1
    }

    /**
     * 判断是否为根级字典项
     */
    fun isRoot(): Boolean {
        // A null or empty parentCode both count as root; level is not consulted.
        return parentCode.isNullOrEmpty()
    }

    /**
     * 获取扩展字段的值
     */
    fun getExtraValue(key: String): Any? {
        return extra[key]
    }

    /**
     * 获取扩展字段的字符串值
     */
    fun getExtraString(key: String, defaultValue: String = ""): String {
        // The safe cast returns defaultValue for a missing key or a value of another type instead
        // of throwing.
        return extra[key] as? String ?: defaultValue
    }

    /**
     * 获取扩展字段的整数值
     */
    fun getExtraInt(key: String, defaultValue: Int = 0): Int {
        // Only a stored Int matches, so a Long or Double under the key, such as 3.0, yields
        // defaultValue.
        return extra[key] as? Int ?: defaultValue
    }

    /**
     * 获取扩展字段的布尔值
     */
    fun getExtraBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return extra[key] as? Boolean ?: defaultValue
    }

    companion object {
        // 预定义的字典类型常量
        const val TYPE_GENDER = "gender"
        const val TYPE_EDUCATION = "education"
        const val TYPE_REGION = "region"
        const val TYPE_USER_STATUS = "user_status"
        const val TYPE_ORDER_STATUS = "order_status"
        const val TYPE_DEPARTMENT = "department"
        const val TYPE_POSITION = "position"
        const val TYPE_INDUSTRY = "industry"
        const val TYPE_PAYMENT_TYPE = "payment_type"

        // 状态常量
        const val STATUS_ENABLED = 1
        const val STATUS_DISABLED = 0

        /**
         * 创建字典项的工厂方法
         */
        fun create(
            type: String,
            code: String,
            name: String
        ): DictionaryData {
            // Unnamed fields keep their defaults: enabled status 1, sort 0, level 1 and no parent,
            // so the item is a root.
            return DictionaryData(
                type = type,
                code = code,
                name = name
            )
        }

        /**
         * 创建带value的字典项的工厂方法
         */
        fun createWithValue(
            type: String,
            code: String,
            name: String,
            value: String
        ): DictionaryData {
            return DictionaryData(
                type = type,
                code = code,
                name = name,
                value = value
            )
        }
    }
}
