package j5

// Joins Glide's Transition.

typealias d_2<R> = com.bumptech.glide.request.transition.Transition<R>
