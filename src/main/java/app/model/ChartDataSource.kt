package app.model

import A4.j_2
import I0.A_2
import I0.G_2
import I0.K_2
import I0.L_2
import I0.M_2
import I0.d0_2
import g1.b_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import app.state.h_2

/** Layout modifier that publishes the constraints of each measure pass and resolves the size from the first non-zero ones. */
class ChartDataSource : j_2, A_2 {

    /**
     * A replay of one with drop-oldest means tryEmit always succeeds and only the latest
     * constraints are kept.
     */
    private val updates = MutableSharedFlow<b_2>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    fun drawFrame(d: d0_2, a: d0_2.a_2) {
        d0_2.a_2.h(a, d, 0, 0, 0f, 4, null)
    }
    override fun c(m: M_2, g: G_2, l: Long): K_2 {


        updates.tryEmit(b_2.a(l))

        return g.Z(l).run {
            L_2.b(
                m,
                G0(),
                u0(),
                null,
                { a: d0_2.a_2 -> drawFrame(this, a) },
                4,
                null,
            )
        }

    }

    /**
     * Suspends until constraints arrive whose r() fails b_2.p. A value already replayed counts
     * too.
     */
    override suspend fun b() = h_2.q(updates.first { !b_2.p(it.r()) }.r())


}
