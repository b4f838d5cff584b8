/*
 * Converts EmailRegisterParams to and from a JSON object with six string fields, all handled by
 * one shared nullable string adapter. While reading, a bit mask records which known keys appeared.
 * If all six appeared, the plain constructor is called. Otherwise, Kotlin's default-arguments
 * constructor is looked up by reflection once, cached, and given the mask so that missing fields
 * take their declared defaults. Writing emits the six names in a fixed order.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class EmailRegisterParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmailRegisterParams>() {
    /**
     * The order here fixes the index that selectName returns (code=0 through token=5), and the
     * when branches and mask bits depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "email",
        "confirmPassword", "password", "inviteCode", "token")

    /**
     * One adapter serves every field because all six properties are nullable Strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Volatile makes a constructor cached by one thread visible to other threads; two racing
     * threads may each do the lookup, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<EmailRegisterParams>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EmailRegisterParams)"

    override fun fromJson(reader: JsonReader): EmailRegisterParams = reader.run {
        var code: String? = null
        var email: String? = null
        var confirmPassword: String? = null
        var password: String? = null
        var inviteCode: String? = null
        var token: String? = null
        // Starts with all bits set; reading field i clears bit i, so any bit still set marks a key
        // absent from the JSON.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value of an unknown key leaves the reader at
                    // the next name.
                    skipName()
                    skipValue()
                }
                0 -> {
                    // An explicit JSON null still counts as present: the field becomes null, its
                    // bit is cleared, and its default is not applied.
                    code = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    confirmPassword = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    password = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    inviteCode = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    token = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (32.inv())
                }
            }
        }
        endObject()
        // 0xFFFFFFC0 has every bit set except the low six, which is the value after all six keys
        // are read; if only email is missing, bit 1 stays set, giving 0xFFFFFFC2 and the else
        // branch.
        if (mask0 == 0xFFFFFFC0.toInt()) {
            EmailRegisterParams(
                code = code,
                email = email,
                confirmPassword = confirmPassword,
                password = password,
                inviteCode = inviteCode,
                token = token)
        } else {
            val localConstructor: Constructor<EmailRegisterParams> = constructorRef ?:
            EmailRegisterParams::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Set mask bits make the constructor ignore the null values passed for those fields
            // and use their declared defaults; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                code,
                email,
                confirmPassword,
                password,
                inviteCode,
                token,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EmailRegisterParams?): Unit {
        // A null value throws here; callers that need null output wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            // Whether null fields appear in the output depends on the writer's serializeNulls
            // setting.
            name("code")
            nullableStringAdapter.toJson(this, value_.code)
            name("email")
            nullableStringAdapter.toJson(this, value_.email)
            name("confirmPassword")
            nullableStringAdapter.toJson(this, value_.confirmPassword)
            name("password")
            nullableStringAdapter.toJson(this, value_.password)
            name("inviteCode")
            nullableStringAdapter.toJson(this, value_.inviteCode)
            name("token")
            nullableStringAdapter.toJson(this, value_.token)
            endObject()
        }
    }
}
