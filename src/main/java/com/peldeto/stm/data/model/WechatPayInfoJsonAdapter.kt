/*
 * Converts WechatPayInfo to and from JSON objects with Moshi, matching the seven string fields by
 * their exact property names. Reading fills local variables and a bitmask of which keys appeared.
 * If all seven keys appeared, it builds the object through the primary constructor. Otherwise it
 * uses a defaults-applying constructor, which is looked up once by reflection and cached. Writing
 * emits every field in a fixed order.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [WechatPayInfo]. Fields missing from the JSON fall back to the
 * constructor defaults through the synthetic default-arguments constructor.
 */
class WechatPayInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WechatPayInfo>() {
    /**
     * selectName returns a position in this list, so the order must stay aligned with the cases in
     * fromJson and with mask bits 1, 2, 4 … 64.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "appId",
            "partnerId",
            "prepayId",
            "packageValue",
            "nonceStr",
            "timeStamp",
            "sign",
        )

    /**
     * One nullable String adapter serves all seven fields, so a JSON null is accepted for any of
     * them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appId")

    /**
     * Volatile, so a constructor cached by one thread is seen by other threads. Two first calls at
     * the same time may both look it up.
     */
    @Volatile
    private var constructorRef: Constructor<WechatPayInfo>? = null

    override fun fromJson(reader: JsonReader): WechatPayInfo {
        var appId: String? = null
        var partnerId: String? = null
        var prepayId: String? = null
        var packageValue: String? = null
        var nonceStr: String? = null
        var timeStamp: String? = null
        var sign: String? = null
        // Starts with every bit set. Reading a key clears its bit, so after the loop any set bit
        // among the low seven marks a missing field.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values. A key repeated in
            // the JSON overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { appId = nullableStringAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { partnerId = nullableStringAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { prepayId = nullableStringAdapter.fromJson(reader); mask = mask and 4.inv() }
                3 -> { packageValue = nullableStringAdapter.fromJson(reader); mask = mask and 8.inv() }
                4 -> { nonceStr = nullableStringAdapter.fromJson(reader); mask = mask and 16.inv() }
                5 -> { timeStamp = nullableStringAdapter.fromJson(reader); mask = mask and 32.inv() }
                6 -> { sign = nullableStringAdapter.fromJson(reader); mask = mask and 64.inv() }
            }
        }
        reader.endObject()

        // All seven fields were present in the JSON.
        if (mask == -128) {
            return WechatPayInfo(appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign)
        }
        // For example, if only appId and sign appear, the mask is -1 & ~1 & ~64 = -66. The bits
        // for the other five fields stay set, so the constructor below fills those five with their
        // defaults.
        val localConstructor = constructorRef ?: WechatPayInfo::class.java
            .getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        return localConstructor.newInstance(appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: WechatPayInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still handed to the writer; whether they appear in the output depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("appId"); nullableStringAdapter.toJson(writer, value_.appId)
        writer.name("partnerId"); nullableStringAdapter.toJson(writer, value_.partnerId)
        writer.name("prepayId"); nullableStringAdapter.toJson(writer, value_.prepayId)
        writer.name("packageValue"); nullableStringAdapter.toJson(writer, value_.packageValue)
        writer.name("nonceStr"); nullableStringAdapter.toJson(writer, value_.nonceStr)
        writer.name("timeStamp"); nullableStringAdapter.toJson(writer, value_.timeStamp)
        writer.name("sign"); nullableStringAdapter.toJson(writer, value_.sign)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WechatPayInfo)"
}
