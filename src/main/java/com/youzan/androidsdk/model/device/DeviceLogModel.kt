/*
 * Gson-serialized holder for the device uuid and ftTime, both defaulting to empty strings.
 */
package com.youzan.androidsdk.model.device

import com.google.gson.annotations.SerializedName
import annotation.Keep

@Keep
class DeviceLogModel {
    @SerializedName("uuid")
    var uuid: String = ""
    @SerializedName("ftTime")
    var ftTime: String = ""
}
