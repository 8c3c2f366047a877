package topbar

/** The operate dialog's dismiss (kind 8): tells operate the dialog was closed without a choice. */
class OperateCallback(private val operate: D7.k_2, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = operate(false)
}
