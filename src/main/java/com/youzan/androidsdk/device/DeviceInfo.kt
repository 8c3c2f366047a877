/*
 * Keeps a persistent device identity in Preference storage: a random UUID and a first-seen time.
 * getDeviceInfo reads both values, first moving a UUID from the older key to the current one. If
 * either value is still empty, createDeviceLog makes a new pair, saves both keys and logs them.
 */
package com.youzan.androidsdk.device

import android.text.TextUtils
import com.youzan.androidsdk.YouzanLog
import com.youzan.androidsdk.model.device.DeviceLogModel
import com.youzan.androidsdk.tool.Preference
import java.util.UUID

class DeviceInfo {

    companion object {
        /**
         * Stored values are returned only when both are non-empty. A missing ftTime alone
         * therefore also replaces an existing uuid with a new one.
         */
        fun getDeviceInfo(): DeviceLogModel {
            var ftTime = ""
            var uuid = ""
            var deviceLogModel = DeviceLogModel()
            uuid = Preference.instance().getString("du.id", "")
            if (uuid.isEmpty()) {
                // move a uuid stored under the old key to the current one
                uuid = Preference.instance().getString("device.id", "")
                if (uuid.isNotEmpty()) {
                    this.saveUuid(uuid)
                    // Deleting the old key after copying means this move runs at most once.
                    Preference.instance().remove("device.id")
                }
            }
            ftTime = Preference.instance().getString("log.ft.time", "")
            if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(ftTime)) {
                deviceLogModel = createDeviceLog()
            } else {
                deviceLogModel.uuid = uuid
                deviceLogModel.ftTime = ftTime
            }
            return deviceLogModel
        }

        private fun createDeviceLog(): DeviceLogModel {
            var deviceLogModel = DeviceLogModel()
            val uuid = UUID.randomUUID().toString()
            // Milliseconds since the epoch; it is saved and returned as its decimal string.
            val ftTime = System.currentTimeMillis()
            this.saveUuid(uuid)
            this.saveFtTime(ftTime)
            deviceLogModel.uuid = uuid
            deviceLogModel.ftTime = ftTime.toString()

            YouzanLog.addLog(YouzanLog.S_EVENT_TYPE_SDK, "写入uuid:$uuid ftTime:$ftTime")
            return deviceLogModel
        }

        private fun saveUuid(uuid: String) {
            Preference.instance().setString("du.id",uuid)
        }

        private fun saveFtTime(ftTime: Long) {
            Preference.instance().setString("log.ft.time",ftTime.toString())
        }
    }
}
