package app.ui.font

import app.interpolation.Interpolation

import java.util.Arrays

/**
 * A [FloatConverter] implementation that uses two float arrays for interpolation between SP and DP
 * values.
 *
 * The `fromSpValues` and `toDpValues` arrays represent a series of points defining a curve. Each
 * SP value in the `fromSpValues` array corresponds to a DP value at the same index in the
 * `toDpValues` array.
 *
 * When converting from DP to SP, the converter interpolates between the points defined
 * by the `toDpValues` and `fromSpValues` arrays.
 *
 * When converting from SP to DP, the converter interpolates between the points defined
 * by the `fromSpValues` and `toDpValues` arrays.
 */
class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray,
) : FloatConverter {

    /**
     * A length mismatch or empty arrays throw IllegalArgumentException at construction.
     */
    init {
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    /**
     * The same arrays are used with their roles swapped, so dpToSp reverses spToDp over the same
     * points.
     */
    override fun dpToSp(dpValue: Float): Float {
        return Interpolation.interpolate(
            dpValue,
            toDpValues,
            fromSpValues,
        )
    }

    override fun spToDp(spValue: Float): Float {
        return Interpolation.interpolate(
            spValue,
            fromSpValues,
            toDpValues,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (other !is FontScaleConverter) {
            return false
        }
        // Arrays are compared by contents. Two converters built from equal copies are therefore
        // equal.
        return Arrays.equals(fromSpValues, other.fromSpValues) && Arrays.equals(toDpValues, other.toDpValues)
    }

    /**
     * Built from the same contents that equals compares, so equal converters hash alike.
     */
    override fun hashCode(): Int {
        val result = Arrays.hashCode(fromSpValues) * 31
        return Arrays.hashCode(toDpValues) + result
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=" + Arrays.toString(fromSpValues) +
            ", toDpValues=" + Arrays.toString(toDpValues) + "}"
    }
}
