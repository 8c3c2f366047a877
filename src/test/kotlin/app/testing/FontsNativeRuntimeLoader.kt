package app.testing

import java.io.File
import java.nio.file.FileSystems
import java.nio.file.Files
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader
import org.robolectric.util.TempDirectory

/**
 * Robolectric's native runtime as its default loader sets it up, with the fonts of
 * nativeruntime-dist-compat: the default takes the first `fonts/` on the class path, the app's own
 * package `fonts`, and native graphics (SmallPhoneTest) then find no fonts.xml.
 */
class FontsNativeRuntimeLoader : DefaultNativeRuntimeLoader() {
    override fun maybeCopyExtraResources(directory: TempDirectory) {
        val fonts = javaClass.classLoader.getResources("fonts/").toList().first { it.protocol == "jar" }
        val into = directory.create("dist-fonts")
        FileSystems.newFileSystem(fonts.toURI(), emptyMap<String, Any>()).use { jar ->
            Files.list(jar.getPath("fonts")).forEach { Files.copy(it, into.resolve(it.fileName.toString())) }
        }
        System.setProperty("robolectric.nativeruntime.fontdir", "$into${File.separator}")
        super.maybeCopyExtraResources(directory)
    }
}
