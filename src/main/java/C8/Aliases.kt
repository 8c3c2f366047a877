// Joins kotlin-reflect's MemberScope.
package C8

typealias n_2 = kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
