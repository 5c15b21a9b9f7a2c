package app.fob.dualbetting


/**
 * Izgaradaki her öğe için içerik türü: yok (null).
 */
object NullKeyFunction : Function1<Any?, Void?> {
    /**
     * Returns null whatever the item is, so every grid cell reports the same null content type.
     */
    override fun invoke(item: Any?): Void? = null
}
