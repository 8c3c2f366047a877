package common

import java.util.UUID

// kind 0 yields a fresh UUID string, every other kind yields null
class UuidProvider(val kind: Int) : () -> String? {
    override fun invoke(): String? {
        return when (kind) {
            0 -> UUID.randomUUID().toString()
            1 -> null
            else -> null
        }
    }

    companion object {
        @JvmField
        val uuidSupplier: () -> String? = UuidProvider(0)

        @JvmField
        val nullSupplier: () -> String? = UuidProvider(1)

        /**
         * Kind 2 falls through to the else branch, so emptySupplier returns null just like
         * nullSupplier.
         */
        @JvmField
        val emptySupplier: () -> String? = UuidProvider(2)
    }
}
