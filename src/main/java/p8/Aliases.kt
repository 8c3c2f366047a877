// Joins kotlin-reflect's metadata NameResolver.
package p8

typealias e_2 = kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
