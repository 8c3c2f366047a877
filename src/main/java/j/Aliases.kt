package j

// Shrunk androidx.annotation name: a_2 is Keep (TextColumn).
typealias a_2 = androidx.annotation.Keep
