/*
 * Finds the last scrollable entry in the semantics tree and offers it to Android scroll capture as
 * a ScrollCaptureTarget. The controller also keeps a Compose flag that is true while a capture
 * runs. Entries are gathered from the root node through Adder, then sorted by top and then by
 * bottom. The chosen entry's scrollable, its bounds and a scope on the given context go to a
 * DialogHelper. The controller passes itself as the DialogHelper.Creator, so onCaptureStart and
 * onCaptureEnd set the flag.
 */
package app.lanrevan

import android.graphics.Point
import android.os.Build
import android.view.ScrollCaptureTarget
import android.view.View
import androidx.annotation.RequiresApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.mutableStateOf
import java.util.function.Consumer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

@RequiresApi(Build.VERSION_CODES.S)
public class LanreVanController : DialogHelper.Creator {

  /**
   * Because this is Compose state, composables that read it recompose when capture starts or ends.
   */
  @JvmField
  @RequiresApi(Build.VERSION_CODES.S)
  public val capturing: MutableState<Boolean> = mutableStateOf(false)

  @RequiresApi(Build.VERSION_CODES.S)
  public override fun onCaptureStart() {
    setCapturing(true)
  }

  @RequiresApi(Build.VERSION_CODES.S)
  public override fun onCaptureEnd() {
    setCapturing(false)
  }

  @RequiresApi(Build.VERSION_CODES.S)
  public fun getCapturing(): Boolean = capturing.value

  @RequiresApi(Build.VERSION_CODES.S)
  public fun createLanreVanTarget(
    view: View,
    semanticsOwner: SemanticsOwner,
    context: CoroutineContext,
    consumer: Consumer<ScrollCaptureTarget>,
  ) {
    val matches: MutableVector<ScrollEntry> = MutableVector<ScrollEntry>(16)

    // Adder appends each entry that collectAll passes to it into matches.
    semanticsOwner.rootNode.collectAll(Adder(matches))

    // Sorts by top ascending, then by bottom. With tops of 0 and 100, the entry with top 100 ends
    // up last and is chosen.
    matches.sortWith(compareBy(
      TopKey,
      BottomKey,
    ))

    // After sorting, the last entry is the one offered as capture target.
    val entry = if (matches.isEmpty()) {
      null
    } else {
      matches[matches.size - 1]
    }
    // With no entries the consumer is never called, so no target is offered.
    if (entry == null) return

    val lanreVanCallback =
      DialogHelper(
        entry.scrollable(),
        entry.bounds(),
        CoroutineScope(context),
        this,
      )
        .asLanreVanCallback()
    // The target's rect is the entry's frame in global coordinates, and its point is the unpacked
    // offset of the entry's bounds.
    val lanreVanTarget = LanreVanTargetFactory.create(
      view,
      toAndroidRect(entry.rect().frameToGlobalRect().toRect()),
      Point(
        entry.bounds().packedOffset().unpackX(),
        entry.bounds().packedOffset().unpackY(),
      ),
      lanreVanCallback,
    )
    lanreVanTarget.scrollBounds = toAndroidRect(entry.bounds())
    consumer.accept(lanreVanTarget)
  }

  @RequiresApi(Build.VERSION_CODES.S)
  public fun setCapturing(value: Boolean) {
    capturing.value = value
  }
}
