/*
 * Converts AppConfigVO to and from JSON with Moshi. fromJson reads keys in any order, skips
 * unknown ones, and tracks in a bit mask which of the three fields were read. If all three were
 * read it calls the primary constructor; otherwise it reflectively calls the Kotlin defaults
 * constructor so missing fields take their declared defaults. toJson writes all three fields.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class AppConfigVOJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfigVO>() {
  /**
   * The index of each name here is the value selectName returns, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("withdrawHandFeeProportion",
      "payDepositProportion", "wechatContact")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "withdrawHandFeeProportion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "wechatContact")

  @Volatile
  private var constructorRef: Constructor<AppConfigVO>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AppConfigVO").append(')') }

  public override fun fromJson(reader: JsonReader): AppConfigVO {
    var withdrawHandFeeProportion: Double? = 0.0
    var payDepositProportion: Double? = 0.0
    var wechatContact: String? = null
    // Every bit starts set, meaning the field was not read; bit 0 is withdrawHandFeeProportion,
    // bit 1 payDepositProportion, bit 2 wechatContact.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws instead of using the default.
        0 -> {
          // withdrawHandFeeProportion
          withdrawHandFeeProportion = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("withdrawHandFeeProportion", "withdrawHandFeeProportion", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // payDepositProportion
          payDepositProportion = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("payDepositProportion", "payDepositProportion", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // wechatContact
          wechatContact = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("wechatContact", "wechatContact", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three low bits cleared the mask is 0xfffffff8; for example, if wechatContact is
    // absent, bit 2 stays set, the mask is 0xfffffffc, and the defaults path runs.
    return if (mask0 == 0xfffffff8.toInt()) {
      // Non-null value for all parameters, call the constructor
      AppConfigVO(
          withdrawHandFeeProportion = withdrawHandFeeProportion!!,
          payDepositProportion = payDepositProportion!!,
          wechatContact = wechatContact!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AppConfigVO> = this.constructorRef ?:
          AppConfigVO::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The defaults constructor uses the set mask bits to substitute declared defaults for the
      // placeholder 0.0 or null values passed here.
      localConstructor.newInstance(
          withdrawHandFeeProportion,
          payDepositProportion,
          wechatContact,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AppConfigVO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("withdrawHandFeeProportion")
    doubleAdapter.toJson(writer, value_.withdrawHandFeeProportion)
    writer.name("payDepositProportion")
    doubleAdapter.toJson(writer, value_.payDepositProportion)
    writer.name("wechatContact")
    stringAdapter.toJson(writer, value_.wechatContact)
    writer.endObject()
  }
}
