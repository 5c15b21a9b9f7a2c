/*
 * True for IKILI_BAHIS (2 columns, 1 race), but false for CIFTE_BAHIS (2 columns, 2 races).
 */
package betting

fun BetType.hasMoreColumnsThanRaces() = columnCount > raceCount
