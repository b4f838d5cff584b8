package keystore

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Holds the app's master key. The Android Keystore is not there under Robolectric, so the key is
 * 32 random bytes kept in app-private SharedPreferences; configure() creates it once.
 */
class KeystoreHelper(context: Context) {
    private val prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)

    fun configure() {
        if (prefs.getString(KEY_MASTER, null) == null) {
            val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
            prefs.edit().putString(KEY_MASTER, Base64.encodeToString(key, Base64.NO_WRAP)).commit()
        }
    }

    fun buildMasterKey(): SecretKey {
        val encoded = prefs.getString(KEY_MASTER, null)
            ?: throw IllegalStateException("KeystoreHelper.configure() must run first")
        return SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES")
    }

    private companion object {
        const val PREF_FILE = "keystore_helper"
        const val KEY_MASTER = "master_key"
    }
}
