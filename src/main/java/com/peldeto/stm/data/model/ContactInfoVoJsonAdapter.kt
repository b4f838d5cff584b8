/*
 * Reads and writes ContactInfoVo as a JSON object with the keys imgUrl, link, subtitle and title.
 * fromJson records in a bit mask which keys it saw. If all four were present, it calls the primary
 * constructor directly. Otherwise it uses the default-argument constructor, which it finds by
 * reflection and caches in constructorRef. toJson writes all four keys in a fixed order through
 * one shared nullable string adapter.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContactInfoVoJsonAdapter(moshi: Moshi) : JsonAdapter<ContactInfoVo>() {

    /**
     * The order of names here fixes the selectName results 0 to 3, and so which mask bit each
     * field clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("imgUrl", "link", "subtitle", "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "imgUrl",
        )

    @Volatile
    private var constructorRef: Constructor<ContactInfoVo>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ContactInfoVo)"

    override fun fromJson(reader: JsonReader): ContactInfoVo {
        var imgUrl: String? = null
        var link: String? = null
        var subtitle: String? = null
        var title: String? = null

        // Starts with every bit set. Each key read clears its own bit, from imgUrl at bit 0 to
        // title at bit 3, so a bit still set means that field keeps its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    imgUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Seeing all four keys clears bits 0 to 3 and nothing else. Example: reading only imgUrl
        // and title gives -1 & ~1 & ~8 = 0xFFFFFFF6, which fails this test and takes the
        // reflective path.
        if (mask == 0xFFFFFFF0.toInt()) {
            return ContactInfoVo(
                imgUrl = imgUrl,
                link = link,
                subtitle = subtitle,
                title = title
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ContactInfoVo> = this.constructorRef ?:
            ContactInfoVo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and mask tells the constructor which
            // arguments to replace with their declared defaults.
            return localConstructor.newInstance(
                imgUrl,
                link,
                subtitle,
                title,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ContactInfoVo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("imgUrl")
        nullableStringAdapter.toJson(writer, value.imgUrl)

        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)

        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.endObject()
    }
}
