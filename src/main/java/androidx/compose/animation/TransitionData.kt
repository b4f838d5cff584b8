/*
 * Holds optional fade, slide, changeSize and scale values, a hold flag and an effects map, and
 * gives them value semantics. equals and hashCode cover all six properties, and toString also
 * prints a fixed veil=null entry.
 */
package androidx.compose.animation

public class TransitionData(
  public val fade: Q_2? = null,
  public val slide: b0_2? = null,
  public val changeSize: t_2? = null,
  public val scale: V_2? = null,
  public val hold: Boolean = false,
  public val effectsMap: Map<*, *> = emptyMap<Any?, Any?>(),
) {

  override fun hashCode(): Int {
    // A null property adds 0, and the running sum is multiplied by 31 after each step, so the
    // order of the properties changes the result.
    val fadeHash = (fade?.hashCode() ?: 0) * 31
    val slideHash = (fadeHash + (slide?.hashCode() ?: 0)) * 31
    val changeSizeHash = (slideHash + (changeSize?.hashCode() ?: 0)) * 31
    // The veil slot is always null, so it only adds one more factor of 31.
    val holdHash = f_2.e((changeSizeHash + (scale?.hashCode() ?: 0)) * 961, 31, hold)
    return effectsMap.hashCode() + holdHash
  }

  /**
   * Two instances are equal only when all six properties match one by one, with a same-reference
   * check first.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is TransitionData) {
      return false
    }
    if (fade != other.fade) {
      return false
    }
    if (slide != other.slide) {
      return false
    }
    if (changeSize != other.changeSize) {
      return false
    }
    if (scale != other.scale) {
      return false
    }
    if (hold != other.hold) {
      return false
    }
    if (effectsMap != other.effectsMap) {
      return false
    }
    return true
  }

  override fun toString(): String {
    return "TransitionData(fade=" + fade + ", slide=" + slide + ", changeSize=" + changeSize + ", scale=" + scale +
      ", veil=null, hold=" + hold + ", effectsMap=" + effectsMap + ")"
  }
}
