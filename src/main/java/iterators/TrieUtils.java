/*
 * Index arithmetic and buffer helpers for 32-way tries.
 */
package iterators;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentList;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.SmallPersistentVector;

public abstract class TrieUtils {

  public static final int indexAt(int object, int i2) {
    // Takes 5 bits starting at shift i2; for example indexAt(100, 5) = (100 >> 5) & 31 = 3.
    return object >> i2 & 31;
  }

  public static final PersistentList emptyBuilder() {
    return SmallPersistentVector.Companion.getEMPTY();
  }

  public static final Object[] newRootBuffer(Object object) {
    // A fresh 32-slot node holds the object at slot 0, and all other slots stay null.
    Object[] objectArray = new Object[32];
    objectArray[0] = object;
    return objectArray;
  }

  public static final int tailOffset(int n) {
    // Rounds n - 1 down to a multiple of 32: n = 70 gives 64, n = 32 gives 0, n = 0 gives -32.
    return (n - 1) & 0xFFFFFFE0;
  }
}
