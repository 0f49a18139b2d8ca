/*
 * Backs a country picker and four network fetches for delivery routes, merchants, lead balance and
 * party orders. At construction, country rows from the local database are exposed through
 * allCountry. initLoadList must run before setRecycleViewWithoutDialog because it creates the two
 * lists the picker uses: mHoldList keeps every country, and mList holds the currently shown
 * subset, rebuilt from mHoldList on each edit of the search box. Each fetch needs init or
 * initLoadList first for mContext. It then checks connectivity and either stores and returns the
 * repository's LiveData or shows a retry dialog and returns the LiveData it already holds.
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

import com.lorsaro.dispatcher.Adapter.CountriesAdapter
import com.lorsaro.dispatcher.ApiClient.ApiRepository.DeliveryRouteRepository
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.DeliveryRoutePartyOrderResponse
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.DeliveryRouteReposne
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.LeadLocationReponse
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.MerchantListResponse
import com.lorsaro.dispatcher.Room.CanDatabase
import com.lorsaro.dispatcher.Room.CountrycodeTB
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.RetryDialog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Activities.SelectCountryActivity
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.example.android.roomwordssample.CountryRepository

import java.util.Locale

class DeliveryRouteViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var mCountryRepository: CountryRepository
    /**
     * Assigned once in the init block from the repository's allWords, so observers see the stored
     * country rows without any context being set.
     */
    var allCountry: LiveData<List<CountrycodeTB>>
    /**
     * Set only by init or initLoadList; every fetch and the picker read it, so calling them first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    /**
     * The list the adapter is given: all countries, or only those matching the current search
     * text.
     */
    private lateinit var mList: ArrayList<CountrycodeTB>
    /**
     * Untouched by filtering, so mList can always be restored from it.
     */
    private lateinit var mHoldList: ArrayList<CountrycodeTB>
    /**
     * Created empty on the first getDeliveryRoute call, then replaced by whatever the repository
     * returns while online.
     */
    private var mLiveData: MutableLiveData<DeliveryRouteReposne>? = null
    private var mMerchantListLiveData: MutableLiveData<MerchantListResponse>? = null
    private var mMerchantDetailLiveData: MutableLiveData<LeadLocationReponse>? = null
    private var mDeliveryRouteOrders : MutableLiveData<DeliveryRoutePartyOrderResponse>? = null
    /**
     * Reassigned from getInstance on every online fetch rather than once.
     */
    private var mApiRepository: DeliveryRouteRepository? = null
    /**
     * Created in setRecycleViewWithoutDialog; searchCountry uses it, so filtering only works after
     * that call.
     */
    lateinit var mAdapter: CountriesAdapter

    /**
     * Uses the Application rather than mContext, so the database is opened before any activity
     * context is supplied.
     */
    init {
        val wordsDao = CanDatabase.getDatabase(
            application,
            viewModelScope
        ).dataDao()
        mCountryRepository = CountryRepository(wordsDao)
        allCountry = mCountryRepository.allWords
    }

    fun init(context: Context) {
        this.mContext = context
    }

    /**
     * Replaces both lists with new empty ones, so calling it again drops any countries loaded
     * earlier.
     */
    fun initLoadList(context: Context){
        this.mContext = context
        mHoldList = ArrayList()
        mList = ArrayList()
    }

    /**
     * Clears before copying so repeated calls don't duplicate rows; passing three countries leaves
     * three in both mList and mHoldList, and later changes to mDataList don't reach them.
     */
    fun setRecycleViewWithoutDialog(
        rvCountries: RecyclerView,
        editText: EditText,
        txtView: TextView,
        mDataList: ArrayList<CountrycodeTB>
    ) {
        mList.clear()
        mHoldList.clear()
        mList.addAll(mDataList)
        mHoldList.addAll(mDataList)

        rvCountries.layoutManager = LinearLayoutManager(mContext)
        // Returns the picked country to the calling activity and closes it
        mAdapter = CountriesAdapter(ArrayList(), {position ->
            AppLog.printLog(Utils.decrypt(mList.get(position).countryName).toString())
            // position is read against mList, the list last handed to the adapter. The extras
            // carry countryName as stored, while only the log line decrypts it; result code 100
            // goes to the SelectCountryActivity that mContext must be, or the cast throws.
            val mIntent = Intent()
            mIntent.putExtra("Status", "done")
            mIntent.putExtra("mCountryName", mList.get(position).countryName)
            mIntent.putExtra("mCountryCode", mList.get(position).code)
            (mContext as SelectCountryActivity).setResult(100, mIntent)
            (mContext as SelectCountryActivity).finish()
            (mContext as SelectCountryActivity).initActivityTransaction(BaseActivity.bottomToUp)
            // Resets the filter after a pick so the full list is back if the picker is shown
            // again.
            mList.clear()
            mList.addAll(mHoldList)

        })
        rvCountries.adapter = mAdapter

        // The adapter starts with an empty list and gets its rows here.
        mAdapter.addList(mList)

        // Each call adds another watcher to editText, and every watcher rewrites mList and the
        // adapter.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Clearing the search shows all countries again and hides txtView, the no-match
                // message.
                if (editText.getText().toString().isEmpty()){
                    mList.clear()
                    mList.addAll(mHoldList)
                    mAdapter.addList(mList)
                    txtView.visibility = View.GONE
                }else{
                    // Lowercased with the default locale, the same way searchCountry lowercases
                    // each name, so matching ignores case.
                    val search = editText.getText().toString().lowercase(Locale.getDefault())
                    searchCountry(search, txtView)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })


    }

    // Keeps only countries whose decrypted name starts with the search text
    private fun searchCountry(search: String, txtView: TextView){
        // Prefix match on the decrypted name: the search "in" keeps "India" and "Indonesia" but
        // drops "Spain". A null decrypt result throws on !!.
        mList.clear()
        for (demo in mHoldList) {
            if (Utils.decrypt(demo.countryName)!!.lowercase(Locale.getDefault()).startsWith(search)) (mList).add(demo)
        }
        mAdapter.addList(mList)
        // txtView appears only when no country matches.
        if (mList.size > 0){
            txtView.visibility = View.GONE
        }else {
            txtView.visibility = View.VISIBLE
        }
    }

    /**
     * The field is created once, then overwritten with the repository's LiveData on each online
     * call, so each call can return a different object than the one a caller observed before.
     */
    fun getDeliveryRoute(
        authToken:String,
        index:String,
        pgSize:String,
        searchTxt:String,
        userID:String,
        deliveryDate:String,
        PartyAcTBSr:String,
        showLoader : Boolean
    )
    : MutableLiveData<DeliveryRouteReposne>? {
        if (mLiveData == null) {
            mLiveData = MutableLiveData()
        }

        if (Utils.isConnected(mContext)) {
            mApiRepository = DeliveryRouteRepository().getInstance()
            mLiveData = mApiRepository!!.getDeliveryRoute(
                mContext,
                authToken,
                index,
                pgSize,
                searchTxt,
                userID,
                deliveryDate,
                PartyAcTBSr,
                showLoader
            )
        } else {
            // The retry button only dismisses the dialog and does not repeat the request; the
            // method then returns the LiveData it already held.
            val mDialog = RetryDialog(mContext, 1)
            mDialog.setOnRetryButtonClickListener { v: View? ->
                mDialog.dismiss()
            }
            mDialog.show()
        }
        return mLiveData
    }

    /**
     * Same connectivity-then-repository flow as getDeliveryRoute. mContext and showLoader go
     * first, and the other arguments are passed through in their given order.
     */
    fun getMerchantList(
        showLoader : Boolean,
        authToken : String,
        index: String,
        pgSize: String,
        searchTxt: String,
        partyType: String,
        deliveryRouteTBSr: String,
        sDt: String,
        allocationTBSr: String,
        blockSr: String,
        isSalesArea: String,
        groupTBSr: String,
        accountStatus: String,
        deliveryDate: String,
        allocationLevel: String,
        areaSr: String,
        crmTemplateStagesTBSr: String,
        partySr: String
    )
    : MutableLiveData<MerchantListResponse>? {
        if (mMerchantListLiveData == null) {
            mMerchantListLiveData = MutableLiveData()
        }

        if (Utils.isConnected(mContext)) {
            mApiRepository = DeliveryRouteRepository().getInstance()
            mMerchantListLiveData = mApiRepository!!.getMerchantList(
                mContext,
                showLoader ,
                authToken,
                index,
                pgSize,
                searchTxt,
                partyType,
                deliveryRouteTBSr,
                sDt,
                allocationTBSr,
                blockSr,
                isSalesArea,
                groupTBSr,
                accountStatus,
                deliveryDate,
                allocationLevel,
                areaSr,
                crmTemplateStagesTBSr,
                partySr
            )
        } else {
            val mDialog = RetryDialog(mContext, 1)
            mDialog.setOnRetryButtonClickListener { v: View? ->
                mDialog.dismiss()
            }
            mDialog.show()
        }
        return mMerchantListLiveData
    }

    /**
     * Same flow, with the result kept in mMerchantDetailLiveData.
     */
    fun getLeadBalance(
        authToken:String,
        userID: String,
        searchTxt: String,
        partyAcTBSr: String,
        showLoader : Boolean
    ): MutableLiveData<LeadLocationReponse>? {
        if (mMerchantDetailLiveData == null) {
            mMerchantDetailLiveData = MutableLiveData()
        }

        if (Utils.isConnected(mContext)) {
            mApiRepository = DeliveryRouteRepository().getInstance()
            mMerchantDetailLiveData = mApiRepository!!.getLeadBalance(
                mContext,
                authToken,
                userID,
                searchTxt,
                partyAcTBSr,
                showLoader
            )
        } else {
            val mDialog = RetryDialog(mContext, 1)
            mDialog.setOnRetryButtonClickListener { v: View? ->
                mDialog.dismiss()
            }
            mDialog.show()
        }
        return mMerchantDetailLiveData
    }

    /**
     * Same flow, with the result kept in mDeliveryRouteOrders.
     */
    fun getDeliveryRoutePartyOrder(
        authToken:String,
        deliveryRouteSr:String,
        lastSynchDate:String,
        userID:String,
        deliveryDate:String,
        showLoader : Boolean
    )
            : MutableLiveData<DeliveryRoutePartyOrderResponse>? {
        if (mDeliveryRouteOrders== null) {
            mDeliveryRouteOrders = MutableLiveData()
        }

        if (Utils.isConnected(mContext)) {
            mApiRepository = DeliveryRouteRepository().getInstance()
            mDeliveryRouteOrders = mApiRepository!!.getDeliveryRoutePartyOrder(
                mContext,
                authToken,
                deliveryRouteSr,
                lastSynchDate,
                userID,
                deliveryDate,
                showLoader
            )
        } else {
            val mDialog = RetryDialog(mContext, 1)
            mDialog.setOnRetryButtonClickListener { v: View? ->
                mDialog.dismiss()
            }
            mDialog.show()
        }
        return mDeliveryRouteOrders
    }

}
