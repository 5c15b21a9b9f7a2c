package inputlayout

import E0.A_2
import E0.B_2
import E0.P_2
import E0.U_2
import E0.V_2
import E0.p_2
import E0.r_2
import K0.m_2
import K0.w0_2
import K0.x0_2
import g1.t_2
import q0.c_2
import q0.q_2
import r0.g_2
import z.E_2

internal abstract class FocusablePointerNode(
    var condition: () -> Boolean
) : m_2(), x0_2, c_2 {

    /**
     * Set only from focus changes; while true, every down is handled on the Initial pass.
     */
    private var focused = false
    private val delegate: V_2 = U1(U_2.a {
        // one block per gesture, from the first down until all pointers are lifted
        z.p_2.c(this) {
            val down = E_2.d(this, true, r_2.Initial)

            // only continue for the accepted pointer types
            if (!P_2.g(down.n(), P_2.a.c()) && !P_2.g(down.n(), P_2.a.a())) {
                return@c
            }

            // while unfocused, a down outside the bounds is only observed on the Main pass
            val pass = if (focused || (g_2.m(down.h()) >= 0f && g_2.m(down.h()) < t_2.g(a()) &&
                    g_2.n(down.h()) >= 0f && g_2.n(down.h()) < t_2.f(a()))
            ) {
                r_2.Initial
            } else {
                r_2.Main
            }

            // wait until the pointer passes touch slop before the long-press timeout
            var up: B_2? = null
            while (true) {
                val event = j0(pass)
                val change = event.c().firstOrNull { pointerInputChange: B_2 ->
                    !pointerInputChange.p() && A_2.d(
                        pointerInputChange.f(),
                        down.f()
                    ) && pointerInputChange.i()
                }
                // With no matching change, or once the time since the down reaches
                // viewConfiguration.c(), the gesture is left unclaimed and up stays null.
                if (change == null || change.o() - down.o() >= viewConfiguration.c()) {
                    break
                }
                if (g_2.k(g_2.q(change.h(), down.h())) > viewConfiguration.d()) {
                    up = change
                    break
                }
            }

            // once slop is exceeded and the condition holds, consume the pointer until it is lifted
            if (up != null && condition()) {
                up.a()
                var pointerEvent = j0(r_2.Initial)
                while (true) {
                    // Uses the same filter as the slop loop; the drag ends once no change matches
                    // the down.
                    val dragEvent = pointerEvent.c().firstOrNull { pointerInputChange: B_2 ->
                        !pointerInputChange.p() && A_2.d(
                            pointerInputChange.f(),
                            down.f()
                        ) && pointerInputChange.i()
                    }

                    if (dragEvent != null) {
                        dragEvent.a()
                        pointerEvent =
                            j0(r_2.Initial)
                    } else {
                        break
                    }
                }
            }
        }
    })

    override fun b0(
        pointerEvent: p_2,
        pass: r_2,
        bounds: Long
    ) = delegate.b0(pointerEvent, pass, bounds)

    override fun l0(focusState: q_2) {
        focused = focusState.isFocused
    }

    override fun p0() = delegate.p0()

    override fun v0() = w0_2.a(this)

    override fun z0() = w0_2.b(this)

    override fun i1() = w0_2.c(this)
}
