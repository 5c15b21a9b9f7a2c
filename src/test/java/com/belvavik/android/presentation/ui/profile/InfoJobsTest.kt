package com.belvavik.android.presentation.ui.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.contract.ContractViewModel
import app.databinding.ActionBarBinding
import app.databinding.ConsentFormBaseBinding
import app.databinding.HeaderItemBinding
import app.databinding.JalveDorItemBinding
import app.databinding.ListItemBinding
import app.databinding.RelativeImagesBinding
import app.databinding.ToolbarBinding
import app.di.StringRes
import app.util2.TextUtils2
import com.belvavik.android.BelvavikApp
import com.belvavik.android.R
import com.belvavik.android.StandInJobTest
import com.belvavik.android.presentation.ui.authentication.register.contract.ContractActivity
import com.belvavik.android.presentation.ui.profile.aboutus.AboutUsActivity
import com.belvavik.android.presentation.ui.profile.contact.ContactActivity
import com.belvavik.android.presentation.ui.profile.help.HelpWebViewActivity
import com.belvavik.android.presentation.ui.profile.messages.MessagesActivity
import com.belvavik.android.presentation.ui.profile.responsiblebetting.ResponsibleBettingActivity
import com.belvavik.android.presentation.views.MCheckBox
import com.google.gson.JsonObject
import dialogs.ConsentDialog
import dialogs.ContractDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import resources.Strings

/** The account area's information jobs against the stand-in server: contracts and consents, messages, about us, help, contact. */
@RunWith(RobolectricTestRunner::class)
class InfoJobsTest : StandInJobTest() {
    @get:Rule val compose = createEmptyComposeRule()
    private val member: JsonObject get() = seed.getAsJsonArray("members")[0].asJsonObject
    private val accepted: JsonObject get() = member.getAsJsonObject("acceptedContracts")

    /**
     * New membership and personal-data contracts are out: logging in, the member gets the contract dialog, opens the
     * personal-data text from the server, ticks and accepts; the server records both versions and the login goes on.
     */
    @Test
    fun aNewContractIsShownAndAcceptedOnLogIn() {
        seed.getAsJsonObject("contracts").getAsJsonObject("user").addProperty("version", "4")
        seed.getAsJsonObject("contracts").getAsJsonObject("personal").addProperty("version", "3")
        ShadowDialog.reset()
        val login = submitLogIn()
        val dialog = settleOn { ShadowDialog.getLatestDialog() as? ContractDialog }
        val form = contentBinding<JalveDorItemBinding>(dialog)
        val contracts = ViewModelProvider(login)[ContractViewModel::class.java]
        settle { contracts.getPersonalContracts().value != null && contracts.getAcceptedContracts().value != null }
        val label = form.checkBox.label()
        (label.text as Spanned).getSpans(0, label.text.length, ClickableSpan::class.java).single().onClick(label)
        val contract = Robolectric.buildActivity(ContractActivity::class.java, next(ContractActivity::class.java)).setup().get()
        assertEquals(html(contractText("personal")), (contract.binding as ToolbarBinding).titleText.text.toString())

        assertFalse(form.submitButton.isEnabled)
        tick(form.checkBox)
        assertTrue(form.submitButton.isEnabled)
        form.submitButton.performClick()
        settle { login.isFinishing }
        assertEquals("4", accepted.get("user").asString)
        assertEquals("3", accepted.get("personal").asString)
        assertNotNull(BelvavikApp.member?.userInfo)
    }

    /**
     * A new consent text is out: logging in, the member reads it, gives it and also takes commercial messages (not
     * taken before); the server records both.
     */
    @Test
    fun aNewConsentIsGivenOnLogIn() {
        seed.getAsJsonObject("contracts").getAsJsonObject("consent").addProperty("version", "6")
        accepted.remove("commercial")
        ShadowDialog.reset()
        val login = submitLogIn()
        val dialog = settleOn { ShadowDialog.getLatestDialog() as? ConsentDialog }
        val form = contentBinding<ConsentFormBaseBinding>(dialog)
        val contracts = ViewModelProvider(login)[ContractViewModel::class.java]
        settle { contracts.getLatestContracts().value != null && contracts.getPendingContracts().value != null }
        form.firstCheckBox.label().performClick()
        val consent = Robolectric.buildActivity(ContractActivity::class.java, next(ContractActivity::class.java)).setup().get()
        assertEquals(html(contractText("consent")), (consent.binding as ToolbarBinding).titleText.text.toString())

        tick(form.firstCheckBox)
        tick(form.secondCheckBox)
        form.submitButton.performClick()
        settle { login.isFinishing }
        assertEquals("6", accepted.get("consent").asString)
        assertEquals("4", accepted.get("commercial").asString)
    }

    /**
     * The inbox lists the member's messages from the server; opening the unread one marks it read on the server and
     * shows its replies (a link after a paragraph break too); the member's vote on it is saved on the server and thanked.
     */
    @Test
    fun anOpenedMessageIsReadShowsItsRepliesAndTakesAVote() {
        val link = message(11).getAsJsonArray("replies")[0].deepCopy().asJsonObject
        link.addProperty("i", 112)
        link.addProperty("c", "<p>Sorularınız için:</p><p>Yardım: https://www.racing-app.example/yardim</p>")
        message(11).getAsJsonArray("replies").add(link)
        logInThroughLoginScreen()
        val inbox = Robolectric.buildActivity(MessagesActivity::class.java).setup().get()
        val list = inbox.binding.recyclerView
        settle { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }
        assertTrue(inbox.binding.hintText.isVisible)
        // While the list rebinds the row it has no holder for a moment: the waits look again.
        val shown = { list.findViewHolderForAdapterPosition(0)?.let { ListItemBinding.bind(it.itemView) } }
        val row = { shown()!! }
        assertEquals("Hoş geldiniz", row().textView2.text.toString())

        row().topPressView.performClick()
        settle { (shown()?.longPressView?.childCount ?: 0) > 0 }
        assertTrue(message(11).get("ir").asBoolean)
        assertTrue(texts(row().longPressView).contains("Üyeliğiniz başladı, iyi eğlenceler."))
        assertTrue(texts(row().longPressView).any { it.startsWith("Sorularınız için:") && it.endsWith("/yardim") })
        assertFalse(inbox.binding.hintText.isVisible)

        RelativeImagesBinding.bind(row().longPressView.getChildAt(row().longPressView.childCount - 1)).imageFour.performClick()
        settle { shown()?.longPressView?.let { RelativeImagesBinding.bind(it.getChildAt(it.childCount - 1)).container.isVisible } == true }
        assertEquals("SMILE", message(11).get("vote").asString)
        assertTrue(texts(row().longPressView).contains(app.getString(StringRes.voteSuccess)))
    }

    /**
     * From the profile menu: about us shows the site's texts; responsible betting shows its text with the contact
     * link, which opens the contact form; help loads its page for the member, under its title.
     */
    @Test
    fun aboutUsResponsibleBettingAndHelpShowTheirPages() {
        logInThroughLoginScreen()
        profile().binding.settingsItemTwo.performClick()
        Robolectric.buildActivity(AboutUsActivity::class.java, next(AboutUsActivity::class.java)).setup()
        compose.onNodeWithText(app.getString(StringRes.aboutUsHeading)).assertExists()
        compose.onNodeWithText(app.getString(StringRes.firstSectionContent)).assertExists()

        profile().binding.settingsItemEleven.performClick()
        val betting = Robolectric.buildActivity(ResponsibleBettingActivity::class.java, next(ResponsibleBettingActivity::class.java)).setup().get()
        val text = ActionBarBinding.bind(betting.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).titleText
        assertEquals(app.getString(Strings.responsibleBettingText), text.text.toString())
        val link = text.text.indexOf(app.getString(Strings.contactLinkText))
        (text.text as Spanned).getSpans(link, link, ClickableSpan::class.java).single().onClick(text)
        next(ContactActivity::class.java)

        profile().binding.settingsItemSeven.performClick()
        val help = Robolectric.buildActivity(HelpWebViewActivity::class.java, next(HelpWebViewActivity::class.java)).setup().get()
        assertEquals("https://www.racing.example/help-webview?fromApp=true&c=ANDROID&token=${BelvavikApp.authToken?.accessToken}",
            shadowOf(help.binding.webView).lastLoadedUrl)
        assertTrue(texts(help.binding.toolbar).contains(app.getString(R.string.help)))
    }

    /**
     * The contact form from the profile menu: the site's form page loads for the member (app query and token); an
     * image the page asks for is picked from the device's images and handed to the page.
     */
    @Test
    fun theContactFormLoadsForTheMemberAndTakesAnImage() {
        logInThroughLoginScreen()
        profile().binding.settingsItemFive.performClick()
        val contact = Robolectric.buildActivity(ContactActivity::class.java, next(ContactActivity::class.java)).setup().get()
        val page = shadowOf(contact.binding.webView)
        assertEquals("https://www.racetrack.example/bize-yazin-webview?fromApp=true&c=ANDROID&token=${BelvavikApp.authToken?.accessToken}",
            page.lastLoadedUrl)

        var handed: List<Uri>? = null
        assertTrue(page.webChromeClient.onShowFileChooser(contact.binding.webView, { handed = it.toList() }, null))
        val chooser = shadowOf(contact).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        assertEquals("image/*", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.type)
        val image = Uri.parse("content://media/external/images/media/7")
        shadowOf(contact).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(image))
        assertEquals(listOf(image), handed)
    }

    private fun profile() = Robolectric.buildActivity(ProfileMainActivity::class.java).setup().get()

    private fun message(id: Long): JsonObject = member.getAsJsonArray("messages").map { it.asJsonObject }.single { it.get("i").asLong == id }

    /** Every text shown under [view]. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Logs in through the login screen, as the member does. */

    private fun contractText(kind: String): String = seed.getAsJsonObject("contracts").getAsJsonObject(kind).run {
        (get("contract") ?: get("content")).asString
    }

    private fun html(text: String) = TextUtils2.toHtmlSpanned(text).toString()

    private fun MCheckBox.label() = DataBindingUtil.getBinding<HeaderItemBinding>(getChildAt(0))!!.label

    /** The member's tap on a check box's icon. */
    private fun tick(checkBox: MCheckBox) {
        DataBindingUtil.getBinding<HeaderItemBinding>(checkBox.getChildAt(0))!!.icon.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun <B : ViewDataBinding> contentBinding(dialog: android.app.Dialog): B =
        DataBindingUtil.getBinding(dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    private fun <T : Any> settleOn(found: () -> T?): T {
        var value: T? = null
        settle { value = found(); value != null }
        return value!!
    }
}
