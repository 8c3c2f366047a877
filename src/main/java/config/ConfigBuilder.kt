/*
 * Holds a context, an optional name and a callback; build rejects a null callback and returns a
 * new builder with the same values, so the callback must be set first.
 */
package config

import callback.ConfigCallback

import android.content.Context

class ConfigBuilder(val context: Context, var name: String?, var callback: ConfigCallback?) {
    constructor(context: Context) : this(context = context, name = null, callback = null)

    fun build(): ConfigBuilder {
        val callback = callback ?: throw IllegalArgumentException("Must set a callback to create the configuration.")

        return ConfigBuilder(context, name, callback)
    }
}
