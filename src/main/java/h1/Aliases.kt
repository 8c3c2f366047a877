// Joins the shrinker's names in package h1 to AndroidX core (androidx.core.app).
package h1

typealias p_2 = androidx.core.app.NotificationCompat.Builder
typealias l_2 = androidx.core.app.ComponentActivity
