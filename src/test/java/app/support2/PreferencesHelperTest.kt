/*
 * Checks PreferencesHelper over the encrypted_shared_prefs file, with AndroidKeyStoreStandIn
 * installed before each test and thus before any helper opens the AndroidKeyStore. One test writes
 * through one helper, reads through a new one, then reads the raw file to see that neither key
 * names nor values appear in plain text. The other deletes the master key entry and checks that
 * the store starts over empty and then works as before.
 */
package app.support2

import android.content.Context
import com.belvavik.host.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.KeyStore

@RunWith(RobolectricTestRunner::class)
class PreferencesHelperTest {
    @Before
    fun installKeystore() = AndroidKeyStoreStandIn.install()

    @Test
    fun valuesAreStoredEncryptedAndReadBackByANewHelper() {
        val context = RuntimeEnvironment.getApplication()
        val helper = PreferencesHelper(context)
        helper.setString("USER_CREDENTIALS", "{\"username\":\"ayla\"}")
        helper.saveBoolean("USER_REMEMBER_ME", true)
        helper.putInt("NOTIF_LATEST_MEMBER_ID", 42)

        // A second helper over the same context reads what the first wrote, so the values outlive
        // the instance that stored them.
        val again = PreferencesHelper(context)
        assertEquals("{\"username\":\"ayla\"}", again.getString("USER_CREDENTIALS"))
        assertEquals(true, again.getBoolean("USER_REMEMBER_ME", false))
        assertEquals(42, again.getInt("NOTIF_LATEST_MEMBER_ID", 0))

        // The file is read raw, without decryption: it holds entries, but no key contains the key
        // name written and no value contains the username.
        val plain = context.getSharedPreferences("encrypted_shared_prefs", Context.MODE_PRIVATE).all
        assertFalse(plain.isEmpty())
        assertFalse(plain.keys.any { it.contains("USER_CREDENTIALS") })
        assertFalse(plain.values.any { it.toString().contains("ayla") })
    }

    @Test
    fun aLostMasterKeyWipesTheStoreOnceAndTheHelperWorksAgain() {
        val context = RuntimeEnvironment.getApplication()
        PreferencesHelper(context).putString("REGISTER_REFERENCE_ID", "ref-1")
        // After this the file's entries were written under a key that no longer exists.
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            .deleteEntry("_androidx_security_master_key_")

        val fresh = PreferencesHelper(context)
        // The new helper starts from an empty store, so the old value reads as the empty default.
        assertEquals("", fresh.getString("REGISTER_REFERENCE_ID"))
        fresh.putString("REGISTER_REFERENCE_ID", "ref-2")
        // A value written after the reset is read by yet another helper, so the wipe happens once
        // rather than on every start.
        assertEquals("ref-2", PreferencesHelper(context).getString("REGISTER_REFERENCE_ID"))
    }
}
