package app.model

import android.content.Context
import z4.f_2

/** Defines how request models are compared for equality. */
public interface ModelEqualityDelegate {

    /** Indicates if [lhs] and [rhs] are equal or not. */
    public fun equals(lhs: Any?, rhs: Any?): Boolean

    /** Returns the hash code for [obj]. */
    public fun hashCode(obj: Any?): Int

    public companion object {
        /** Compares only selected properties of [f_2] models; other objects use their own equality. */
        public val defaultDelegate: ModelEqualityDelegate = object : ModelEqualityDelegate {

            override fun equals(lhs: Any?, rhs: Any?): Boolean {
                // Same reference, including both sides null, counts as equal without reading any
                // property.
                if (lhs === rhs) return true
                // Unless both sides are f_2, the left side's own equals decides.
                if (lhs !is f_2 || rhs !is f_2) return lhs == rhs

                // Only these properties take part in the comparison.
                val context: Context = lhs.c()
                return context == rhs.c() &&
                    lhs.d() == rhs.d() &&
                    lhs.q() == rhs.q() &&
                    lhs.r() == rhs.r() &&
                    lhs.i() == rhs.i() &&
                    lhs.x() == rhs.x() &&
                    lhs.w() == rhs.w() &&
                    lhs.v() == rhs.v()
            }

            override fun hashCode(obj: Any?): Int {
                // Values that are not f_2 use their own hash code, and null hashes to 0.
                if (obj !is f_2) return obj.hashCode()

                // Hashes exactly the eight properties that equals compares. Change both lists
                // together, or equal models could hash differently.
                var result = obj.c().hashCode()
                result = 31 * result + obj.d().hashCode()
                result = 31 * result + obj.q().hashCode()
                result = 31 * result + obj.r().hashCode()
                result = 31 * result + obj.i().hashCode()
                result = 31 * result + obj.x().hashCode()
                result = 31 * result + obj.w().hashCode()
                result = 31 * result + obj.v().hashCode()
                return result
            }

            override fun toString() = "AsyncImageModelEqualityDelegate.Default"
        }

        /** Uses the objects' own equals and hashCode. */
        public val allPropertiesDelegate: ModelEqualityDelegate = object : ModelEqualityDelegate {

            override fun equals(lhs: Any?, rhs: Any?) = lhs == rhs

            override fun hashCode(obj: Any?) = obj.hashCode()

            override fun toString() = "AsyncImageModelEqualityDelegate.AllProperties"
        }
    }
}
