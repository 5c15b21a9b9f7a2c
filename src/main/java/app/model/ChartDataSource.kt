package app.model

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import coil3.size.SizeResolver
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import app.state.toSize

/** Layout modifier that publishes the constraints of each measure pass and resolves the size from the first non-zero ones. */
class ChartDataSource : SizeResolver, LayoutModifier {

    /**
     * A replay of one with drop-oldest means tryEmit always succeeds and only the latest
     * constraints are kept.
     */
    private val updates = MutableSharedFlow<Constraints>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    fun drawFrame(d: Placeable, a: Placeable.PlacementScope) {
        a.run { d.place(0, 0) }
    }
    override fun MeasureScope.measure(g: Measurable, l: Constraints): MeasureResult {


        updates.tryEmit(l)

        return g.measure(l).run {
            layout(
                width,
                height,
            ) { drawFrame(this@run, this) }
        }

    }

    /**
     * Suspends until constraints arrive that are not zero. A value already replayed counts
     * too.
     */
    override suspend fun size() = updates.first { !it.isZero }.toSize()


}
