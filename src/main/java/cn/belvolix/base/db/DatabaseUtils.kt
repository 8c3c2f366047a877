package cn.belvolix.base.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration

object DatabaseUtils {
    /**
     * 创建并构建 Room 数据库实例的通用工厂方法。
     *
     * @param context 应用上下文，将用于获取 ApplicationContext。
     * @param databaseClass 你的数据库类的 Class 对象 (例如 UserDatabase::class.java)。
     * @param databaseName 你要为数据库文件指定的名称 (例如 "user_database")。
     * @param migrations 用于添加数据库迁移策略。可以为空。
     * @param allowMainThreadQueries 是否允许在主线程查询数据库。
     * @return 构建好的 Room DatabaseInstance。
     */
    fun <T : RoomDatabase> createDatabase(
        context: Context,
        databaseClass: Class<T>,
        databaseName: String,
        migrations: Array<Migration> = emptyArray(), // 添加 migration 便利性
        allowMainThreadQueries: Boolean = false // 添加主线程查询配置
    ): T {
        // The application context is used, so the database does not keep an Activity alive.
        val builder = Room.databaseBuilder(
            context.applicationContext,
            databaseClass,
            databaseName
        )

        // 添加 Migrations
        if (migrations.isNotEmpty()) {
            builder.addMigrations(*migrations)
        }

        // Off by default, so Room rejects queries made on the main thread.
        if (allowMainThreadQueries) {
            builder.allowMainThreadQueries()
        }

        return builder.build()
    }
}
