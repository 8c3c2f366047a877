// Joins retrofit2.Response and its raw response, body and error body.
package G9

import okhttp3.ResponseBody
import retrofit2.Response

typealias T_2<T> = Response<T>

val <T> Response<T>.a: okhttp3.Response get() = raw()
val <T> Response<T>.b: T? get() = body()
val <T> Response<T>.c: ResponseBody? get() = errorBody()
