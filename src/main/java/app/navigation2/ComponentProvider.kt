/*
 * Builds one dependency for ServiceLocator, chosen by order. Orders 0 to 4 give the song database
 * wrapper, the download manager holder, the database provider, the download cache and the player
 * cache. Order 1 pulls the others back through the owner's fields, so it relies on them. Any other
 * order throws AssertionError.
 */
package app.navigation2

import app.dispatch.LambdaDispatcher
import app.dispatch.MultiCaseLambda
import app.media.data.SongDatabaseWrapper
import app.music.DownloadManagerHolder
import androidx.room.Room
import com.torsanix.music.db.InternalDatabase
import java.io.File

/**
 * 按 order 创建对应的单例依赖
 */
class ComponentProvider(
    private val owner: ServiceLocator,
    private val order: Int
) : h7.b_2<Any> {

    override fun get(): Any {
        when (order) {
            0 -> {
                val context = owner.appComponent.a
                c9.d_2.i(context)
                // The Room database is stored under the name duku_audio.db; with a different name,
                // Room would open a separate database file.
                val databaseBuilder = Room.databaseBuilder(context, InternalDatabase::class.java, "duku_audio.db")
                val build = databaseBuilder.build()
                return SongDatabaseWrapper(build)
            }
            1 -> {
                val context = owner.appComponent.a
                c9.d_2.i(context)
                // These come from the owner's provider fields rather than from new
                // ComponentProvider instances, so order 1 gets whatever objects those fields hand
                // out.
                val songDatabase = owner.database.get() as SongDatabaseWrapper
                val databaseProvider = owner.databaseProvider.get() as Y1.a_2
                val downloadCache = owner.downloadCache.get() as a2.x_2
                val playerCache = owner.playerCache.get() as a2.x_2
                return DownloadManagerHolder(context, songDatabase, databaseProvider, downloadCache, playerCache)
            }
            2 -> {
                val context = owner.appComponent.a
                c9.d_2.i(context)
                return Y1.b_2(context.applicationContext)
            }
            3 -> {
                val context = owner.appComponent.a
                c9.d_2.i(context)
                val databaseProvider = owner.databaseProvider.get() as Y1.a_2
                val filesDir = context.filesDir
                val file = File(filesDir, "download")
                val mutable = file.exists()
                // A plain file named download would stop mkdirs from creating the folder, so it is
                // deleted first. An existing directory is kept along with its contents.
                if (mutable && !file.isDirectory) {
                    file.delete()
                }
                if (!file.exists()) {
                    file.mkdirs()
                }
                val downloadCacheTestWrapper = MultiCaseLambda(25, file, databaseProvider)
                downloadCacheTestWrapper.invoke().l()
                return downloadCacheTestWrapper.invoke()
            }
            4 -> {
                val context = owner.appComponent.a
                c9.d_2.i(context)
                val databaseProvider = owner.databaseProvider.get() as Y1.a_2
                val filesDir = context.filesDir
                // This is the same folder preparation as order 3, under exoplayer instead, so the
                // two caches use separate directories.
                val file = File(filesDir, "exoplayer")
                val mutable = file.exists()
                if (mutable && !file.isDirectory) {
                    file.delete()
                }
                if (!file.exists()) {
                    file.mkdirs()
                }
                val downloadCacheTestWrapper = LambdaDispatcher(file, context, databaseProvider, 7)
                downloadCacheTestWrapper.invoke().l()
                return downloadCacheTestWrapper.invoke()
            }
        }
        // This is reached only for orders outside 0 to 4, and the order value becomes the
        // assertion message.
        throw AssertionError(order)
    }
}
