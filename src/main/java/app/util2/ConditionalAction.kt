package app.util2

class ConditionalAction(val condition: Boolean, val onTrue: () -> Unit) {
    /**
     * Executes [onTrue] if the [condition] is true, otherwise [onFalse].
     *
     * @param onFalse A lambda expression to be invoked when the [condition] is false.
     */
    fun invokeIfNull(onFalse: () -> Unit) {
        // Runs exactly one of the two blocks, based on the condition captured when the object was
        // created.
        if(condition) {
            this.onTrue.invoke()
        } else {
            onFalse.invoke()
        }

    }
}
