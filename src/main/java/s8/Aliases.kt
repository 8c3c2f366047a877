// Joins kotlin-reflect's names: ClassId, FqName, Name.
package s8

typealias b_2 = kotlin.reflect.jvm.internal.impl.name.ClassId
typealias c_2 = kotlin.reflect.jvm.internal.impl.name.FqName
typealias f_2 = kotlin.reflect.jvm.internal.impl.name.Name
