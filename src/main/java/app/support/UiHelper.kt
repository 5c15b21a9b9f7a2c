/*
 * Static UI helpers, reached from Java through @JvmStatic and from Kotlin through the extensions
 * at the end. Every helper resolves its context on each call through context(), so it follows
 * whichever activity is on top. When there is none, it does nothing or returns an empty value.
 * Launches made from the application context get FLAG_ACTIVITY_NEW_TASK. getDeviceId alone keeps
 * state, in the preferences.
 */
package app.support

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.support2.PreferencesHelper
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.base.ServiceErrorModel
import java.util.UUID

/**
 * Screen-independent UI actions. They work from the activity on top ([BelvavikApp.currentActivity])
 * and fall back to the application context where no activity is needed.
 */
object UiHelper {

    /**
     * Changing this key loses the stored id, so the next getDeviceId call derives and stores one
     * again.
     */
    private const val DEVICE_ID_KEY = "DEVICE_ID"

    /**
     * Read on every call rather than cached, so it always reflects BelvavikApp's current values.
     */
    private fun context(): Context? = BelvavikApp.currentActivity ?: BelvavikApp.appContext

    /**
     * Null only when neither an activity nor the application context is available; the bundle's
     * extras are copied into the intent.
     */
    private fun intentFor(cls: Class<*>, bundle: Bundle?): Intent? {
        val context = context() ?: return null
        val intent = Intent(context, cls)
        bundle?.let { intent.putExtras(it) }
        // Started from the application context there is no task to join.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    @JvmStatic
    fun startActivity(cls: Class<*>, bundle: Bundle?) {
        val intent = intentFor(cls, bundle) ?: return
        context()?.startActivity(intent)
    }

    /**
     * Brings [cls] to the top (an instance already in the task is reused and the screens above it
     * are closed); with [finishCaller] the screen that asked is closed too.
     */
    @JvmStatic
    fun startActivityWithFlags(cls: Class<*>, bundle: Bundle?, finishCaller: Boolean) {
        val intent = intentFor(cls, bundle) ?: return
        // With both flags, an instance already in the task receives the intent in onNewIntent
        // instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Read before the start, so finishCaller closes the screen that was on top when the call
        // was made.
        val caller = BelvavikApp.currentActivity
        context()?.startActivity(intent)
        if (finishCaller) caller?.finish()
    }

    /**
     * Same as startActivityWithFlags.
     */
    @JvmStatic
    fun openActivity(cls: Class<*>, bundle: Bundle?, finishCaller: Boolean) =
        startActivityWithFlags(cls, bundle, finishCaller)

    /** Opens [cls] above the current screen, which stays in the back stack. */
    @JvmStatic
    fun openWithBackStack(cls: Class<*>, bundle: Bundle?) = startActivity(cls, bundle)

    @JvmStatic
    fun getStringRes(id: Int): String = context()?.getString(id).orEmpty()

    @JvmStatic
    fun getFormattedString(id: Int, vararg args: Any?): String = context()?.getString(id, *args).orEmpty()

    /**
     * Returns 0 without a context, which as an ARGB colour is fully transparent.
     */
    @JvmStatic
    fun getColor(id: Int): Int = context()?.let { ContextCompat.getColor(it, id) } ?: 0

    /** Shows the service's message in a dialog on the current screen. */
    @JvmStatic
    fun showError(error: ServiceErrorModel?) {
        // A dialog needs an activity, so while the app is in the background the error is dropped.
        val activity = BelvavikApp.currentActivity ?: return
        // A null or empty message falls back to the fixed Turkish text.
        val message = error?.message?.takeIf { it.isNotEmpty() } ?: "Bilinmeyen bir hata oluştu."
        // runOnUiThread lets this be called from a worker thread while the dialog is still built
        // on the main thread.
        activity.runOnUiThread { DialogHelper.showDialog(activity, message = message) }
    }

    @JvmStatic
    fun handleServiceError(error: ServiceErrorModel?) = showError(error)

    @JvmStatic
    fun showToast(message: String?) {
        // Unlike showError, this does not switch threads, so the toast is made on the calling
        // thread. A null message shows an empty toast.
        val context = context() ?: return
        Toast.makeText(context, message.orEmpty(), Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showShortToast(activity: Activity, message: String?) {
        Toast.makeText(activity, message.orEmpty(), Toast.LENGTH_SHORT).show()
    }

    /** A toast at the top of the screen, [yOffsetDp] below its edge. */
    @JvmStatic
    fun showToastAt(message: String?, yOffsetDp: Int) {
        val context = context() ?: return
        val toast = Toast.makeText(context, message.orEmpty(), Toast.LENGTH_LONG)
        toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, dpToPx(yOffsetDp.toFloat()))
        toast.show()
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // Without a context the dp value is returned unchanged, as if the density were 1.
        val metrics = context()?.resources?.displayMetrics ?: return dp.toInt()
        // Truncated, not rounded: 10 dp at density 2.75 gives 27.5 and so 27.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }

    @JvmStatic
    fun getVersionCode(): Int {
        // Returns 0 when there is no context or the package lookup fails.
        val context = context() ?: return 0
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode holds versionCodeMajor in its upper 32 bits; toInt keeps the lower
            // 32, which are versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt()
            else @Suppress("DEPRECATION") info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }

    @JvmStatic
    fun getVersionName(): String {
        val context = context() ?: return ""
        return try {
            // versionName may be null, which becomes "".
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    @JvmStatic
    fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        // Uri.parse does not check the text. When no app can handle the intent, startActivity
        // throws ActivityNotFoundException, and it is not caught here.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val context = context() ?: return
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun dialPhone(number: String?) {
        if (number.isNullOrEmpty()) return
        // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
        // permission.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
        val context = context() ?: return
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun logVerbose(tag: String, message: String) {
        Log.v(tag, message)
    }

    /** True while no screen is shown (the app runs in the background). */
    @JvmStatic
    fun isContextNull(): Boolean = BelvavikApp.currentActivity == null

    @JvmStatic
    fun copyToClipboard(text: String?) {
        val context = context() ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // A null text copies an empty string; "text" is only the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text.orEmpty()))
    }

    /** Copies [text] and tells the user so. */
    @JvmStatic
    fun copyWithNotice(text: String?) {
        copyToClipboard(text)
        // The toast repeats the copied text after a fixed Turkish prefix.
        showToast("Kopyalandı: ${text.orEmpty()}")
    }

    /**
     * One id per installation: the stored one, else the device's Android id, else a random one;
     * whichever is chosen is stored so that it never changes afterwards.
     */
    @JvmStatic
    fun getDeviceId(context: Context, preferencesHelper: PreferencesHelper): String {
        // The empty default marks "not stored yet".
        val stored = preferencesHelper.getString(DEVICE_ID_KEY, "")
        if (stored.isNotEmpty()) return stored
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A missing or empty Android id falls back to a random UUID.
        val deviceId = androidId?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()
        // Stored before returning, so every later call returns at the stored check and the id
        // stays fixed even when it was random.
        preferencesHelper.putString(DEVICE_ID_KEY, deviceId)
        return deviceId
    }
}

fun Int.getStringRes(): String = UiHelper.getStringRes(this)

fun String?.dialPhone() = UiHelper.dialPhone(this)

/** Opens [T] with no arguments. */
inline fun <reified T : Activity> startActivityWithoutParams() = UiHelper.startActivity(T::class.java, null)

/**
 * Same as startActivityWithoutParams.
 */
inline fun <reified T : Activity> launchActivity() = UiHelper.startActivity(T::class.java, null)

fun String?.showToast() = UiHelper.showToast(this)
