// Joins the shrinker's names in package V1 to Media3 common text (androidx.media3.common.text).
package V1

typealias c_2 = androidx.media3.common.text.CueGroup
