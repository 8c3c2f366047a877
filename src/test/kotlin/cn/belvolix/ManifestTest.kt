package cn.belvolix

import android.app.Application
import android.content.Intent
import androidx.core.content.FileProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

// These checks read only the manifest, so a plain Application will do (MainActivityTest starts DuKuApplication).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManifestTest {

    @Test
    fun launcherIsMainActivity() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val found = app.packageManager.queryIntentActivities(launcher, 0).map { it.activityInfo.name }
        assertEquals(listOf("cn.belvolix.ui.activity.MainActivity"), found)
    }

    @Test
    fun shareImagesGetFileProviderUris() {
        // io.legado.app.share writes share images to externalCacheDir/shareData and hands WeChat a
        // content URI under this authority
        val app = RuntimeEnvironment.getApplication()
        val image = File(File(app.externalCacheDir, "shareData").apply { mkdirs() }, "mark.png").apply { writeText("png") }
        val uri = FileProvider.getUriForFile(app, "io.legado.app.fileprovider", image)
        assertEquals("content", uri.scheme)
        assertEquals("io.legado.app.fileprovider", uri.authority)
        assertEquals("png", app.contentResolver.openInputStream(uri)!!.bufferedReader().readText())
    }
}
