package app.fob.dualbetting

import kotlin.jvm.functions.Function1
import l1.e_2
import l1.s_2
import l1.u_2

object HorseConstraintsStart : Function1<e_2, Unit> {
    override fun invoke(constrainAs: e_2) {
        applyConstraints(constrainAs)
    }

    /**
     * Same steps as the other constraint lambdas, but with no external anchor; the first link uses
     * values taken from constrainAs itself.
     */
    fun applyConstraints(constrainAs: e_2) {
        u_2.a_2.a(constrainAs.g(), constrainAs.e().e(), 0.0f, 0.0f, 6, null)
        val dimension: s_2.b_2 = s_2.a_5
        constrainAs.k(dimension.b())
        constrainAs.j(dimension.d())
    }
}
