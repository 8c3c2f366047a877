/*
 * Uploads a local file to object storage. It fetches temporary STS credentials from the reading
 * API and builds an OSS client with them, using fixed timeouts, concurrency and retry limits. It
 * then puts the file under a key built from a random UUID. Each failure is logged and returned as
 * null, so a non-null result means the upload went through.
 */
package app.upload

import android.content.Context

import cn.belvolix.data.StsTokenData

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.efs.sdk.base.core.util.Log

import app.api.ReadingApi

import io.legado.app.constant.AppLog

import java.io.File
import java.util.UUID

object OssUploader {
    suspend fun getStsToken(api: ReadingApi, typeImg: Int): StsTokenData? {
        try {
            val baseData = api.getStsToken(typeImg)
            // A null response or null data yields null. Data of another type makes the cast throw,
            // and the catch logs it.
            return baseData?.data as StsTokenData?
        } catch (e: Exception) {
            AppLog.put("获取STS token异常", e)
        }
        return null
    }

    suspend fun uploadFile(context: Context, api: ReadingApi, file: File, typeImg: Int): String? {
        try {
            // 获取STS token
            val stsToken = getStsToken(api, typeImg)
            if (stsToken == null) {
                AppLog.put("获取STS token失败")
                return null
            }

            // 初始化OSS客户端
            val credentialProvider = OSSStsTokenCredentialProvider(
                stsToken.accessKeyId,
                stsToken.accessKeySecret,
                stsToken.securityToken
            )
            val conf = ClientConfiguration()
            conf.connectionTimeout = 15 * 1000 // 连接超时
            conf.socketTimeout = 15 * 1000 // socket超时
            conf.maxConcurrentRequest = 5 // 最大并发请求数
            conf.maxErrorRetry = 2 // 失败后最大重试次数

            val oss = OSSClient(
                context,
                stsToken.endpoint
                    ?: throw Exception("OSS endpoint为空"),
                credentialProvider,
                conf
            )

            // 生成唯一文件名
            val fileName = UUID.randomUUID().toString() + "_" + file.name
            // No separator is added between object path and file name. For example, path img/ and
            // file a.jpg give img/<uuid>_a.jpg.
            val createObjectKey =
                (stsToken.objectPath + "" + fileName)

            // 上传文件
            val put = PutObjectRequest(
                stsToken.bucketName
                    ?: throw Exception("OSS bucket名称为空"), createObjectKey, file.absolutePath
            )

            oss.putObject(put)
            Log.i(
                "-------------->", "bucketName:" + stsToken.bucketName + ",endpoint:" + stsToken.endpoint + ",fileName:" + fileName
            )
            // The caller gets the object key, not a URL.
            return createObjectKey
        } catch (e: java.lang.Exception) {
            AppLog.put("OSS上传文件失败", e)
            return null
        }
    }
}
