package app.util2

object ObjectExtensions {
    /**
     * Works similar to let but also takes a default value that is returned if the object is null.
     *
     * @param T The type of the object to be processed.
     * @param R The return type of the transform block.
     * @param onDefault The value to return if the object is null.
     * @param transform The block to execute if the object is not null.
     * @return The result of the `transform` block if the object is not null, otherwise [onDefault].
     */
    fun <T, R> T?.letOrElse(
        onDefault: R,
        transform: (T) -> R
    ): R {
        // Unlike let with ?:, a transform that returns null is returned as it is and does not fall
        // back to onDefault.
        return if (this != null) transform(this) else onDefault
    }

    /**
     * Creates a [ConditionalAction] that runs [action] when [onCondition] is true.
     *
     * @param onCondition The boolean to check if action to be invoked.
     * @param action The block to execute if the onCondition is true.
     */
    fun createConditionalAction(onCondition: Boolean, action: () -> Unit): ConditionalAction {
        return ConditionalAction(onCondition, action)
    }

    fun <T> createResolver(onCondition: Boolean, value: T): UpdateMessageResolver {
        return UpdateMessageResolver(onCondition, value)
    }

    /**
     * Picks [value] when [onCondition] is true; [Choice.orElse] gives its argument otherwise, as in
     * `pick(showFobBook, R.string.open_fob_book).orElse(R.string.back_to_coupon_detail)`.
     */
    fun <T> pick(onCondition: Boolean, value: T): Choice<T> = Choice(onCondition, value)

    class Choice<T>(private val onCondition: Boolean, private val value: T) {
        fun orElse(other: T): T = if (onCondition) value else other
    }

}
