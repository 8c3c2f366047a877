/*
 * Country list state: a loading flag, sections grouped by initial, and their index letters.
 */
package app.login.fetch

data class CountryCodeUiState(
    val isLoading: Boolean,
    val sections: List<CountryCodeSection>,  // 已按字母分组
    val letters: List<String>                // 分组索引（#,A,B,...）
)
