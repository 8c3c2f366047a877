package app.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.typeutil.HintText

/** The compiled pages' placeholder of an empty result: [text] centred under [modifier]; the callers leave the last two arguments at their defaults. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ErrorPlaceholder(modifier: Modifier, text: String, third: Any?, fourth: Any?, composer: Composer, changed: Int, defaults: Int) =
    (@Composable { Box(modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { HintText(Modifier, text) } } as (Composer, Int) -> Unit)(composer, 0)
