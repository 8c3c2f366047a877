package annotations

// The app's Keep annotation is androidx.annotation.Keep (ButtonColumn, ImageColumn and others).
typealias Keep = androidx.annotation.Keep
