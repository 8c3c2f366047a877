/*
 * Default factory for LocalNavController: reading that local with no value provided calls invoke,
 * which always throws.
 */
package app.navigation2

import androidx.navigation.NavHostController

/**
 * NavController 的缺省提供者，未提供 NavController 时抛出异常
 */
internal object NoNavControllerProvider : () -> NavHostController {
    override fun invoke(): NavHostController {
        throw IllegalStateException(
            "No NavController provided. Ensure checkReadPermission is used within MainActivity nav graph."
        )
    }
}
