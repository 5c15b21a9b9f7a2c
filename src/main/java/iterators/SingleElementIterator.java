/*
 * Iterator over a single element with size 1: at index 0 only next is allowed and at index 1 only
 * previous, and both return the same element.
 */
package iterators;

public final class SingleElementIterator
    extends ReadOnlyIterator {

  public final Object element;

  public SingleElementIterator(Object element, int index) {
    super(index, 1);
    this.element = element;
  }

  @Override
  public Object next() {
    assertHasNext();
    setIndex(getIndex() + 1);
    return element;
  }

  @Override
  public Object previous() {
    assertHasPrevious();
    setIndex(getIndex() - 1);
    return element;
  }
}
