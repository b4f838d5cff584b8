package secureprefs

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * The preferences behind the database passphrase. They are app-private SharedPreferences whose
 * string values are stored encrypted with the master key (AES-GCM, a fresh IV before each value).
 */
object SecurePreferences {
    private const val PREF_FILE = "secure_prefs"

    fun create(context: Context, masterKey: SecretKey): SharedPreferences {
        return EncryptedPreferences(context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE), masterKey)
    }

    private class EncryptedPreferences(
        private val prefs: SharedPreferences,
        private val masterKey: SecretKey
    ) : SharedPreferences by prefs {
        override fun getString(key: String?, defValue: String?): String? =
            prefs.getString(key, null)?.let { decrypt(it) } ?: defValue

        override fun edit(): SharedPreferences.Editor = EncryptingEditor(prefs.edit())

        private inner class EncryptingEditor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor by editor {
            override fun putString(key: String?, value: String?) = apply { editor.putString(key, value?.let { encrypt(it) }) }
            override fun putBoolean(key: String?, value: Boolean) = apply { editor.putBoolean(key, value) }
        }

        private fun encrypt(value: String): String {
            val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, masterKey, GCMParameterSpec(128, iv))
            return Base64.encodeToString(iv + cipher.doFinal(value.toByteArray()), Base64.NO_WRAP)
        }

        private fun decrypt(stored: String): String {
            val bytes = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, masterKey, GCMParameterSpec(128, bytes, 0, 12))
            return String(cipher.doFinal(bytes, 12, bytes.size - 12))
        }
    }
}
