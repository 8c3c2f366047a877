/*
 * Holds a shared clock function that reads wall-clock milliseconds.
 */
package app.media.coil

internal object ClockFunction {
    val CLOCK: () -> Long = System::currentTimeMillis
}
