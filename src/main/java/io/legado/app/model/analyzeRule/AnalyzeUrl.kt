package io.legado.app.model.analyzeRule

import java.util.regex.Pattern

/** Rule URLs: a URL may be followed by ",{...}", a JSON object of its attributes. */
object AnalyzeUrl {
    /** The comma that starts the attribute object. */
    val paramPattern: Pattern = Pattern.compile("\\s*,\\s*(?=\\{)")
}
