/*
 * Converts WalletInfo to and from JSON with Moshi. One nullable String adapter serves the four
 * identifier fields and one Double adapter serves the three amounts. fromJson reads keys in any
 * order into locals and clears one mask bit per key seen, from bit 0 for holderId through bit 6
 * for availableBalance. After the object closes, the mask chooses between the plain constructor,
 * used when all seven keys arrived, and the reflective defaults constructor, which is cached in
 * constructorRef after its first lookup. toJson always emits all seven names in declaration order.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WalletInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WalletInfo>() {
  /**
   * Positions 0 to 6 are the indexes selectName returns; they match both the when branches and the
   * mask bits 0x1 to 0x40.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("holderId", "cnyWalletId",
      "walletNo", "currency", "totalBalance", "frozenAmount", "availableBalance")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "holderId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType!!,
      emptySet(), "totalBalance")

  @Volatile
  private var constructorRef: Constructor<WalletInfo>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("WalletInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): WalletInfo {
    var holderId: String? = null
    var cnyWalletId: String? = null
    var walletNo: String? = null
    var currency: String? = null
    var totalBalance: Double? = 0.0
    var frozenAmount: Double? = 0.0
    var availableBalance: Double? = 0.0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
            // The string fields accept an explicit JSON null and still count as present, so their
            // bit is cleared.
            holderId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            cnyWalletId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x2.inv()
        }
        2 -> {
            walletNo = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x4.inv()
        }
        3 -> {
            currency = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x8.inv()
        }
        4 -> {
            // Unlike the strings, a JSON null for any amount throws, since the property type is a
            // non-null Double.
            totalBalance =  doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalBalance", "totalBalance", reader)
            mask0 = mask0 and 0x10.inv()
        }
        5 -> {
            frozenAmount =  doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frozenAmount", "frozenAmount", reader)
            mask0 = mask0 and 0x20.inv()
        }
        6 -> {
            availableBalance =  doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableBalance", "availableBalance", reader)
            mask0 = mask0 and 0x40.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has the seven low bits clear. For example, {"holderId":"h","totalBalance":5.0}
    // leaves 0xffffffee, so the defaults constructor fills the five other fields with null or 0.0.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WalletInfo(
          holderId = holderId,
          cnyWalletId = cnyWalletId,
          walletNo = walletNo,
          currency = currency,
          totalBalance = totalBalance as Double,
          frozenAmount = frozenAmount as Double,
          availableBalance = availableBalance as Double
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WalletInfo> = this.constructorRef ?:
          WalletInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The Int mask is passed after the seven values and null fills the marker parameter; the
      // argument order must match the getDeclaredConstructor types above.
      return localConstructor.newInstance(
          holderId,
          cnyWalletId,
          walletNo,
          currency,
          totalBalance,
          frozenAmount,
          availableBalance,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WalletInfo?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("holderId")
    // A null identifier goes through the nullable adapter, so whether its name appears in the
    // output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.holderId)
    writer.name("cnyWalletId")
    nullableStringAdapter.toJson(writer, value_.cnyWalletId)
    writer.name("walletNo")
    nullableStringAdapter.toJson(writer, value_.walletNo)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("totalBalance")
    doubleAdapter.toJson(writer, value_.totalBalance)
    writer.name("frozenAmount")
    doubleAdapter.toJson(writer, value_.frozenAmount)
    writer.name("availableBalance")
    doubleAdapter.toJson(writer, value_.availableBalance)
    writer.endObject()
  }
}
