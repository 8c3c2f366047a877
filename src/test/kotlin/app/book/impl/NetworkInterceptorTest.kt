/*
 * Sends one request through NetworkInterceptor and then a recording interceptor, which answers 200
 * with "{}" without touching the network. The test then checks the token and deviceId headers
 * against UserSession.token.
 */
package app.book.impl

import android.app.Application
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.UserSession

// The token interceptor: the signed-in user's token and the device id go with every request.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkInterceptorTest {

    private fun send(): Request {
        var seen: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(NetworkInterceptor(RuntimeEnvironment.getApplication()))
            .addInterceptor { chain ->
                seen = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }.build()
        // close releases the response body after execute.
        client.newCall(Request.Builder().url("http://localhost/api/v1/duku/x").build()).execute().close()
        return seen!!
    }

    @Test
    fun addsTokenWhenSignedIn() {
        UserSession.token = "t-123"
        try {
            val request = send()
            assertEquals("t-123", request.header("token"))
            // Only the length of deviceId, 36 characters, is checked, not its value.
            assertEquals(36, request.header("deviceId")!!.length)
        } finally {
            // Cleared in finally, so a failed assertion does not leave a token set for later
            // tests.
            UserSession.token = null
        }
    }

    @Test
    fun noTokenWhenSignedOut() {
        UserSession.token = null
        assertNull(send().header("token"))
    }
}
