package io.legado.app.data.entities

/**
 * A TXT table-of-contents rule, read from assets/defaultData/txtTocRule.json.
 */
data class TxtTocRule(
    var name: String = "",
    var rule: String = "",
)
