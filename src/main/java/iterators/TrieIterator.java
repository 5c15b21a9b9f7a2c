/*
 * Read-only list iterator that splits positions at offset = tailOffset(size). Positions below
 * offset come from the tail field, an inner trie iterator over buffer with the given height. The
 * remaining positions come from the flat root array.
 */
package iterators;

import kotlin.ranges.RangesKt;

public final class TrieIterator
    extends ReadOnlyIterator {

  public final Object[] root;
  public final androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.TrieIterator tail;

  public TrieIterator(Object[] buffer, Object[] root, int index, int size, int height) {
    super(index, size);
    this.root = root;

    // Tail's starting index is clamped to offset. Example: size 70 gives offset 64, so a start
    // index of 66 leaves the tail already at its end.
    int offset = TrieUtils.tailOffset(size);
    tail = new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.TrieIterator(buffer, RangesKt.coerceAtMost(index, offset), offset, height);
  }

  @Override
  public Object next() {
    assertHasNext();
    if (tail.hasNext()) {
      setIndex(getIndex() + 1);
      return tail.next();
    }

    Object[] root = this.root;
    int index = getIndex();
    setIndex(index + 1);
    // Past the tail, the root slot is the position minus the tail's size: index 66 with tail size
    // 64 reads root[2].
    return root[index - tail.getSize()];
  }

  @Override
  public Object previous() {
    assertHasPrevious();
    // Example with tail size 64: at index 65, previous reads root[0]; at 64 or below, the tail
    // steps back instead.
    if (getIndex() > tail.getSize()) {
      Object[] root = this.root;
      setIndex(getIndex() - 1);
      return root[getIndex() - tail.getSize()];
    }

    setIndex(getIndex() - 1);
    return tail.previous();

  }
}
