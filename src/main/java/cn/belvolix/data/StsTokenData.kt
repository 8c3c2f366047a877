/*
 * Holds temporary access credentials with an expiration string; the bucket, endpoint and object
 * path are optional and default to null.
 */
package cn.belvolix.data

data class StsTokenData(
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
    val expiration: String,
    val bucketName: String? = null,
    val endpoint: String? = null,
    val objectPath: String? = null
)
