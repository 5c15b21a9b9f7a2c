/*
 * Wraps an encrypted SharedPreferences file with typed getters and setters that tolerate its
 * absence. The init block tries to open the file. If that fails, it wipes the stored data and
 * master key and tries once more. If the second attempt also fails, prefs stays null, every write
 * does nothing and every read returns the caller's default.
 */
package app.support2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.File
import java.security.KeyStore

class PreferencesHelper(val context: Context) {
  private var prefs: SharedPreferences? = null

  companion object {
    /**
     * Keys are encrypted deterministically with AES256-SIV, so the same key name maps to the same
     * stored entry, and values with AES256-GCM. Any exception yields null.
     */
    private fun createEncryptedPrefs(preferencesHelper: PreferencesHelper): SharedPreferences? {
      return try {
        val key: MasterKey =
            MasterKey.Builder(preferencesHelper.context).setKeyScheme(
                MasterKey.KeyScheme.AES256_GCM).build()
        EncryptedSharedPreferences.create(
            preferencesHelper.context,
            "encrypted_shared_prefs",
            key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
      } catch (e: Exception) {
        null
      }
    }

    /**
     * Clears the file's entries, deletes the default master key from the Android keystore and
     * removes the XML file, so the next create starts with a fresh key. Every error is swallowed.
     */
    private fun resetEncryptedPrefs(preferencesHelper: PreferencesHelper) {
      try {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // Get the path to the shared_prefs folder
        preferencesHelper.context.filesDir?.parent?.let { parent ->
          val sharedPrefsFile = File(
              "$parent/shared_prefs/encrypted_shared_prefs.xml")
          preferencesHelper.context.getSharedPreferences(
              "encrypted_shared_prefs",
              Context.MODE_PRIVATE
          ).edit().clear().apply()
          keyStore.load(null)
          keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
          // Delete the file
          sharedPrefsFile.delete()
        }
      } catch (e: Throwable) {
      }
    }
  }

  init {
    prefs = createEncryptedPrefs(this)
    if (prefs == null) {
      resetEncryptedPrefs(this)
      prefs = createEncryptedPrefs(this)
    }
  }

  fun putInt(key: String, value: Int) {
    // The edit extension applies changes asynchronously by default, and the same holds for every
    // writer here.
    prefs?.edit { putInt(key, value) }
  }

  fun putLong(key: String, value: Long) {
    prefs?.edit { putLong(key, value) }
  }

  fun putString(key: String, value: String) {
    prefs?.edit { putString(key, value) }
  }

  fun putBoolean(key: String, value: Boolean) {
    prefs?.edit { putBoolean(key, value) }
  }

  fun getInt(key: String, value: Int): Int {
    return prefs?.getInt(key, value) ?: value
  }

  fun getLong(key: String, value: Long): Long {
    return prefs?.getLong(key, value) ?: value
  }

  fun getString(key: String, defaultValue: String = ""): String {
    return prefs?.getString(key, defaultValue) ?: defaultValue
  }

  fun getBoolean(key: String, value: Boolean): Boolean {
    return prefs?.getBoolean(key, value) ?: value
  }

  /**
   * The set and save variants only delegate to the matching put method.
   */
  fun setInt(key: String, value: Int) = putInt(key, value)

  fun setString(key: String, value: String) = putString(key, value)

  fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

  fun saveInt(key: String, value: Int) = putInt(key, value)

  fun saveString(key: String, value: String) = putString(key, value)

  fun saveBoolean(key: String, value: Boolean) = putBoolean(key, value)

  fun remove(key: String) {
    prefs?.edit { remove(key) }
  }
}
