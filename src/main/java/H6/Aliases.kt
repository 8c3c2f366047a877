// Joins the shrunk name H6.b_2 to the app's own event bus (event.IntEventBus), the type the main content and
// its NavHost take (MainActivity.MainContent, app.navigation2.NavHost).
package H6

typealias b_2 = event.IntEventBus
