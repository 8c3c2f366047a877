// The audio sheet's landscape bottom padding, in dp.
package app.dimens

object Dimensions {
    const val bottomPadding = 30f
}
