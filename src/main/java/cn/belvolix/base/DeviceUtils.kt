/*
 * Reports facts about the device from the android.os.Build strings, each lowercased before use: a
 * readable summary, and whether it looks like a Boox e-reader.
 */
package cn.belvolix.base

import android.os.Build

object DeviceUtils {

    /**
     * 检查当前设备是否为墨水屏（E-ink）设备
     *
     * @return 当前始终返回false
     */
    fun isEinkDevice(): Boolean {
        return false
    }

    fun deviceInfo(): String {
        return "制造商：${Build.MANUFACTURER.lowercase()} \n" +
                " 产品名称：${Build.PRODUCT.lowercase()} \n" +
                " 设备型号：${Build.MODEL.lowercase()}"
    }

    /**
     * The match ignores case. For example, MANUFACTURER "ONYX" or MODEL "BOOX Note" gives true,
     * while a phone whose strings contain none of these words gives false.
     */
    fun isBooxDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER.lowercase()
        val product = Build.PRODUCT.lowercase()
        val model = Build.MODEL.lowercase()
        return manufacturer.contains("onyx") ||
                manufacturer.lowercase().contains("onyx") ||
                product.contains("boox") ||
                model.contains("boox") ||
                // 按 Onyx 系列型号名匹配
                listOf("note", "nova", "poke", "max", "leaf", "darwin").any { series ->
                    (product.contains(series) || model.contains(series)) &&
                            (manufacturer.contains("onyx") || product.contains("boox") || model.contains("boox"))
                }
    }
}
