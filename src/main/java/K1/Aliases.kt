// Joins androidx.emoji2.text: DefaultEmojiCompatConfigHelper_API28 (c_2) and FontRequestEmojiCompatConfig
// (u_2), which the shrunk code builds from its font-request loader (t_2: the context and the request).
package K1

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig

typealias u_2 = FontRequestEmojiCompatConfig

@Suppress("UNUSED_PARAMETER")
fun c_2(classId: Int): DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper =
    DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28()

class t_2(@JvmField val context: Context, @JvmField val request: FontRequest)

fun u_2(loader: t_2): FontRequestEmojiCompatConfig = FontRequestEmojiCompatConfig(loader.context, loader.request)
