/*
 * Collects each ScrollEntry it is invoked with by appending it to the target vector.
 */
package app.lanrevan

import androidx.compose.runtime.collection.MutableVector

internal class Adder(val target: MutableVector<ScrollEntry>) :
  (ScrollEntry) -> Unit {

  override fun invoke(entry: ScrollEntry) {
    target.add(entry)
  }
}
