/*
 * Runs the password login flow: init opens the Room database and builds a local repository,
 * initLoginN and initSyncRight return LiveData from remote calls, and initInsertUser saves a
 * response on an IO thread. init must come first, and initLoginN must run online before
 * initSyncRight, since only initLoginN assigns mApiRepository. Both remote calls share
 * mTimeStampLiveData, and database work runs under parentJob, which onCleared cancels.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorsaro.dispatcher.ApiClient.ApiRepository.UserLoginRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Room.CanDatabase
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.example.android.roomwordssample.LoginDetailRepositoryDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PasswordViewModel(application: Application) : AndroidViewModel(application) {

    private var mTimeStampLiveData: MutableLiveData<String>? = null
    private var mApiRepository: UserLoginRepository? = null
    private lateinit var mContext: Context

    private var mUserLoginRepository: LoginDetailRepositoryDb? = null

    private val parentJob = Job()
    /**
     * Declared after parentJob so the computed coroutineContext getter below finds it already set;
     * the scope is built once, on Main, with parentJob as its job.
     */
    private val scope = CoroutineScope(coroutineContext)

    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main

    fun init(context: Context) {
        mContext = context
        var db = CanDatabase.getDatabase(mContext,scope)
        var dao = db.userLoginDataDao()
        mUserLoginRepository = LoginDetailRepositoryDb(dao)
    }

    fun initLoginN(mData: ApiResponseModels.ResponseD.UserListOtp, password :String): MutableLiveData<String>? {
        if (mTimeStampLiveData == null) {
            mTimeStampLiveData = MutableLiveData()
        }
        if (Utils.isConnected(mContext)) {
            mApiRepository = UserLoginRepository().instance
            // Replaces the placeholder with the repository's own LiveData, so each online call
            // returns a new object and observers of an earlier one get no later results; offline,
            // the earlier or empty LiveData is returned and a toast is shown, which needs mContext
            // to be a BaseActivity.
            mTimeStampLiveData = mApiRepository!!.userLoginN( mContext, password,mData)
        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mTimeStampLiveData
    }

    fun initSyncRight(
        tokenkey: String,
        userID: String
    ): MutableLiveData<String>? {
        if (mTimeStampLiveData == null) {
            mTimeStampLiveData = MutableLiveData()
        }
        if (Utils.isConnected(mContext)) {
            mTimeStampLiveData = mApiRepository!!.syncRight(mContext,tokenkey,userID)

        } else {
            (mContext as BaseActivity).showToast(mContext.getString(R.string.internet_not_connect))
        }
        return mTimeStampLiveData
    }

    fun initInsertUser(
        mData: ApiResponseModels.Response
    ): Job {
        // Returns the Job so callers can wait for or cancel the insert; cancelling parentJob in
        // onCleared stops it too.
        return scope.launch(Dispatchers.IO) {
            mUserLoginRepository!!.insertUser(mData)
        }

    }

    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }
}
