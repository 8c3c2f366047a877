package app.resolver

import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.ResolvingDataSource

/**
 * Media3 ResolvingDataSource.Resolver. Kind 4, for DownloadManagerHolder's downloads: a queued
 * song's MediaItem already carries its file's URL, so the data spec goes on unchanged.
 */
class DataSpecResolver(
    private val kind: Int,
    private val owner: Any?,
) : ResolvingDataSource.Resolver {
    override fun resolveDataSpec(dataSpec: DataSpec): DataSpec = when (kind) {
        4 -> dataSpec
        else -> throw IllegalArgumentException("kind $kind")
    }
}
