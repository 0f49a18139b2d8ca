package com.lorsaro.dispatcher

import com.lorsaro.dispatcher.Room.CanDatabase
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Host

/** Each test starts from the stand-in's seed records and an app with no stored data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
abstract class AppTest {
    @Before
    fun freshServer() = Host.restart()

    @After
    fun closeDatabase() {
        val field = CanDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as CanDatabase?)?.close()
        field.set(null, null)
    }
}
