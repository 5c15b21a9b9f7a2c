/*
 * Runs the profile's money screens as a logged-in member against the server's seed. Changes are
 * checked in the seed's own JSON, which the server updates. The accounts test moves from the
 * withdraw form to my accounts, adds an IBAN, makes it default and deletes the old account,
 * building each started intent into its screen. The movements test adds a seed transaction, then
 * filters the transaction screen's view-model state by period and by type.
 */
package com.belvavik.android.presentation.ui.profile

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RegistrationFormBinding
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.profile.accounts.MyAccountsActivity
import com.belvavik.android.presentation.ui.profile.addaccount.AddAccountActivity
import com.belvavik.android.presentation.ui.profile.transaction.TransactionActivity
import com.belvavik.android.presentation.ui.profile.withdraw.WithdrawActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import transaction.TransactionPeriod
import transaction.TransactionType
import transaction.TransactionTypeFilter

/** The member's bank accounts and account movements against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountsJobsTest : StandInJobTest() {
    /**
     * A getter, so every read goes to the seed as it is now, including the server's changes.
     */
    private val member: JsonObject get() = seed.getAsJsonArray("members")[0].asJsonObject
    private val accounts: JsonArray get() = member.getAsJsonArray("bankAccounts")

    /**
     * My accounts from the withdraw form: the list shows the member's account, an added IBAN is saved, the new
     * account made default from its row's form, and the old one deleted once confirmed.
     */
    @Test
    fun bankAccountsAreListedAddedMadeDefaultAndDeleted() {
        logInThroughLoginScreen()
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        withdraw.binding.tertiaryButton.performClick()
        val list = Robolectric.buildActivity(MyAccountsActivity::class.java, next(MyAccountsActivity::class.java)).setup().get()
        settle { rows(list.binding.recyclerView).size == 1 }
        list.binding.actionButton.performClick()
        val add = Robolectric.buildActivity(AddAccountActivity::class.java, next(AddAccountActivity::class.java)).setup().get()
        // typed key by key: the form puts the IBAN's spaces in as it goes
        "120001000000000000000123".forEach { add.binding.emailInput.text!!.append(it) }
        // 24 digits come out grouped as 2, then five groups of 4, then 2, which only happens if
        // the field formats on each keystroke.
        assertEquals("12 0001 0000 0000 0000 0001 23", add.binding.emailInput.text.toString())
        add.binding.passwordInput.setText("Deniz Yılmaz Vadesiz")
        // The save button is enabled only once the form is valid, so the wait also checks the
        // input.
        settle { add.binding.primaryButton.isEnabled }
        assertTrue(add.binding.primaryButton.isEnabled)
        add.binding.primaryButton.performClick()
        settle { add.isFinishing }
        // The server stores the IBAN with "TR" in front and no spaces, as the second account.
        assertEquals("TR120001000000000000000123", accounts[1].asJsonObject.get("iban").asString)

        val mine = Robolectric.buildActivity(MyAccountsActivity::class.java).setup().get()
        settle { rows(mine.binding.recyclerView).size == 2 }
        // Index 1 is the account just added, so the seed and the list must keep the same order.
        val added = rows(mine.binding.recyclerView)[1]
        added.forgotButton.performClick()
        added.termsCheckBox.isChecked = true
        added.submitButton.performClick()
        // Waits for the seed, because the change is made through the server, and only one account
        // may stay default.
        settle { accounts[1].asJsonObject.get("isDefault").asBoolean }
        assertEquals(false, accounts[0].asJsonObject.get("isDefault").asBoolean)

        // Clears the record of earlier dialogs, so getLatestDialog can only return the delete
        // confirmation.
        ShadowDialog.reset()
        rows(mine.binding.recyclerView)[0].loginButton.performClick()
        settle { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both the seed and the redrawn list must be down to one account before the survivor is
        // checked.
        settle { accounts.size() == 1 && rows(mine.binding.recyclerView).size == 1 }
        assertEquals("TR120001000000000000000123", accounts[0].asJsonObject.get("iban").asString)
    }

    /** Account movements from the profile menu: the server's movements of the chosen period, then of one type. */
    @Test
    fun movementsOfThePeriodComeFromTheServerFilteredByType() {
        // A movement dated 20 days back: 20 * 86,400,000 ms, one day being 86,400,000.
        member.getAsJsonArray("transactions").add(JsonObject().apply {
            addProperty("id", 2)
            addProperty("currency", "TL")
            addProperty("amount", 40.0)
            addProperty("balance", 210.0)
            addProperty("type", "TJK_PLAY")
            addProperty("createdDate", System.currentTimeMillis() - 20 * 86_400_000L)
        })
        logInThroughLoginScreen()
        val profile = Robolectric.buildActivity(ProfileMainActivity::class.java).setup().get()
        profile.binding.settingsItemThree.performClick()
        val screen = Robolectric.buildActivity(TransactionActivity::class.java, next(TransactionActivity::class.java)).setup().get()
        val viewModel = TransactionActivity.viewModelOf(screen)
        val state = viewModel.uiState
        settle { !state.value.isShowLoading && state.value.filteredTransactionList.isNotEmpty() }
        // Only the deposit is listed at first, so the screen's starting period must leave out the
        // 20-day-old movement.
        assertEquals(listOf(TransactionType.DEPOSIT_MONEY), state.value.filteredTransactionList.map { it.type })

        viewModel.setDateFilter(TransactionPeriod.LAST_1_MONTH)
        // The one-month period takes in both movements, after a reload from the server.
        settle { !state.value.isShowLoading && state.value.filteredTransactionList.size == 2 }
        viewModel.setGameType(TransactionTypeFilter.TJK)
        // Read without waiting, so the type filter must update the state at once, working on the
        // list already loaded.
        assertEquals(listOf(TransactionType.TJK_PLAY), state.value.filteredTransactionList.map { it.type })
    }

    /** The bindings of the list's rows as it lays them out now. */
    private fun rows(list: RecyclerView): List<RegistrationFormBinding> {
        // The list is measured and laid out at 1000 x 4000 on each call, so it has row views even
        // though no window draws it.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        // The non-null assertion fails if any child is not a data-bound row.
        return (0 until list.childCount).map { DataBindingUtil.getBinding<RegistrationFormBinding>(list.getChildAt(it))!! }
    }
}
