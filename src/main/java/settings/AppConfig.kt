package settings

/** App-wide switches: whether the operate dialog shows its card (off until set). */
object AppConfig {
    @JvmField
    var showOperate: Boolean = false
}
