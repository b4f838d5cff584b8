/*
 * Converts between JSON objects and User values with Moshi, using one Long adapter for id and one
 * String adapter shared by the other three fields. fromJson accepts the four keys in any order and
 * holds each in a local until the object closes, then builds the User. toJson writes the keys back
 * in a fixed order.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * selectName returns an index into this list, so the order here must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "email",
      "username")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')')
  }

  override fun fromJson(reader: JsonReader): User {
    var id: Long? = null
    var name: String? = null
    var email: String? = null
    var username: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null throws here rather than leaving id unset, and a repeated key overwrites
            // the earlier value.
            id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
        }
        2 -> {
            email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
                    reader)
        }
        3 -> {
            username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
                    "username", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, nested values included, so extra fields in the input
          // are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any absent key leaves its local null and throws naming that property; for example,
    // {"id":1,"name":"a","email":"b"} fails on username.
    return User(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: User?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.endObject()
  }
}
