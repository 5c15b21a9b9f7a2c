package app.fob.dualbetting

import kotlin.jvm.functions.Function1
import l1.e_2
import l1.f_2
import l1.s_2
import l1.u_2

class ConstrainTopToBottom(private val anchor: f_2) : Function1<e_2, Unit> {
    override fun invoke(constrainAs: e_2) {
        applyConstraints(constrainAs)
    }

    /**
     * Both vertical links go to the same anchor, in this order; the dimension set last differs
     * from the start-only variants.
     */
    fun applyConstraints(constrainAs: e_2) {
        u_2.a_2.a(constrainAs.g(), anchor.e(), 0.0f, 0.0f, 6, null)
        u_2.a_2.a(constrainAs.b(), anchor.a(), 0.0f, 0.0f, 6, null)
        constrainAs.j(s_2.a_5.a())
    }
}
