package com.bumptech.glide

import android.app.Application
import app.testing.ScreenHarness
import cn.belvolix.viewmodel.me.CollectViewModel
import io.legado.app.data.entities.CollectBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// My favourites against the backend stand-in: the favourite shows; picked in the edit mode and deleted, it
// leaves the list and the server.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectScreenTest {
    private val harness = ScreenHarness()

    @After
    fun stop() = harness.close()

    @Test
    fun aPickedFavouriteIsDeleted() {
        harness.signIn("13800001261")
        runBlocking { harness.api.collect(CollectBody("1001", 1)) }
        val model = CollectViewModel(harness.service)
        harness.show { c_2.a({}, {}, model) }
        // data.json's book 1001 is 山间来信.
        harness.textsWhen(listOf("山间来信"))
        harness.click("Edit")
        harness.textsWhen(listOf("删除(0)"))
        harness.click("山间来信")
        harness.textsWhen(listOf("删除(1)"))
        harness.click("删除(1)")
        val end = System.currentTimeMillis() + 30_000
        while (model.uiState.value.list?.isNotEmpty() != false && System.currentTimeMillis() < end) harness.textsWhen(listOf("删除(0)"))
        assertEquals(emptyList<Any?>(), model.uiState.value.list)
        assertEquals(0, runBlocking { harness.api.getFavoritePage(1, 20) }.body()?.data?.list?.size)
    }
}
