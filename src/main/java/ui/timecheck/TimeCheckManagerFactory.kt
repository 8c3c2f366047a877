/*
 * Builds a new TimeCheckManager on each call, serving as timeCheckLocal's default.
 */
package ui.timecheck

object TimeCheckManagerFactory : () -> TimeCheckManager {
    override fun invoke(): TimeCheckManager = TimeCheckManager()
}
