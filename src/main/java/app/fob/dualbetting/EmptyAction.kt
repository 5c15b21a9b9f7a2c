/*
 * Callback that does nothing, for places that require a no-argument action.
 */
package app.fob.dualbetting


object EmptyAction : Function0<Unit> {

    override fun invoke() {
        noOp()
    }

    fun noOp() {}
}
