/*
 * Immutable result holding a bet count and a ticket cost, compared by value on both fields.
 */
package com.belvavik.android.models.tjk;

public final class JalvedorCalculation {

    public static final int $stable = 0;
    private final long betCount;
    private final double ticketCost;

    public JalvedorCalculation(long betCount, double ticketCost) {
        this.betCount = betCount;
        this.ticketCost = ticketCost;
    }

    public final long getBetCount() {
        return this.betCount;
    }

    public final double getTicketCost() {
        return this.ticketCost;
    }

    public int hashCode() {
        // For betCount 2, Long.hashCode(2) is 2, and times 31 that gives 62, which is added to the
        // cost's Double.hashCode.
        return Double.hashCode(this.ticketCost) + (Long.hashCode(this.betCount) * 31);
    }

    public String toString() {
        return "JalvedorCalculation(betCount=" + this.betCount + ", ticketCost=" + this.ticketCost + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JalvedorCalculation)) {
            return false;
        }
        JalvedorCalculation jalvedorCalculation = (JalvedorCalculation) other;
        if (this.betCount != jalvedorCalculation.betCount) {
            return false;
        }
        // Double.compare is used instead of == so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps equals consistent with Double.hashCode.
        return Double.compare(this.ticketCost, jalvedorCalculation.ticketCost) == 0;
    }
}
