package app.fob.dualbetting

import kotlin.jvm.functions.Function1
import l1.e_2
import l1.f_2
import l1.s_2
import l1.u_2
import l1.z_2

class ConstrainCenterStartEnd(private val anchor: f_2) : Function1<e_2, Unit> {
    override fun invoke(constrainAs: e_2) {
        applyConstraints(constrainAs)
    }

    /**
     * Three links in order: one from constrainAs's own values, one through z_2, and one to the
     * supplied anchor, then a single dimension call.
     */
    fun applyConstraints(constrainAs: e_2) {
        u_2.a_2.a(constrainAs.g(), constrainAs.e().e(), 0.0f, 0.0f, 6, null)
        z_2.a_2.a(constrainAs.c(), constrainAs.e().b(), 0.0f, 0.0f, 6, null)
        u_2.a_2.a(constrainAs.b(), anchor.a(), 0.0f, 0.0f, 6, null)
        constrainAs.j(s_2.a_5.a())
    }
}
