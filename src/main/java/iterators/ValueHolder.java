/*
 * Mutable box for one object, read and written through the public field or the accessor pair.
 */
package iterators;

public final class ValueHolder {

  public Object value;

  public ValueHolder(Object value) {
    this.value = value;
  }

  public final Object getValue() {
    return value;
  }

  public final void setValue(Object value) {
    this.value = value;
  }
}
