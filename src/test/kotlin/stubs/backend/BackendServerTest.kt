package stubs.backend

import cn.belvolix.data.BaseData
import cn.belvolix.data.SearchBookPage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class BackendServerTest {

    private val http = HttpClient.newHttpClient()

    private fun call(server: BackendServer, path: String, body: String? = null, token: String? = null): String {
        val request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path)).header("Content-Type", "application/json")
        token?.let { request.header("token", it) }
        if (body != null) request.POST(HttpRequest.BodyPublishers.ofString(body))
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()
    }

    @Test
    fun smsLoginThenSearch() {
        val server = BackendServer(0).start()
        try {
            val phone = """{"bizName":"login","phone":"13800001234"}"""
            assertEquals("A00000", Gson().fromJson(call(server, "api/v1/duku/user/sendVerifyCode", phone), JsonObject::class.java)["resultCode"].asString)
            val wrong = Gson().fromJson(call(server, "api/v1/duku/user/login", phone.replace("}", ""","verifyCode":"x"}""")), JsonObject::class.java)
            assertEquals("A00001", wrong["resultCode"].asString)
            val login = Gson().fromJson(call(server, "api/v1/duku/user/login",
                phone.replace("}", ""","verifyCode":"${server.smsCode("13800001234")}"}""")), JsonObject::class.java)
            val token = login["data"].asJsonObject["token"].asString
            assertEquals("13800001234", login["data"].asJsonObject["carrier"].asJsonObject["phoneNumber"].asString)

            val query = URLEncoder.encode("河流", "UTF-8")
            val type = object : TypeToken<BaseData<SearchBookPage>>() {}.type
            val found: BaseData<SearchBookPage> = Gson().fromJson(call(server, "api/v2/duku/reading/search/books/title?query=$query&page=1&size=1", token = token), type)
            assertEquals("A00000", found.resultCode)
            assertEquals(2, found.data!!.total)
            assertEquals(2, found.data!!.totalPage)
            assertEquals("河流的尽头", found.data!!.list!![0].title)
            assertNotNull(found.data!!.list!![0].authorInfo!![0].userName)
        } finally {
            server.stop()
        }
    }
}
