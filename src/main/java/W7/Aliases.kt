// Joins kotlin-reflect's ClassDescriptor (the class whose type parameters a substitution maps to)
// and ModuleDescriptorImpl (C_2).
package W7

typealias b_2 = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
typealias C_2 = kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
