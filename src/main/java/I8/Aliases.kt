// Joins kotlin-reflect's NotNullLazyValue (storage).
package I8

typealias n_2 = kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue<*>
