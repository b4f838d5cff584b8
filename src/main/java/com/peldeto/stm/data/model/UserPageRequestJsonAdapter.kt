/*
 * Reads and writes UserPageRequest as JSON and keeps the data class defaults for keys the input
 * omits. fromJson records which keys it saw in a bitmask. When both keys are present it calls the
 * normal constructor. Otherwise it calls Kotlin's defaults constructor through reflection, and the
 * mask picks which arguments take their default. The reflected Constructor is looked up once and
 * cached in a field shared across calls.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserPageRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserPageRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("page", "pageSize")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "page")

  @Volatile
  private var constructorRef: Constructor<UserPageRequest>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UserPageRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): UserPageRequest {
    // Zero is only a placeholder: when a key is absent its mask bit stays set, and the defaults
    // constructor ignores this value.
    var page_: Int? = 0
    var pageSize: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            page_ =  intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
                    reader)
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            pageSize =  intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
                    "pageSize", reader)
            mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both low bits cleared means both keys were read. For example, {"page":3} leaves mask0 at
    // 0xfffffffe, so the reflective path runs with page 3 and pageSize replaced by its default of
    // 20.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserPageRequest(
          page = page_ as Int,
          pageSize = pageSize as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserPageRequest> = this.constructorRef ?:
          UserPageRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          page_,
          pageSize,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserPageRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.endObject()
  }
}
