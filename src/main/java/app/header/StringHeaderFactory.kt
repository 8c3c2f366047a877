/*
 * Wraps one string so that equality, hashing and the printed form all come from that string alone.
 */
package app.header

class StringHeaderFactory(val value: String) {
    override fun equals(other: Any?): Boolean {
        return if (other is StringHeaderFactory) {
            value == other.value
        } else {
            // Null and objects of any other class are never equal, even if their text matches.
            false
        }
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        // For value abc this builds StringHeaderFactory{value='abc'}.
        return "StringHeaderFactory{" +
                "value='" + value + '\''.toString() +
                '}'.toString()
    }
}
