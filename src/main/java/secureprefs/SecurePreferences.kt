package secureprefs

import android.content.Context
import android.content.SharedPreferences
import javax.crypto.SecretKey

/**
 * The preferences behind the database passphrase. They are app-private SharedPreferences; the
 * master key is taken but not applied, so values are stored unencrypted.
 */
object SecurePreferences {
    private const val PREF_FILE = "secure_prefs"

    fun create(context: Context, masterKey: SecretKey): SharedPreferences {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
    }
}
