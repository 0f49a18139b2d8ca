/*
 * Backs a login screen and a country picker. The constructor exposes Room country rows as
 * LiveData. Two network calls return LiveData from CheckNumberRepository, or show a retry dialog
 * when offline. The picker fills a RecyclerView whose rows a search field can narrow. init or
 * initLoadList must run first to set the lateinit Context.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.ApiClient.ApiRepository.CheckNumberRepository
import com.lorsaro.dispatcher.Adapter.CountriesAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.Room.CanDatabase
import com.lorsaro.dispatcher.Room.CountrycodeTB
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.RetryDialog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Activities.SelectCountryActivity
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.example.android.roomwordssample.CountryRepository

class LoginViewModel(application: Application) : AndroidViewModel(application) {

    var allCountry: LiveData<List<CountrycodeTB>>
    private val mCountryRepository: CountryRepository

    private var mPLiveData: MutableLiveData<String>? = null

    private var mCheckNumberLiveData: MutableLiveData<ApiResponseModels.CommonResponseModel>? = null
    private var mApiCheckNumberRepository: CheckNumberRepository? = null

    private lateinit var mContext: Context
    /**
     * Full, unfiltered copy of the countries. Search always filters from it, and a cleared search
     * or a row click restores mList from it.
     */
    lateinit var mHoldList: ArrayList<CountrycodeTB>
    /**
     * The countries now shown. Adapter click positions index into this list, not into the full
     * one.
     */
    lateinit var mList: ArrayList<CountrycodeTB>
    lateinit var mAdapter: CountriesAdapter

    init {
        val wordsDao = CanDatabase.getDatabase(application, viewModelScope).dataDao()
        mCountryRepository = CountryRepository(wordsDao)
        allCountry = mCountryRepository.allWords
    }


    /**
     * Must be called before getGoogleLogin or initCheckNumberApi, which read the lateinit mContext
     * and would throw otherwise.
     */
    fun init(context: Context) {
        this.mContext = context
    }

    /**
     * Call this instead of init before setRecycleViewWithoutDialog, because it also creates both
     * lateinit lists.
     */
    fun initLoadList(context: Context) {
        this.mContext = context
        mHoldList = ArrayList<CountrycodeTB>()
        mList = ArrayList<CountrycodeTB>()
    }

    fun getGoogleLogin(loginid: String): MutableLiveData<String>? {

        // Online, the caller gets the repository's LiveData. Offline, it gets the existing one
        // (new and empty on the first call) while a retry dialog waits.
        if (mPLiveData == null) {
            mPLiveData = MutableLiveData<String>()
        }

        if (Utils.isConnected(mContext)) {

            mApiCheckNumberRepository = CheckNumberRepository().getInstance()
            mPLiveData = mApiCheckNumberRepository!!.getGoogleLogin(mContext, loginid)
        } else {
            val retryDialog = RetryDialog(mContext, 1)
            retryDialog.setOnRetryButtonClickListener {
                retryDialog.dismiss()
                // Retry re-runs the whole method, so a device that is still offline sees a new
                // dialog. The LiveData from that call is not passed back to the first caller.
                getGoogleLogin(loginid)
            }
            retryDialog.show()
        }
        return mPLiveData
    }

    // Sets up the country list and filters it as the search text changes
    fun setRecycleViewWithoutDialog(rvCountries: RecyclerView, editText: EditText, txtView: TextView, mDataList: ArrayList<CountrycodeTB>) {
        mList.clear()
        mHoldList.clear()
        mList.addAll(mDataList)
        mHoldList.addAll(mDataList)

        rvCountries.layoutManager = LinearLayoutManager(mContext)
        // The click position indexes the filtered mList. For example, if search "in" leaves two
        // rows, position 1 is the second match, not the second country overall.
        mAdapter = CountriesAdapter(ArrayList()) { position: Int ->
            AppLog.printLog(Utils.decrypt(mList[position].countryName).toString())
            //Return the selected country, then restore the full list from the held values
            val _intent = Intent()
            _intent.putExtra("Status", "done")
            _intent.putExtra("mCountryName", mList[position].countryName)
            _intent.putExtra("mCountryCode", mList[position].code)

            // The Context must be a SelectCountryActivity here, or the cast throws. Result code
            // 100 carries the chosen name and code.
            var check = mContext
            (check as SelectCountryActivity).setResult(100, _intent)
            check.finish()
            check.initActivityTransaction(BaseActivity.bottomToUp)
            mList.clear()
            mList.addAll(mHoldList)
        }
        rvCountries.adapter = mAdapter
        mAdapter.addList(mList)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // An empty field skips decrypting and rebuilds mList from every held country.
                if (editText.text.toString().length == 0) {
                    mList.clear()
                    mList.addAll(mHoldList)
                    mAdapter.addList(mList)
                } else {
                    searchCountry(editText.text.toString().toLowerCase(), txtView)
                }
            }
        })
    }

    // Filters the held countries by decrypted name prefix
    internal fun searchCountry(input: String, txtView: TextView) {
        // Each call rescans mHoldList, so deleting characters widens the result again.
        mList.clear()
        for (countryModel in mHoldList) {
            val country = countryModel.countryName
            // Both sides are lowercased, so "in" matches a name that decrypts to "India". The !!
            // throws if decrypt returns null.
            if (Utils.decrypt(country)!!.toLowerCase().startsWith(input)) {
                mList.add(countryModel)
            }
        }
        mAdapter.addList(mList)
        // txtView is hidden while at least one country matches and shown when none do.
        if (mList.size > 0) {
            txtView.visibility = View.GONE
        } else {
            txtView.visibility = View.VISIBLE
        }
    }

    /**
     * Works like getGoogleLogin, except that offline the retry button only closes the dialog.
     */
    fun initCheckNumberApi(code: String, number: String, countryName: String, EmailID: String): MutableLiveData<ApiResponseModels.CommonResponseModel>? {

        if (mCheckNumberLiveData == null) {
            mCheckNumberLiveData = MutableLiveData()
        }

        if (Utils.isConnected(mContext)) {

            mApiCheckNumberRepository =
                CheckNumberRepository().getInstance()

            mCheckNumberLiveData = mApiCheckNumberRepository!!.getCheckMobile(mContext, code, number,countryName, EmailID)
        } else {
            val retryDialog = RetryDialog(mContext, 1)
            retryDialog.setOnRetryButtonClickListener { retryDialog.dismiss() }
            retryDialog.show()
        }
        return mCheckNumberLiveData
    }
}
