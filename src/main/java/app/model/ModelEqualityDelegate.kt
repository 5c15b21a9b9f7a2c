package app.model

import android.content.Context
import coil3.request.ImageRequest

/** Defines how request models are compared for equality. */
public interface ModelEqualityDelegate {

    /** Indicates if [lhs] and [rhs] are equal or not. */
    public fun equals(lhs: Any?, rhs: Any?): Boolean

    /** Returns the hash code for [obj]. */
    public fun hashCode(obj: Any?): Int

    public companion object {
        /** Compares only selected properties of [ImageRequest] models; other objects use their own equality. */
        public val defaultDelegate: ModelEqualityDelegate = object : ModelEqualityDelegate {

            override fun equals(lhs: Any?, rhs: Any?): Boolean {
                // Same reference, including both sides null, counts as equal without reading any
                // property.
                if (lhs === rhs) return true
                // Unless both sides are ImageRequest, the left side's own equals decides.
                if (lhs !is ImageRequest || rhs !is ImageRequest) return lhs == rhs

                // Only these properties take part in the comparison.
                val context: Context = lhs.context
                return context == rhs.context &&
                    lhs.data == rhs.data &&
                    lhs.memoryCacheKey == rhs.memoryCacheKey &&
                    lhs.memoryCacheKeyExtras == rhs.memoryCacheKeyExtras &&
                    lhs.diskCacheKey == rhs.diskCacheKey &&
                    lhs.sizeResolver == rhs.sizeResolver &&
                    lhs.scale == rhs.scale &&
                    lhs.precision == rhs.precision
            }

            override fun hashCode(obj: Any?): Int {
                // Values that are not ImageRequest use their own hash code, and null hashes to 0.
                if (obj !is ImageRequest) return obj.hashCode()

                // Hashes exactly the eight properties that equals compares. Change both lists
                // together, or equal models could hash differently.
                var result = obj.context.hashCode()
                result = 31 * result + obj.data.hashCode()
                result = 31 * result + obj.memoryCacheKey.hashCode()
                result = 31 * result + obj.memoryCacheKeyExtras.hashCode()
                result = 31 * result + obj.diskCacheKey.hashCode()
                result = 31 * result + obj.sizeResolver.hashCode()
                result = 31 * result + obj.scale.hashCode()
                result = 31 * result + obj.precision.hashCode()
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
