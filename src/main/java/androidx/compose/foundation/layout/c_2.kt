package androidx.compose.foundation.layout

/** Shrunk BoxWithConstraintsScope. */
typealias c_2 = BoxWithConstraintsScope
