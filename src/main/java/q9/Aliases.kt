// Joins okhttp3: OkHttpClient(.Builder), Headers, Response, CertificatePinner, Handshake, Address,
// and the renamed members callers use.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package q9

import java.security.cert.Certificate
import java.util.concurrent.TimeUnit
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.tls.CertificateChainCleaner

/**
 * Names only; each alias keeps the okhttp type's behaviour.
 */
typealias C_2 = OkHttpClient.Builder
typealias u_2 = Headers
typealias g_2 = CertificatePinner
typealias s_2 = Handshake
typealias a_2 = Address

/** OkHttpClient(builder). */
fun D_2(builder: OkHttpClient.Builder): OkHttpClient = builder.build()

/** The builder's write timeout in milliseconds. */
var OkHttpClient.Builder.z: Int
    get() = writeTimeout
    set(value) {
        // Passes through the builder's own duration check; a value of 15000 sets a 15 s write
        // timeout.
        writeTimeout(value.toLong(), TimeUnit.MILLISECONDS)
    }

fun Headers.n(index: Int): String = name(index)
/**
 * Every value for the header name in order, or an empty list when the header is absent.
 */
fun Headers.r(name: String): List<String> = values(name)

/**
 * True for codes 200 through 299: 204 gives true, 304 gives false.
 */
fun Response.h(): Boolean = isSuccessful
val Response.d: Int get() = code

/**
 * Null when the pinner has no chain cleaner.
 */
val CertificatePinner.b: CertificateChainCleaner? get() = certificateChainCleaner
/**
 * Takes the hostname first, the reverse of clean's order.
 */
fun CertificateChainCleaner.v(hostname: String, chain: List<Certificate>): List<Certificate> = clean(chain, hostname)
fun Handshake.a(): List<Certificate> = peerCertificates
val Address.i: HttpUrl get() = url
val HttpUrl.d: String get() = host
