package com.example.android.roomwordssample

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import com.lorsaro.dispatcher.Room.CountryDao
import com.lorsaro.dispatcher.Room.CountrycodeTB

// Declares the DAO as a private property in the constructor. Pass in the DAO
// instead of the whole database, because you only need access to the DAO
class CountryRepository(private val wordDao: CountryDao) {

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    val allWords : LiveData<List<CountrycodeTB>> = wordDao.getAll()

    /**
     * The suppression silences the warning that nothing here suspends; the modifier still forces
     * callers into a coroutine, away from the main thread.
     */
    @Suppress("RedundantSuspendModifier")
    @WorkerThread
    suspend fun insert(word: CountrycodeTB) {
        wordDao.insert(word)
    }



}
