/*
 * Builds a tab for one race whose view is a single inflated text frame, tagged with the race
 * number and recoloured when its selection changes.
 */
package app.gallop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.FrameTextBinding2
import app.di.ColorRes
import app.di.DrawableRes
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.BaseActivity
import com.belvavik.android.presentation.views.tablayout.base.TabItem

class RaceTabItem(private val raceNo: Int, private val title: String) : com.google.android.material.tabs.TabLayout.Tab(), TabItem {

  /**
   * Construction needs a current activity. The binding is inflated once and reused by createView,
   * applyTabState and bindView.
   */
  private val context: BaseActivity = BelvavikApp.currentActivity!!
  private val binding = FrameTextBinding2.inflate(LayoutInflater.from(context))

  override fun getTag(): Any = raceNo

  override fun createView(): View {
    return binding.root
  }

  /**
   * Selected tabs get the selected text colour and background, others the unselected pair; a null
   * view leaves the binding unchanged.
   */
  override fun applyTabState(context: Context, selected: Boolean, view: View?) {
    if (view == null) return
    val textColor = if (selected) ContextCompat.getColor(context,
        ColorRes.tabTextSelected) else ContextCompat.getColor(context,
        ColorRes.tabTextUnselected)
    val drawableResId = if (selected) DrawableRes.tabBackgroundSelected else DrawableRes.tabBackgroundUnselected
    binding.root.setBackgroundResource(drawableResId)
    binding.text.setTextColor(textColor)
  }

  override fun getTitle(): String = title

  override fun bindView(tabView: View?, title: String?) {
    // Shows the title given at construction rather than the argument.
    binding.text.text = this.title
  }
}
