// Joins the activity the view-binding inflater works on (AndroidX ComponentActivity).
package base

typealias ActivityContext = androidx.activity.ComponentActivity
