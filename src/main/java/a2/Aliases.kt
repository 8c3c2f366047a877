// Joins the shrinker's names in package a2 to Media3 cache (androidx.media3.datasource.cache).
package a2

typealias x_2 = androidx.media3.datasource.cache.SimpleCache
typealias e_2 = androidx.media3.datasource.cache.CacheDataSource.Factory
typealias g_2 = androidx.media3.datasource.cache.CacheEvictor
typealias t_2 = androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
typealias u_2 = androidx.media3.datasource.cache.NoOpCacheEvictor
