/*
 * Base for color spaces: the constructor checks the name and id, and subclasses supply luminance,
 * component ranges, conversion and packing. Equality needs the same runtime class, id, name and
 * model, and hashCode mixes those same three fields so equal spaces hash alike.
 */
package colorspace

/**
 * 色彩空间基类抽象类
 */
abstract class ColorSpace(

    /** 此色彩空间的名称。 不可变。 */
    val name: String,

    /** 指定此色彩空间的模型。 不可变。 */
    val model: ColorModel,

    /** 此色彩空间的标识符，范围为 -1..63。 不可变。 */
    val id: Int
) {
    init {
        // Construction fails with IllegalArgumentException on an empty name or an id outside
        // -1..63, e.g. an id of 64.
        require(name.isNotEmpty()) {
            "The name of a color space cannot be null and must contain at least 1 character"
        }
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    open fun isWideGamut(): Boolean {
        return false
    }

    abstract fun luminance(r: Float, g: Float, b: Float): Float

    /** 返回给定颜色分量的最大有效值。 */
    abstract fun maxComponent(component: Int): Float

    /** 返回给定颜色分量的最小有效值。 */
    abstract fun minComponent(component: Int): Float

    abstract fun convert(r: Float, g: Float, b: Float, alpha: Float, colorSpace: ColorSpace): Long

    abstract fun packColor(r: Float, g: Float, b: Float): Long

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ColorSpace
        if (id != that.id) return false
        return if (name == that.name) model == that.model else false
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    final override fun toString(): String =
        name + " (id=" + id + ", model=" + model + ")"
}
