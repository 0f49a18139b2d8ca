/*
 * Checks where launching the app lands. With no stored user it opens the number screen in Login
 * mode. With a user and token stored through the view model it opens the dashboard.
 */
package com.lorsaro.dispatcher

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Activities.CheckNumberActivity
import com.lorsaro.dispatcher.Views.Activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import start.Host

class SplashTest : AppTest() {
    @Test
    fun withoutStoredUserOpensLogin() {
        val shown = Host.launch()
        assertEquals(CheckNumberActivity::class.java, shown.javaClass)
        assertEquals("Login", shown.intent.getStringExtra("ViewType"))
    }

    @Test
    fun storedUserWithTokenOpensDashboard() {
        val user = com.google.gson.Gson().fromJson("""{"userID":"501","partyAcName":"Ravi Kumar"}""",
            ApiResponseModels.Response.UserList::class.java)
        // join waits for the insert, so the launch finds the stored user.
        runBlocking {
            UserDetailViewModel(RuntimeEnvironment.getApplication())
                .initInsertUser(ApiResponseModels.Response(0, listOf(user), "token")).join()
        }
        assertEquals(MainActivity::class.java, Host.launch().javaClass)
    }
}
