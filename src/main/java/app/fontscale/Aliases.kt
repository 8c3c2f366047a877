// Joins Compose ui-unit's FontScaleConverter interface (FontScaleConverter here is its table).
package app.fontscale

typealias UnitConverter = androidx.compose.ui.unit.fontscaling.FontScaleConverter
