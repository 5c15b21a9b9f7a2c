/*
 * A non-cancellable loading dialog on a transparent window, showing a loading image and a label.
 * show() resets the label to the loading string each time, and showMessage replaces that text and
 * makes the label visible. showMessage needs onCreate to have run first, because binding is
 * lateinit.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import app.databinding.IconTextBinding2
import app.di.DrawableRes
import app.di.StringRes
import app.util2.loadResourceInto

class MessageDialog2(
    activity: Activity,
    private val showImage: Boolean = false,
) : Dialog(activity) {
    private lateinit var binding: IconTextBinding2

    fun showMessage(message: String) {
        binding.labelText.visibility = View.VISIBLE
        binding.labelText.text = message
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = IconTextBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)
        // The label's starting visibility follows showImage, but showMessage makes it visible
        // either way.
        binding.labelText.visibility = if (showImage) View.VISIBLE else View.GONE
        binding.iconImage.loadResourceInto(DrawableRes.loadingImage)
    }

    override fun show() {
        super.show()
        // This is set after super.show(), which runs onCreate on the first show, so binding is
        // initialized by then.
        binding.labelText.text = context.getString(StringRes.loadingMessage)
    }
}
