// The search screen's category click (id, name, description, image): opens the category's listen list through
// NavActions2.openCategory, the description URL-encoded as ComposableSlideLambda's openCategory does.
package app.navigation2

import java.net.URLEncoder

class JoinHandler(val callbacks: NavActions2, val kind: Int) : (String, String, String, String) -> Unit {
    override fun invoke(id: String, name: String, description: String, image: String) {
        callbacks.openCategory(id, name, URLEncoder.encode(description), image)
    }
}
