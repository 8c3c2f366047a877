package S4

// Joins media3's OkHttpDataSource.Factory and ResolvingDataSource.Factory (merged into one name).

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import okhttp3.Call

/** OkHttpDataSource.Factory(callFactory) */
fun d_2(callFactory: Call.Factory): OkHttpDataSource.Factory = OkHttpDataSource.Factory(callFactory)

/** ResolvingDataSource.Factory(upstreamFactory, resolver); classId is the merged class's tag. */
@Suppress("UNUSED_PARAMETER")
fun d_2(classId: Int, upstreamFactory: DataSource.Factory, resolver: ResolvingDataSource.Resolver): ResolvingDataSource.Factory =
    ResolvingDataSource.Factory(upstreamFactory, resolver)
