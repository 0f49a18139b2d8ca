/*
 * Tests the data layer without going through screens: the user record through UserDetailViewModel
 * and Room, the country table filled when the database opens, the AsSqlLite cart, and JSON request
 * bodies from ApiUrls. Database reads go through io on Dispatchers.IO, because Room rejects
 * queries on the main thread by default. Host.settle on a bare Activity runs the main looper, so
 * that LiveData values and callbacks posted there arrive before the checks.
 */
package com.lorsaro.dispatcher

import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonParser
import com.lorsaro.ApiClient.ApiUrls
import com.lorsaro.SqLite.AsSqlLite
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.Room.CanDatabase
import com.lorsaro.dispatcher.Room.CountrycodeTB
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import start.Host

class DataTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A response holding one user parsed by Gson, with the given token.
     */
    private fun user(token: String) = ApiResponseModels.Response(0, listOf(Gson.fromJson(
        """{"userID":"501","partyAcName":"Ravi Kumar","customerMobile":"9876543210"}""",
        ApiResponseModels.Response.UserList::class.java)), token)

    @Test
    fun userRecordRoundTripsThroughRoom() {
        val vm = UserDetailViewModel(app)
        // After two inserts, the record read back must carry the second token.
        runBlocking { vm.initInsertUser(user("first")).join() }
        runBlocking { vm.initInsertUser(user("second")).join() }
        val stored = vm.getDbUser()
        // At most 3000 ms of looper time, enough for the LiveData value to be delivered.
        Host.settle(org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), 3000)
        assertEquals("second", stored.value!!.tokenKey)
        assertEquals("Ravi Kumar", stored.value!!.appApiuserLst[0].partyAcName)
        runBlocking { vm.deleteUser().join() }
        // After deleteUser no user rows remain.
        assertTrue(io { CanDatabase.getDatabase(app, GlobalScope).userLoginDataDao().getGetUserSingle().blockingGet() }.isEmpty())
    }

    @Test
    fun countryTableIsFilledEncryptedOnOpen() {
        val db = CanDatabase.getDatabase(app, GlobalScope)
        // Opening the writable database starts the fill, and the settle that follows lets it
        // finish.
        io { db.openHelper.writableDatabase }
        Host.settle(org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), 3000)
        val rows: List<CountrycodeTB> = io { db.dataDao().getCountry(SimpleSQLiteQuery("select * from countryRoom")) }
        // Names and codes are stored encrypted, so rows are found by decrypting them.
        assertEquals(CountrycodeTB.populateData().size, rows.size)
        val india = rows.first { Utils.decrypt(it.countryName) == "India" }
        assertEquals("91", Utils.decrypt(india.code))
    }

    @Test
    fun cartKeepsOneRowPerItemOnAFreshDatabase() {
        val db = AsSqlLite(app)
        db.getUpdatetoMyCartTb("801", "2", "25", "50")
        db.getUpdatetoMyCartTb("801", "3", "25", "75")
        // A second call for item 801 replaces the row, so the sum is 75; two rows would give 50 +
        // 75 = 125.
        assertEquals("75", db.SumAmountCart())
    }

    @Test
    fun requestBodiesAreJsonAsTheServerReadsThem() {
        // Writes the body into an okio Buffer and parses the text as a JSON object.
        fun json(body: okhttp3.RequestBody) = JsonParser.parseString(Buffer().also { body.writeTo(it) }.readUtf8()).asJsonObject
        val plain = json(ApiUrls.getJSONRequestBody(hashMapOf("index" to "1", "pgSize" to "100")))
        assertEquals("100", plain["pgSize"].asString)
        val rows = arrayListOf(ApiResponseModels.SaveIssueQtyLoadVehical("801", "5"))
        val listBody = json(ApiUrls.getRequestBodySaveQty("501", "6001", "false", rows))
        assertEquals("6001", listBody["vehiclePlanTBSr"].asString)
        assertEquals("5", listBody["list"].asJsonArray[0].asJsonObject["issuedQty"].asString)
        // A null map still yields a body with the JSON content type.
        assertEquals("application/json; charset=utf-8", ApiUrls.getJSONRequestBody(null).contentType().toString())
    }

    /**
     * Runs the block on an IO thread and waits for its value.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private companion object { val Gson = com.google.gson.Gson() }
}
