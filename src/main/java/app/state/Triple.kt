package app.state

import app.model.ModelEqualityDelegate
import coil3.ImageLoader

internal class Triple(
  val value: Any?,
  val keyType: ModelEqualityDelegate,
  val state: ImageLoader
) {
  // Values are compared and hashed through the key type's own equality.
  override fun equals(other: Any?) =
    other === this ||
        other is Triple &&
        keyType == other.keyType &&
        keyType.equals(value, other.value) &&
        state == other.state

  /**
   * Hashes value through keyType, so values that keyType.equals treats as equal get equal hashes.
   */
  override fun hashCode() = (keyType.hashCode() * 31 + keyType.hashCode(value)) * 31 + state.hashCode()
}
