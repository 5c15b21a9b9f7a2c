/*
 * Tests SimpleArrayMap against colliding and null keys. Twenty-one string keys are inserted in
 * descending order so that each insert shifts the sorted hash array as it grows. Two keys share
 * one hash and must be told apart by equals, and null and Integer 0 are added on top.
 */
package app.collection

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The array map's lookup rules: keys found through their sorted hash runs, null keys, equality with maps. */
class SimpleArrayMapTest {
    /** Two keys with the same hash code. */
    private class Key(val name: String) {
        /**
         * A constant hash forces both keys into one run of equal hashes, so lookup has to scan
         * that run with equals.
         */
        override fun hashCode() = 7
        override fun equals(other: Any?) = other is Key && other.name == name
    }

    @Test
    fun keysSharingAHashAndTheNullKeyAreEachFound() {
        val map = SimpleArrayMap()
        // Growing past 4 and 8 entries moves the sorted hashes that the search runs over.
        for (i in 20 downTo 0) map.put("k$i", i)
        map.put(Key("a"), "a")
        map.put(Key("b"), "b")
        map.put(null, "none")
        map.put(0, "zero hash")

        for (i in 0..20) assertEquals(i, map.get2("k$i"))
        assertEquals("a", map.get2(Key("a")))
        assertEquals("b", map.get2(Key("b")))
        assertEquals("none", map.get2(null))
        assertEquals("zero hash", map.get2(0))
        assertNull(map.get2(Key("c")))
        assertFalse(map.containsKey2("k21"))
        // Twenty-one strings, two Key objects, null and 0 make 25 entries.
        assertEquals(25, map.size)
        // Putting an existing key replaces its value and returns the old one.
        assertEquals("a", map.put(Key("a"), "A"))
        assertEquals(25, map.size)
    }

    @Test
    fun equalsAMapWithTheSameEntriesInAnyOrder() {
        val map = SimpleArrayMap()
        map.put("x", 1)
        map.put("y", null)
        // Equality with a standard Map ignores insertion order and counts a null value as a real
        // entry.
        assertTrue(map == mapOf("y" to null, "x" to 1))
        // Same size, but z is not a key of this map, so they are not equal.
        assertFalse(map == mapOf("x" to 1, "z" to null))
    }
}
