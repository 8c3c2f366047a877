/*
 * Holds a country code, its Chinese name and pinyin initial, each nullable and null by default.
 */
package cn.belvolix.data

data class CountryCode(
    val countryCode: String? = null,
    val countryNameCn: String? = null,
    val pinyinInitial: String? = null
)
