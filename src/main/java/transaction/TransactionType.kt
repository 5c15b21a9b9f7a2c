/*
 * Enumerates the kinds of wallet transaction the history can show and groups them into sign and
 * bank lists.
 */
package transaction

enum class   TransactionType {
    TJK_PLAY,
    TJK_CANCEL,
    TJK_FAILED,
    TJK_PRIZE,
    TJK_WAGER_RETURN,
    WITHDRAW,
    INSTANT_WITHDRAW,
    DEPOSIT_MONEY,
    DEPOSIT_BELVAVIK_POINT,
    DEPOSIT_ATM,
    WITHDRAW_REJECT,
    WITHDRAW_SYSTEM_FAILURE,
    WITHDRAW_CANCEL,
    ADMIN_WITHDRAW,
    FAILED_EFT,
    CANCEL_DEPOSIT_MONEY,
    DBOX_DEBIT_MONEY,
    DBOX_CREDIT_MONEY,
    DBOX_CANCEL_BET,
    VIRTUAL_DEBIT_MONEY,
    VIRTUAL_CREDIT_MONEY,
    VIRTUAL_CANCEL_BET,
    LOTTERY_DEBIT_MONEY,
    LOTTERY_CREDIT_MONEY,
    LOTTERY_CANCEL_BET,
    RESERVATION_PLAY,
    RESERVATION_RETURN,
    RESERVATION_FAILED,
    RESERVATION_CANCEL;

    companion object {

        /**
         * Disjoint from negativeTypes; constants such as WITHDRAW_REJECT, FAILED_EFT, the
         * CANCEL_BET types and RESERVATION_RETURN appear in neither list.
         */
        val positiveTypes = listOf(
            DEPOSIT_MONEY,
            DEPOSIT_BELVAVIK_POINT,
            DEPOSIT_ATM,
            TJK_CANCEL,
            TJK_FAILED,
            TJK_PRIZE,
            TJK_WAGER_RETURN,
            VIRTUAL_CREDIT_MONEY,
            DBOX_CREDIT_MONEY,
            LOTTERY_CREDIT_MONEY
        )

        /**
         * Every debit-style constant listed here is absent from positiveTypes, so no type falls in
         * both.
         */
        val negativeTypes = listOf(
            WITHDRAW,
            INSTANT_WITHDRAW,
            ADMIN_WITHDRAW,
            TJK_PLAY,
            VIRTUAL_DEBIT_MONEY,
            DBOX_DEBIT_MONEY,
            LOTTERY_DEBIT_MONEY,
            RESERVATION_PLAY
        )

        /**
         * A subset of positiveTypes restricted to the two money deposit types.
         */
        val positiveBankTypes = listOf(
            DEPOSIT_MONEY,
            DEPOSIT_ATM
        )

        /**
         * A subset of negativeTypes holding only WITHDRAW.
         */
        val negativeBankTypes = listOf(
            WITHDRAW
        )
    }
}
