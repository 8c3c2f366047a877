package topbar

/** The bars' default back actions, which do nothing. */
object TopBarCallbacks {
    @JvmField val simpleBarBack: D7.a_2 = { Unit }
    @JvmField val webBarBack: D7.a_2 = { Unit }
}
