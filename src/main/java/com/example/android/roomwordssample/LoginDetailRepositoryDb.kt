package com.example.android.roomwordssample

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.Room.UserDetailsDao

// Declares the DAO as a private property in the constructor. Pass in the DAO
// instead of the whole database, because you only need access to the DAO
class LoginDetailRepositoryDb(private val mDao: UserDetailsDao) {

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    val allWords : LiveData<ApiResponseModels.Response> = mDao.getGetUser()


    /**
     * Each write forwards straight to the DAO; callers must run it off the main thread.
     */
    @WorkerThread
    suspend fun insertUser(data: ApiResponseModels.Response) {
        mDao.insertUser(data)
    }

    @WorkerThread
    suspend fun updateUser(data: ApiResponseModels.Response) {
        mDao.updateUser(data)
    }

    /**
     * No argument is passed, so the DAO alone decides which rows are removed.
     */
    @WorkerThread
    suspend fun deleteUser() {
        mDao.deleteUser()
    }

}
