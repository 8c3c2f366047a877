package topbar

/** The top bars' default slots: no actions, and no navigation icon on the title bar. */
object TopBarDefaults {
    private val none: D7.o_2 = { _, _, _ -> Unit }

    @JvmField val backBarActions: D7.o_2 = none
    @JvmField val titleBarActions: D7.o_2 = none
    @JvmField val simpleBarActions: D7.o_2 = none
    @JvmField val webBarActions: D7.o_2 = none
    @JvmField val titleBarNavigation: D7.n_2 = { _, _ -> Unit }
}
