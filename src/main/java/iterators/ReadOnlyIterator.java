/*
 * Base for list iterators that only read. It keeps a cursor index that sits between elements and
 * an exclusive bound size, and answers ListIterator position queries from them. add, remove and
 * set always throw UnsupportedOperationException. Subclasses supply next and previous and move the
 * cursor through setIndex. KMappedMarker lets Kotlin treat it as a read-only iterator.
 */
package iterators;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class ReadOnlyIterator
    implements ListIterator, KMappedMarker {

  /**
   * The cursor normally runs from 0 to size; it is the position next() reads, so nextIndex returns
   * it and previousIndex returns it minus one.
   */
  public int index;
  public int size;

  public ReadOnlyIterator(int index, int size) {
    this.index = index;
    this.size = size;
  }

  @Override
  public void add(Object object) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  /**
   * Subclasses call these before moving the cursor, so stepping past either end throws
   * NoSuchElementException.
   */
  public final void assertHasNext() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
  }

  public final void assertHasPrevious() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
  }

  public final int getIndex() {
    return index;
  }

  public final int getSize() {
    return size;
  }

  @Override
  public boolean hasNext() {
    return index < size;
  }

  @Override
  public boolean hasPrevious() {
    return index > 0;
  }

  @Override
  public int nextIndex() {
    return index;
  }

  @Override
  public int previousIndex() {
    return index - 1;
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  @Override
  public void set(Object object) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

  /**
   * setIndex and setSize check no bounds; hasNext and hasPrevious are what keep the cursor within
   * 0 to size.
   */
  public final void setIndex(int i) {
    index = i;
  }

  public final void setSize(int i) {
    size = i;
  }
}
