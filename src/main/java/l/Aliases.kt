// Joins androidx.appcompat.app.AppCompatActivity.
package l

/**
 * Both aliases name the same class, so either shrinker name resolves to it.
 */
typealias k = androidx.appcompat.app.AppCompatActivity
typealias k_2 = androidx.appcompat.app.AppCompatActivity
