package cn.belvolix.tracker

/**
 * 追踪用的应用版本信息接口。
 */
interface AppInfoProvider {
    /** 版本名称 */
    val versionName: String
    /** 版本号 */
    val versionCode: Long
}
