package io.legado.app.utils

import cn.belvolix.base.json.GsonUtils
import com.google.gson.Gson

/**
 * The app's shared Gson.
 */
val GSON: Gson
    get() = GsonUtils.defaultGson
