// Joins kotlin-reflect's JvmBuiltIns.Settings (i_2: the owner module and whether additional
// built-ins are supported).
package S7

typealias i_2 = kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns.Settings
