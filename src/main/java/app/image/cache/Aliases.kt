// Joins Coil's Keyer (UriCacheKeyer is Coil's Uri keyer).
package app.image.cache

typealias Keyer = coil.key.Keyer<Any>
