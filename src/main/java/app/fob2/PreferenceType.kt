/*
 * Lists the FOB tutorials and the preference key each one is stored under.
 */
package app.fob2

/**
 * The tutorials of the FOB screens. Each is shown until its flag under [preferenceKey] is set in
 * the preferences; FobBetViewModel.findFirstUnsetType picks the first unseen in this order.
 */
enum class PreferenceType(val preferenceKey: String) {
    /**
     * Keys are separate strings, so a renamed constant keeps its stored flag if its key stays.
     */
    SHOW_FOB_TUTORIAL("SHOW_FOB_TUTORIAL"),
    SHOW_FOB_RESERVED_COUPON_TUTORIAL("SHOW_FOB_RESERVED_COUPON_TUTORIAL"),
}
