// Joins kotlin-reflect's DescriptorRenderer.
package u8

typealias g_2 = kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
