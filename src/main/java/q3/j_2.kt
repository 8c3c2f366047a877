// Joins the shrinker's names in package q3 to zxing: j_2.h encodes a QR code (QRCodeWriter) into a
// BitMatrix; BitMatrix.e / b are getEnclosingRectangle / get.
package q3

import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

object j_2 {
    /** The smallest matrix for contents: one cell a module. */
    @JvmStatic
    fun h(contents: String): BitMatrix = QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, 0, 0)
}

fun BitMatrix.e(): IntArray = enclosingRectangle
fun BitMatrix.b(x: Int, y: Int): Boolean = get(x, y)
