package u

// androidx.collection under its shrinker name.
typealias f_2<E> = androidx.collection.ArraySet<E>
