// Joins the shrinker's H1.b_2 to the preferences DataStore delegate (the app's copy of
// DataStore's PreferenceDataStoreSingletonDelegate); a is its file name.
package H1

typealias b_2 = app.datastore.PreferencesDataStoreDelegate

val app.datastore.PreferencesDataStoreDelegate.a: String get() = fileName
