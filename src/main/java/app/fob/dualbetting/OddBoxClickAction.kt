/*
 * Binds one odd box model to the shared onClick, so each cell's click passes its own model.
 */
package app.fob.dualbetting

import com.belvavik.android.models.fob.FobOddBoxModel

class OddBoxClickAction(
    private val onClick: (FobOddBoxModel) -> Unit,
    private val model: FobOddBoxModel,
) : Function0<Unit> {
    override fun invoke() {
        invokeClick()
    }

    fun invokeClick() {
        onClick(model)
    }
}
