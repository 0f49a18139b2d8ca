/*
 * Checks two app paths against the in-test server. In the first, a user is stored with a token the
 * server does not accept: the app still opens the dashboard, and the refused team call is posted
 * back to the server as an error log. In the second, the crash-log file provider turns a cache
 * file into a content URI and serves the file's text through the resolver.
 */
package com.lorsaro.dispatcher

import androidx.core.content.FileProvider
import com.fenvifen.uceh.UCEFileProvider
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Activities.MainActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import start.Host

class RestTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun refusedTokenPostsErrorLog() {
        // This ID is what the logged URL must carry as erpIDprm.
        AppPreference.setMyErpID(app, "501")
        val user = com.google.gson.Gson().fromJson("""{"userID":"501"}""", ApiResponseModels.Response.UserList::class.java)
        // join waits for the insert, so the user exists before the launch. "stale" matches no user
        // in the server store, so Call.user refuses it with the message checked below.
        runBlocking { UserDetailViewModel(app).initInsertUser(ApiResponseModels.Response(0, listOf(user), "stale")).join() }
        assertEquals(MainActivity::class.java, Host.launch().javaClass)
        // Picking the log by URL keeps the check on the team call, whatever other logs the store
        // holds.
        val log = Host.server.store.list("errorLogs").map { it.asJsonObject }
            .first { it["url"].asString.contains("Distribution/getAllInfoTeam?") }
        assertEquals("501", log["userID"].asString)
        assertEquals("stale", log["token"].asString)
        assertEquals("""{"message":"Invalid Authorization-Token"}""", log["errors"].asString)
        assertTrue(log["url"].asString.contains("erpIDprm=501"))
    }

    @Test
    fun fileProviderServesFileUnderItsPaths() {
        val authority = "com.lorsaro.dispatcher.uceh.fileprovider"
        // The provider is created first, so the resolver can route the URI's authority to it for
        // openInputStream.
        Robolectric.buildContentProvider(UCEFileProvider::class.java).create()
        val file = File(app.cacheDir, "log.txt").apply { writeText("crash") }
        val uri = FileProvider.getUriForFile(app, authority, file)
        assertEquals("content://$authority/cache/log.txt", uri.toString())
        assertEquals("crash", app.contentResolver.openInputStream(uri)!!.reader().readText())
    }
}
