// Joins the shrinker's n5.a_2 to ImagePicker's builder (com.github.dhaval2404.imagepicker).
package n5

typealias a_2 = com.github.dhaval2404.imagepicker.ImagePicker.Builder
