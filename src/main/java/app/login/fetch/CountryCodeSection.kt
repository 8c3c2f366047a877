/*
 * Pairs one index initial with the country codes grouped under it.
 */
package app.login.fetch

import cn.belvolix.data.CountryCode

data class CountryCodeSection(
    val initial: String,
    val countries: List<CountryCode>
)
