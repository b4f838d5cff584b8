/*
 * Reads and writes EmailCodeResult as a JSON object with optional email and token strings.
 * fromJson clears one mask bit for each key it sees. If either key was absent, it builds the
 * object through the default-argument constructor, which it finds by reflection and caches in
 * constructorRef. toJson always writes both keys, email first and then token.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmailCodeResultJsonAdapter(moshi: Moshi) : JsonAdapter<EmailCodeResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("email", "token")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email"
    )

    @Volatile
    private var constructorRef: Constructor<EmailCodeResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EmailCodeResult)"

    override fun fromJson(reader: JsonReader): EmailCodeResult {
        var email: String? = null
        var token: String? = null
        // Bit 0 stands for email and bit 1 for token; a bit left set marks that field as absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside the options list return -1 and are skipped together with their value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // Seeing both keys leaves the mask at 0xFFFFFFFC. Example: a body with only token gives
        // 0xFFFFFFFD, so email takes its default through the reflective constructor.
        if (mask == 0xFFFFFFFC.toInt()) {
            return EmailCodeResult(email = email, token = token)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<EmailCodeResult> = this.constructorRef ?:
            EmailCodeResult::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The final null fills the marker parameter of the synthetic default-argument
            // constructor.
            return localConstructor.newInstance(email, token, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: EmailCodeResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)

        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)

        writer.endObject()
    }
}
