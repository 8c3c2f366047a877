// The reader's page-turn interface (MainActivity's Boox volume keys call `prevPage`/`nextPage`).
package io.legado.app

interface BookInterface {
    fun prevPage()

    fun nextPage()
}
