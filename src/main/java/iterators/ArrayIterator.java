/*
 * Read-only list iterator over an array, with index as the cursor and size as the exclusive end;
 * the constructor keeps the array reference without copying it.
 */
package iterators;

import java.util.NoSuchElementException;

public final class ArrayIterator
    extends ReadOnlyIterator {

  public final Object[] array;

  public ArrayIterator(Object[] array, int index, int size) {
    super(index, size);
    this.array = array;
  }

  @Override
  public Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    Object[] array = this.array;
    int index = getIndex();
    setIndex(index + 1);
    // Example: at index 2, next returns array[2] and leaves index 3; previous then moves back
    // first and returns array[2] again.
    return array[index];
  }

  @Override
  public Object previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    Object[] array = this.array;
    setIndex(getIndex() - 1);
    return array[getIndex()];
  }
}
