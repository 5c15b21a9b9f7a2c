/*
 * Groups TransactionType values into filter categories, each carrying a title resource id and the
 * list of types it covers. The entries snapshot is built in a static block, which runs after every
 * constant is constructed, so values() is complete. getEntries exposes that snapshot in
 * declaration order, from ALL through BANK.
 */
package transaction;

import app.di.ResourceIdsE;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TransactionTypeFilter {
    /**
     * ALL stores an empty list, so a contains test against its types matches nothing. It does not
     * enumerate every type; any treatment as "no restriction" must come from the caller.
     */
    ALL(ResourceIdsE.all, CollectionsKt.emptyList()),
    TJK(ResourceIdsE.tjk, CollectionsKt.listOf(
            TransactionType.TJK_PLAY,
            TransactionType.TJK_CANCEL,
            TransactionType.TJK_FAILED,
            TransactionType.TJK_PRIZE,
            TransactionType.TJK_WAGER_RETURN)),
    DBOX(ResourceIdsE.dbox, CollectionsKt.listOf(
            TransactionType.DBOX_DEBIT_MONEY,
            TransactionType.DBOX_CREDIT_MONEY,
            TransactionType.DBOX_CANCEL_BET)),
    VIRTUAL_GAMES(ResourceIdsE.virtual_games, CollectionsKt.listOf(
            TransactionType.VIRTUAL_DEBIT_MONEY,
            TransactionType.VIRTUAL_CREDIT_MONEY,
            TransactionType.VIRTUAL_CANCEL_BET)),
    LOTTERY(ResourceIdsE.lottery, CollectionsKt.listOf(
            TransactionType.LOTTERY_CANCEL_BET,
            TransactionType.LOTTERY_CREDIT_MONEY,
            TransactionType.LOTTERY_DEBIT_MONEY)),
    /**
     * The only single-type category.
     */
    BELVAVIK_POINT(ResourceIdsE.points, CollectionsKt.listOf(TransactionType.DEPOSIT_BELVAVIK_POINT)),
    /**
     * Covers money movement to and from the account, including the reject, system-failure, cancel,
     * failed-EFT and admin variants of deposits and withdrawals.
     */
    BANK(ResourceIdsE.bank, CollectionsKt.listOf(
            TransactionType.DEPOSIT_MONEY,
            TransactionType.DEPOSIT_ATM,
            TransactionType.WITHDRAW,
            TransactionType.INSTANT_WITHDRAW,
            TransactionType.WITHDRAW_REJECT,
            TransactionType.WITHDRAW_SYSTEM_FAILURE,
            TransactionType.WITHDRAW_CANCEL,
            TransactionType.CANCEL_DEPOSIT_MONEY,
            TransactionType.FAILED_EFT,
            TransactionType.ADMIN_WITHDRAW));

    private static final EnumEntries entries;
    private final int title;
    private final List<TransactionType> types;

    static {
        TransactionTypeFilter[] values = values();
        entries = EnumEntriesKt.enumEntries(values);
    }

    TransactionTypeFilter(int title, List<TransactionType> types) {
        this.title = title;
        this.types = types;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getTitle() {
        return this.title;
    }

    /**
     * Returns the list stored at construction, not a copy; callers share it across every use of
     * the constant.
     */
    public final List<TransactionType> getTypes() {
        return this.types;
    }
}
