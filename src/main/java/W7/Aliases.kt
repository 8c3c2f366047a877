// Joins kotlin-reflect's ClassDescriptor (the class whose type parameters a substitution maps to).
package W7

typealias b_2 = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
