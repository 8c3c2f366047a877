// Joins AppCompat's AppCompatActivity (its delegate's saved-state provider).
package activity

typealias Context2 = androidx.appcompat.app.AppCompatActivity
