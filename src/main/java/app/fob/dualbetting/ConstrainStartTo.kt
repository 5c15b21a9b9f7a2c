package app.fob.dualbetting

import kotlin.jvm.functions.Function1
import l1.e_2
import l1.f_2
import l1.s_2
import l1.u_2

/**
 * Same constraint steps as HorseConstraintsStart, except the first link goes to the supplied
 * anchor and runs last.
 */
class ConstrainStartTo(private val anchor: f_2) : Function1<e_2, Unit> {
    override fun invoke(constrainAs: e_2) {
        applyConstraints(constrainAs)
    }

    fun applyConstraints(constrainAs: e_2) {
        val dimension: s_2.b_2 = s_2.a_5
        constrainAs.k(dimension.b())
        constrainAs.j(dimension.d())
        u_2.a_2.a(constrainAs.g(), anchor.a(), 0.0f, 0.0f, 6, null)
    }
}
