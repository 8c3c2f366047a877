// Joins androidx.activity.ComponentActivity, the activity that hosts the Compose screens (the
// book actions start intents and send broadcasts from it).
package host

typealias HostActivity = androidx.activity.ComponentActivity
