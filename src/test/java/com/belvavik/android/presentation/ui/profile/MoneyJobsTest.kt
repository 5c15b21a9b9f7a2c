/*
 * Exercises the member's money screens under Robolectric against the server data in seed. A second
 * bank account is added before every test so that the withdraw sheet has an account to switch to.
 * The withdrawal tests work through WithdrawActivity's form, the bottom sheet and the confirmation
 * dialogs. They check the balance and transactions in seed rather than only the screen.
 * withdrawFormOfTheMember gives the shorter tests a logged-in form that has loaded its limit and
 * balance. clickable finds the view in a sheet row that actually takes the tap.
 */
package com.belvavik.android.presentation.ui.profile

import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.profile.deposit.DepositActivity
import com.belvavik.android.presentation.ui.profile.withdraw.WithdrawActivity
import com.belvavik.android.presentation.views.bottomsheets.withdraw.WithdrawBottomSheetDialogFragment
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The member's money from the profile menu against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MoneyJobsTest : StandInJobTest() {
    /**
     * A getter, so balance and transaction checks read the server's current values.
     */
    private val member: JsonObject get() = seed.getAsJsonArray("members")[0].asJsonObject

    /**
     * Runs before every test. The new account is appended with isDefault false, so the form still
     * opens on the seeded default and the sheet lists the new account second.
     */
    @Before
    fun secondAccount() {
        member.getAsJsonArray("bankAccounts").add(JsonObject().apply {
            addProperty("id", 2)
            addProperty("iban", "TR120001000000000000000123")
            addProperty("name", "Deniz Yılmaz Vadesiz")
            addProperty("logo", "")
            addProperty("isDefault", false)
        })
    }

    /**
     * Withdraw from the profile menu: the form shows the default account, its limit and the balance; the member picks
     * the other account in the sheet, types 100,50, confirms the request's message, and the balance is debited once.
     */
    @Test
    fun aWithdrawalToTheChosenAccountDebitsTheBalanceOnce() {
        logInThroughLoginScreen()
        val profile = Robolectric.buildActivity(ProfileMainActivity::class.java).setup().get()
        profile.binding.settingsItemThirteen.performClick()
        val intent = next(WithdrawActivity::class.java)
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java, intent).setup().get()
        val form = screen.viewModel.getDataCache()
        // hintText and valueText fill in once the server's limit and balance arrive. labelText
        // holds the chosen account's IBAN.
        settle { form.hintText != null && form.valueText != null }
        assertEquals("TR330006100519786457841326", form.labelText)

        // Tapping the header opens the account sheet. Idling lets the fragment transaction commit.
        screen.binding.headerLayout.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<WithdrawBottomSheetDialogFragment>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(com.belvavik.android.R.id.list_item_list)
        // Without measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Position 1 is the account added in secondAccount.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        clickable(row).performClick()
        // The form reloads its hint for the newly chosen account, so both must change before
        // typing.
        settle { form.labelText == "TR120001000000000000000123" && form.hintText != null }

        ShadowDialog.reset()
        // nameInput takes the whole part and phoneInput the fraction, so "100" and "50" make
        // 100,50.
        screen.binding.nameInput.setText("100")
        screen.binding.phoneInput.setText("50")
        screen.binding.secondaryButton.performClick()
        val confirm = settleDialog()
        assertTrue(confirm.findViewById<TextView>(android.R.id.message)!!.text.contains("TR120001000000000000000123"))
        // The first dialog only asks for confirmation. The balance is still untouched at 250.
        assertEquals(250.0, member.get("balance").asDouble, 0.001)
        ShadowDialog.reset()
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settleDialog()
        // 250 − 100.50 = 149.5, and exactly one WITHDRAW transaction shows that the request was
        // sent once.
        assertEquals(149.5, member.get("balance").asDouble, 0.001)
        assertEquals(1, member.getAsJsonArray("transactions").count { it.asJsonObject.get("type").asString == "WITHDRAW" })
    }

    /** A withdrawal above the balance is refused: the dialog tells the server's reason, and nothing is debited. */
    @Test
    fun aRefusedWithdrawalShowsTheServersReason() {
        val screen = withdrawFormOfTheMember()
        ShadowDialog.reset()
        // 900,00 is more than the 250 balance, so the server refuses it and its message is shown
        // as is.
        screen.binding.nameInput.setText("900")
        screen.binding.phoneInput.setText("00")
        screen.binding.secondaryButton.performClick()
        val refused = settleDialog()
        assertEquals("Bakiyeniz yetersiz.", refused.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(250.0, member.get("balance").asDouble, 0.001)
    }

    /** A withdrawal is sent once: confirming it again while the first is on its way sends nothing more. */
    @Test
    fun aSecondConfirmWhileTheWithdrawalIsPendingSendsNothing() {
        val screen = withdrawFormOfTheMember()
        // Calling withdraw twice before the first answer checks that the view model drops the
        // second request while one is pending.
        screen.viewModel.updateWithdrawAmount(20f)
        screen.viewModel.withdraw()
        screen.viewModel.withdraw()
        settle { screen.viewModel.getWithdrawResult().value != null }
        // Five rounds of real sleep plus looper idling leave about a second for a second request
        // to reach the server, had one been sent.
        repeat(5) {
            Thread.sleep(200)
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        }
        // 250 − 20 = 230. A second debit would leave 210.
        assertEquals(230.0, member.get("balance").asDouble, 0.001)
    }

    /** Deposit from the profile menu: the screen lists the banks (and their channels) money can be sent from. */
    @Test
    fun theDepositScreenListsTheBanksFromTheServer() {
        logInThroughLoginScreen()
        val profile = Robolectric.buildActivity(ProfileMainActivity::class.java).setup().get()
        profile.binding.settingsItemSix.performClick()
        val intent = next(DepositActivity::class.java)
        val screen = Robolectric.buildActivity(DepositActivity::class.java, intent).setup().get()
        settle { (screen.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        // One row per bank in seed, so the screen shows the server's full list.
        assertEquals(seed.getAsJsonArray("banks").size(), screen.binding.recyclerView.adapter!!.itemCount)
    }

    /** The member logged in through the login screen, and the withdraw form once it shows the limit and the balance. */
    private fun withdrawFormOfTheMember(): WithdrawActivity {
        logInThroughLoginScreen()
        // Started directly, without the menu, since these tests only need the form.
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        val form = screen.viewModel.getDataCache()
        settle { form.hintText != null && form.valueText != null }
        return screen
    }

    /** Logs in through the login screen, as the member does (it fills the app's member from the server). */
    private fun clickable(view: android.view.View): android.view.View =
        if (view.hasOnClickListeners() || view !is android.view.ViewGroup) view
        else (0 until view.childCount).map { clickable(view.getChildAt(it)) }.firstOrNull { it.hasOnClickListeners() } ?: view
}
