/*
 * Wraps a Room-backed user repository for the UI. The constructor opens the database, builds the
 * repository from its login-data DAO and exposes the repository's stored-user LiveData. Writes run
 * as coroutines on the IO dispatcher inside viewModelScope, so they end when the view model is
 * cleared. Each write returns its Job so callers can wait on it or cancel it.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.Room.CanDatabase
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.SingleLiveEvent
import com.example.android.roomwordssample.UserDetailRepositoryDb

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Mirrors the repository's stored-user stream, and stays null if the database setup in init
     * throws.
     */
    var mUserDetailDB: LiveData<ApiResponseModels.Response>? = null
    var mUserUserRepository: UserDetailRepositoryDb? = null

    init {
        try {
            val userDetailDao = CanDatabase.getDatabase(application, viewModelScope).userLoginDataDao()
            mUserUserRepository = UserDetailRepositoryDb(userDetailDao)
               mUserDetailDB = mUserUserRepository!!.mUserDetailDB

        } catch (e: Exception) {
        }

    }

    fun getDbUser(): SingleLiveEvent<ApiResponseModels.Response> {
        return mUserUserRepository!!.getList()
    }


    fun initUpdateUser(mData: ApiResponseModels.Response): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            AppLog.printLog("UpdateUser", mData)
            try {
                mUserUserRepository!!.updateUser(mData)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Deletes the stored user before inserting the new one. If the delete throws, the insert never
     * runs. If the insert throws after a successful delete, no new user is written.
     */
    fun initInsertUser(mData: ApiResponseModels.Response): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                mUserUserRepository!!.deleteUser()
                try {
                    mUserUserRepository!!.insertUser(mData)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }
    }



    fun deleteUser(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                mUserUserRepository!!.deleteUser()
            } catch (e: Exception) {
            }
        }
    }
}
