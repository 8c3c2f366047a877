package i5

// Joins Glide's SimpleTarget.

@Suppress("DEPRECATION")
typealias e_2<Z> = com.bumptech.glide.request.target.SimpleTarget<Z>
