/*
 * Maps values between two parallel lookup tables, sp on one side and dp on the other, by handing a
 * value plus a source and a target table to CacheManager.interpolate. Equality, hashing and the
 * text form all go by the table contents, so two converters built from equal arrays behave the
 * same as map keys.
 */
package app.fontscale

import app.util.CacheManager
import java.util.Arrays

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : UnitConverter {

    init {
        // Entry i of one table pairs with entry i of the other, so both must be nonempty and the
        // same length; sizes 3 and 4, or 0 and 0, throw here.
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convertDpToSp(dp: Float): Float {
        // This is the same call as convertSpToDp with the two tables swapped, so the dp value is
        // looked up among toDpValues.
        return CacheManager.interpolate(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return CacheManager.interpolate(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is FontScaleConverter) return false
        return Arrays.equals(fromSpValues, other.fromSpValues) &&
               Arrays.equals(toDpValues, other.toDpValues)
    }

    override fun hashCode(): Int {
        return 31 * Arrays.hashCode(fromSpValues) + Arrays.hashCode(toDpValues)
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=${Arrays.toString(fromSpValues)}, toDpValues=${Arrays.toString(toDpValues)}}"
    }
}
