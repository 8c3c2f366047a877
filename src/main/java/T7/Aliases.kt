// Joins kotlin-reflect's descriptor types: Modality, ClassDescriptor, TypeParameterDescriptor,
// DeclarationDescriptor, ModuleDescriptor (z_2).
package T7

typealias y_2 = kotlin.reflect.jvm.internal.impl.descriptors.Modality
typealias e_2 = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
typealias U_2 = kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
typealias k_2 = kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
typealias z_2 = kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
