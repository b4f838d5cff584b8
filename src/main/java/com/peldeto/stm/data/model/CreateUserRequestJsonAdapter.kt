/*
 * Converts CreateUserRequest to and from a JSON object whose name, email and username are all
 * required strings. fromJson rejects an explicit null as soon as it reads one. It rejects a
 * missing key only after the whole object is consumed, so each error names the property at fault.
 * No default mask is needed because no field has a default.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateUserRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUserRequest>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "email", "username")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(CreateUserRequest)"

    override fun fromJson(reader: JsonReader): CreateUserRequest {
        var name: String? = null
        var email: String? = null
        var username: String? = null

        reader.beginObject()
        // Unknown keys are skipped along with their values, and a repeated key overwrites the
        // earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // A JSON null here fails at once, even if a later duplicate key would supply a
                    // string.
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) throw Util.unexpectedNull("email", "email", reader)
                }
                2 -> {
                    username = stringAdapter.fromJson(reader)
                    if (username == null) throw Util.unexpectedNull("username", "username", reader)
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Reached only after endObject, so these checks catch keys that never appeared at all.
        if (name == null) throw Util.missingProperty("name", "name", reader)
        if (email == null) throw Util.missingProperty("email", "email", reader)
        if (username == null) throw Util.missingProperty("username", "username", reader)
        return CreateUserRequest(name = name, email = email, username = username)
    }

    override fun toJson(writer: JsonWriter, value: CreateUserRequest?) {
        // A null value is refused rather than written; callers who want JSON null must wrap the
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.name("username")
        stringAdapter.toJson(writer, value.username)

        writer.endObject()
    }
}
