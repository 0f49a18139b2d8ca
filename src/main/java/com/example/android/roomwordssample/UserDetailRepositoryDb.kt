package com.example.android.roomwordssample

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.Room.UserDetailsDao
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.SingleLiveEvent
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// Declares the DAO as a private property in the constructor. Pass in the DAO
// instead of the whole database, because you only need access to the DAO
class UserDetailRepositoryDb(private val mDao: UserDetailsDao) {


    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    val mUserDetailDB: LiveData<ApiResponseModels.Response> = mDao.getGetUser()

    var mUserList = SingleLiveEvent<ApiResponseModels.Response>()

    /**
     * Every call starts a new subscription but returns the same SingleLiveEvent.
     */
    fun getList(): SingleLiveEvent<ApiResponseModels.Response> {

        // The query runs on the io scheduler; results come back on the main thread because setting
        // value requires it.
        mDao.getGetUserSingle().observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).doOnError {
                AppLog.printLog("DBResponseError", it.message.toString())
            }.subscribe({ result ->
                try {

                    AppLog.printLog("DBResponseApi__", Gson().toJson(result))

                    // An empty result throws here and is caught below, so mUserList then gets no
                    // value.
                    mUserList.value = result[0]


                } catch (e: Exception) {
                    println(e.printStackTrace())
                }
            }, {
                AppLog.printLog("ThrowableError", it.toString())
            })

        return mUserList

    }


    @WorkerThread
    suspend fun insertUser(data: ApiResponseModels.Response) {
        mDao.insertUser(data)
    }

    @WorkerThread
    suspend fun updateUser(data: ApiResponseModels.Response) {
        mDao.updateUser(data)
    }

    @WorkerThread
    suspend fun deleteUser() {
        mDao.deleteUser()
    }

}
