/*
 * Lists the merchants of one delivery route for one date, with order and pending counts, search,
 * an ordered/not-ordered filter and page-by-page loading on scroll. Each page comes from one of
 * two sources, chosen by AppPreference.getIsAccountsOnline. When it is true,
 * getAccountsListFromLocal reads rows from the local AsSqlLite accounts table; otherwise
 * initApiCall fetches them through DeliveryRouteViewModel. getDeliveryRoutePartyOrder first stores
 * the route's orders locally and then starts the first load; search, filter and scroll handlers
 * call the sources directly. Paging state is kept in mIndex, isLoading and mItemSizeIndex, and the
 * filter in orderedStatus, isFilterEnabled and mOrderedPartySrList.
 */
package com.lorsaro.dispatcher.Views.Activities.DeliveryRoutes

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.SqLite.AsSqlLite
import com.lorsaro.dispatcher.Adapter.MerchantListAdapterNew
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.MerchantListResponse.Response.ObjLst
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.MerchantListResponse.Response.ObjLst.ObjAllocations
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.MerchantListResponse.Response.ObjLst.ObjOrders
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Service.InsertAccountsOffline
import com.lorsaro.dispatcher.Utils.AppLog.printLog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.DeliveryRouteViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity

import kotlinx.android.synthetic.main.activity_route_merchants_list.*
import kotlinx.android.synthetic.main.dialog_sync_accounts.*

import org.json.JSONArray

class RouteMerchantsListActivity : BaseActivity() {
    lateinit var mViewModel   : DeliveryRouteViewModel
    lateinit var mUDModel     : UserDetailViewModel
    /**
     * Size of the last loaded page. The scroll listener asks for another page only when this is at
     * least 29.
     */
    var mItemSizeIndex = 0
    /**
     * Page number. API requests send it as is and treat 1 as the first page. The local path treats
     * 0 as the first page and turns it into a row offset in getAccountsListFromLocal. Each load
     * path sets it before reading, and the scroll listener adds one.
     */
    var mIndex: Int = 1

    /**
     * Gate for paging. It is set true when a page arrives and false just before the next page is
     * requested, so one scroll to the bottom starts at most one request. After an API error it
     * stays false, so scrolling asks for nothing more until another load succeeds.
     */
    var isLoading   = false
    /**
     * Page size sent to the merchant-list API only.
     */
    var mItemLimit  = 30
    /**
     * Trimmed search text, empty when there is no search. It is passed to both the API request and
     * the local query.
     */
    var mSearchTxt  = ""
    var mDate       = ""
    /**
     * Taken from the intent. It selects which local accounts are counted and read, and its value
     * "0" or "1" sets mViewType.
     */
    var leadStatus  = ""
    var mDeliveryRoutesSr = ""
    lateinit var mLeadSourceAdapter : MerchantListAdapterNew
    var mDeliveryName       = ""
    var accountStatus       = ""
    var mDeliveryBName      = ""
    var mDeliveryEName      = ""
    var mDeliveryBGroup     = ""
    var mDeliveryDesig      = ""
    var mDeliveryBSr        = ""
    var mEmpErpId           = ""
    var mViewType           = ""
    /**
     * Filter value returned by MerchantFiltersActivity. Only "All", "Ordered" and "NotOrdered" are
     * tested. Once isFilterEnabled is true, any other value lets no merchant through in either
     * list path.
     */
    var orderedStatus       = "All"
    /**
     * Party serials of the locally stored route orders for mDate, read from column 3 of
     * getDeliveryRouteOrder and refilled each time a filter result arrives. An empty list means
     * Ordered shows nothing and NotOrdered shows every merchant.
     */
    lateinit var mOrderedPartySrList : ArrayList<String>
    /**
     * Sync dialog built by syncDialog. The broadcast receiver and onRestart dismiss it when the
     * offline sync ends.
     */
    var mDialog : Dialog? = null
    lateinit var mSqlite : AsSqlLite
    /**
     * Becomes true on the first filter result and is never reset here, so orderedStatus applies to
     * every later load of this screen.
     */
    var isFilterEnabled = false


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_merchants_list)
        mSqlite             = AsSqlLite(this)
        // Every one of these extras must be present, since a missing one makes the non-null
        // assertion throw before anything is shown.
        mDeliveryBSr        = intent.getStringExtra("mDeliveryBSr")!!
        accountStatus       = intent.getStringExtra("accountStatus")!!
        mDeliveryBName      = intent.getStringExtra("mDeliveryBName")!!
        mDeliveryEName      = intent.getStringExtra("mDeliveryEName")!!
        mDeliveryBGroup     = intent.getStringExtra("mDeliveryBGroup")!!
        mDeliveryDesig      = intent.getStringExtra("mDeliveryDesig")!!
        mDeliveryName       = intent.getStringExtra("mDeliveryName")!!
        mDeliveryRoutesSr   = intent.getStringExtra("mDeliveryRoute")!!
        leadStatus          = intent.getStringExtra("leadStatus")!!
        mDate               = intent.getStringExtra("focusDate")!!
        // Any other leadStatus leaves mViewType empty, and that empty value is still passed to the
        // adapter.
        if (leadStatus=="0") mViewType="Lead" else if (leadStatus=="1") mViewType="Onboard"
        mOrderedPartySrList = arrayListOf()
        // Route row handed over by the previous screen. Its order count and amount fill the
        // header, and its empUserID is shown beside the employee name.
        val mModel = intent.getSerializableExtra("mModel") as  ApiResponseModels.DeliveryRouteReposne.Response.ObjLst
        mEmpErpId = mModel.empUserID
        var localCounts = "0"
        // A failure in the count query is swallowed. That leaves localCounts at "0" and the target
        // count text as the layout set it.
        try {
            localCounts = AsSqlLite(this).getAccountsCountByDeliveryRoute(leadStatus, mModel.deliveryRouteTBSr)
            txtTargetCount.text = localCounts
        }catch (e:Exception){}
        if(mModel.countOrder!=null){
            txtOrderCount.text                      = mModel.countOrder
            if(localCounts != "0"){
                // Pending is local accounts minus orders. For example, 40 local accounts and a
                // countOrder of 12 give 28.0, which goes through Utils.removeDotQty before
                // display.
                val pending : Double = localCounts.toDouble() - Utils.removeDotQty(mModel.countOrder).toDouble()
                txtPendingCount.text                     = Utils.removeDotQty(pending.toString())
            }else{
                txtPendingCount.text = localCounts
            }
        }else{
            txtPendingCount.text                    = localCounts
            txtOrderCount.text                      = "0"
        }
        if(mModel.orderAmt!=null){
            txtOrderAmount.text = "INR ${mModel.orderAmt}"
        }else{
            txtOrderAmount.text = "INR 0"
        }

        if(mDeliveryBGroup==null){
            mDeliveryBGroup = "--"
        }
        if(mDeliveryDesig==null){
            mDeliveryDesig = "--"
        }

        txtRouteName.text  = mDeliveryName
        txtBName.text      = Utils.getStringHighlighter("$mDeliveryDesig  $mDeliveryBGroup","  $mDeliveryBGroup","#2874F0")
        txtEName.text      = Utils.getStringHighlighter("$mDeliveryEName ($mEmpErpId)","($mEmpErpId)","#2874F0")
        txtDashboardDate.text = mDate
        // AndroidViewModelFactory.create builds a new instance on each call, outside any
        // ViewModelStore. These models are therefore not kept across a recreated activity.
        mUDModel            = ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)
        mViewModel          = ViewModelProvider.AndroidViewModelFactory(application).create(DeliveryRouteViewModel::class.java)
        // init must run before any request through mViewModel, and both getDeliveryRoutePartyOrder
        // and initApiCall send one.
        mViewModel.init(this)
        initToolbar()

        // Registered before the sync service can be started below, so the service's finish
        // broadcast can reach this screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(bReceiverAccounts, IntentFilter("ActionOffLineAccounts"))

        // In forced-online mode the accounts preference is set false. After the route orders are
        // stored, the list therefore comes from the API rather than the local table.
        if (AppPreference.isForceToUseOnline(this)) {
            // User used Online Merchant Flow
            AppPreference.setIsAccountsOnline(this, false)
            getDeliveryRoutePartyOrder(true)
        } else {
            // Without forced-online mode, each value emitted by the user record shows the sync
            // dialog and starts InsertAccountsOffline with that token. The list loads only when
            // the service reports Status "1" through the broadcast, when onRestart finds the
            // service stopped, or when the user presses Skip.
            mUDModel.mUserDetailDB!!.observe(this, Observer {
                // sync data in offline mode
                syncDialog()
                val widgetService = Intent(this, InsertAccountsOffline::class.java)
                widgetService.putExtra("authToken", it.tokenKey)
                startService(widgetService)
            })
        }
        rvRouteMerchantList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A layout with no rows has no last child to measure.
                if (rvRouteMerchantList.childCount == 0) return
                // The last child is the lowest row on screen. When its bottom equals the list
                // height plus scrollY, the end of the loaded rows is in view.
                val view: View = rvRouteMerchantList.getChildAt(rvRouteMerchantList.childCount - 1)
                val diff = view.bottom - (rvRouteMerchantList.height + rvRouteMerchantList.scrollY)
                if (diff == 0) {
                    // A last page of fewer than 29 rows stops paging until a search, filter or
                    // sync loads the list again.
                    if (mItemSizeIndex>=29) {
                        // isLoading is cleared before the request, so further scroll events while
                        // it runs do nothing.
                        if (isLoading) {
                            isLoading = false
                            mIndex += 1
                            if (AppPreference.getIsAccountsOnline(this@RouteMerchantsListActivity)) {
                                getAccountsListFromLocal()
                            }else {
                                 initApiCall(true)
                            }
                        }
                    }
                }
            }
        })
    }


    private fun initToolbar() {
        txtVersion.text         = "v 1.3"
        txtPageTitle.text       = "Route Merchants"
        imgSyncData.setImageResource(R.drawable.ic_filter)
        imgSyncData.visibility  = View.VISIBLE
        // The filter screen receives the current orderedStatus. onActivityResult handles its
        // answer by checking for result code 1021, not the request code.
        imgSyncData.setOnClickListener {
            val intent = Intent(this, MerchantFiltersActivity::class.java)
            intent.putExtra("orderedStatus",orderedStatus)
            startActivityForResult(intent,1021, animBundleBTU())
        }
        rytMainHL.setBackgroundColor(resources.getColor(R.color.colorPrimaryDark))

        imgBackFinish.setOnClickListener {
            finish()
            initActivityTransaction(fadeInOut)
        }
        imgOptionMenu.visibility = View.VISIBLE
        imgOptionMenu.setImageResource(R.drawable.ic_add)
        imgOptionMenu.setOnClickListener {
        }
        imgOpenSearchView.setOnClickListener {
            lytSearchView.visibility = View.VISIBLE
            animateView(lytSearchView, fadeIn)
            edtSearchText.requestFocus()
            showKeyboard()
            lytMainView.visibility = View.GONE
        }
        // Closing the search clears the text. That runs afterTextChanged, which reloads the first
        // page without a search term.
        imgCloseSearchView.setOnClickListener {
            lytSearchView.visibility = View.GONE
            lytMainView.visibility = View.VISIBLE
            hideKeyboard()
            animateView(lytMainView, fadeIn)
            edtSearchText.setText("")
        }

        edtSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            // Every text change reloads from the first page, and the two branches differ only in
            // mSearchTxt. The local path starts at mIndex 0 and refreshes the title count, while
            // the API path starts at mIndex 1. In both cases the first page replaces the adapter.
            override fun afterTextChanged(s: Editable?) {
                if (edtSearchText.text.toString().isEmpty()) {
                    mIndex = 1
                    mSearchTxt = ""
                    if (AppPreference.getIsAccountsOnline(this@RouteMerchantsListActivity)) {
                        mIndex = 0
                        getAccountsTotalRecord()
                        getAccountsListFromLocal()
                    }else {
                        mIndex = 1
                        initApiCall(true)
                    }
                } else {
                    mIndex = 1
                    mSearchTxt = edtSearchText.text.toString().trim()
                    if (AppPreference.getIsAccountsOnline(this@RouteMerchantsListActivity)) {
                        mIndex = 0
                        getAccountsTotalRecord()
                        getAccountsListFromLocal()
                    }else {
                        mIndex = 1
                        initApiCall(true)
                    }
                }
            }
        })
    }

    /**
     * A result code of 111 from any screen started here is passed up with the same code, and this
     * screen finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode==111){
            setResult(111)
            finish()
        }else if (resultCode==1021){
            // When the result code is 1021, data must be present and carry an orderedStatus extra.
            orderedStatus  = data!!.getStringExtra("orderedStatus")!!
            printLog("orderedStatus "+orderedStatus)
            isFilterEnabled = true
            mOrderedPartySrList.clear()
            // The ordered serial list is rebuilt from the local order rows for this route and
            // date. It reflects only what getDeliveryRoutePartyOrder has stored so far.
            val cursor = mSqlite.getDeliveryRouteOrder(mDeliveryRoutesSr,mDate)
            if (cursor!=null){
                if (cursor.moveToFirst()){
                    do {
                        val partySr     = cursor.getString(3)
                        mOrderedPartySrList.add(partySr)
                    }while (cursor.moveToNext())
                }
                cursor.close()
            }
            if (AppPreference.getIsAccountsOnline(this@RouteMerchantsListActivity)) {
                mIndex = 0
                getAccountsTotalRecord()
                getAccountsListFromLocal()
            }else {
                mIndex = 1
                initApiCall(true)
            }
        }
    }

    /**
     * Requests one page of merchants for mIndex and mSearchTxt, then filters it and either shows
     * or appends it. The user record is read through LiveData. isSent makes the request go out
     * once per call even if the record emits again, though each call still adds its own observer.
     */
    private fun initApiCall(showLoader :Boolean) {
        // progressShow is made visible only when showLoader is false, and it is hidden again on
        // every response.
        if (!showLoader){
            progressShow.visibility = View.VISIBLE
        }
        var isSent = false
        mUDModel.mUserDetailDB!!.observe(this, Observer {
            if (isSent) return@Observer
            isSent = true
            // If the view model returns null, nothing is observed and no page arrives, so
            // isLoading keeps its previous value.
            mViewModel.getMerchantList(showLoader,it.tokenKey,mIndex.toString(),mItemLimit.toString(),mSearchTxt,"2",mDeliveryRoutesSr,mDate,"0","0","1","0",accountStatus,Utils.getCurrentDate("dd-")+Utils.getCurrentDate("MMM-yyyy"),"0","0","0","0")?.observe(this,
                Observer {
                    progressShow.visibility = View.GONE
                    if (!it.hasErrors) {
                        // Any successful response reopens paging, even one with an empty page.
                        isLoading = true
                        if (it.response.objLst != null && it.response.objLst.size > 0) {
                            // The size is taken before filtering, so a full server page keeps
                            // paging going even when the filter keeps few of its rows.
                            mItemSizeIndex  = it.response.objLst.size
                            val list        = arrayListOf<ApiResponseModels.MerchantListResponse.Response.ObjLst>()
                            // Example: with orderedStatus Ordered and mOrderedPartySrList holding
                            // "7" and "9", a page with partySr 7, 8 and 9 keeps 7 and 9, while
                            // NotOrdered keeps only 8.
                            if (isFilterEnabled) {
                                if (orderedStatus!="All") {
                                for (mMerchant in it.response.objLst) {
                                    if (mOrderedPartySrList!=null && mOrderedPartySrList.size > 0) {
                                        if (mOrderedPartySrList.contains(mMerchant.partySr)){
                                            printLog("Ordered", mMerchant.partyAcName)
                                            if (orderedStatus=="Ordered") list.add(mMerchant)
                                        }else if (orderedStatus=="NotOrdered"){
                                            printLog("NotOrdered", mMerchant.partyAcName)
                                            list.add(mMerchant)
                                        }
                                    }else{
                                        if (orderedStatus=="NotOrdered"){
                                            printLog("NotOrdered", mMerchant.partyAcName)
                                            list.add(mMerchant)
                                        }
                                    }
                                }
                                }else{
                                    list.addAll(it.response.objLst)
                                }
                            }else{
                                list.addAll(it.response.objLst)
                            }
                            // Page 1 replaces the adapter and later pages append to it.
                            // mLeadSourceAdapter must already exist from an earlier page-1 load
                            // before addList is reached.
                            if (mIndex == 1) {
                                initListView(list)
                            } else {
                                mLeadSourceAdapter.addList(list)
                            }
                        }else{
                            // An empty first page shows the empty view. An empty later page leaves
                            // the rows already shown.
                            if (mIndex == 1) {
                                rvRouteMerchantList.visibility = View.GONE
                                txtEmptyView.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        showToast(it.errors)
                    }
                })
        })
    }

    /**
     * Builds a new layout manager and adapter around mList, dropping any earlier rows. The click
     * callback looks rows up by position in mList. It opens LeadDetailsActivity as OnBoarded for
     * leadStatus "1", as Leads for "0" and as DropLead for "2", comparing without case; any other
     * value ignores the click. All three use request code 111.
     */
    private fun initListView( mList: ArrayList<ApiResponseModels.MerchantListResponse.Response.ObjLst>) {
        rvRouteMerchantList.visibility = View.VISIBLE
        txtEmptyView.visibility = View.GONE
        rvRouteMerchantList.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(this)
        mLeadSourceAdapter = MerchantListAdapterNew(mDeliveryRoutesSr,mDate,mViewType,mList) { position ->
            printLog("ModelAfterClick" , mList[position])

            if (mList[position].leadStatus.equals("1",true)) {
                val intent = Intent(this, LeadDetailsActivity::class.java)
                intent.type = "ViewParty"
                intent.action = "FromRouteList"
                intent.putExtra("mGroupName", mList[position].partyGroupName)
                intent.putExtra("viewType", BaseActivity.ViewType.OnBoarded.toString())
                intent.putExtra("mModel", mList[position])
                startActivityForResult(intent, 111, animBundleFIO())
            } else if (mList[position].leadStatus.equals("0",true)) {
                val intent = Intent(this, LeadDetailsActivity::class.java)
                intent.type = "ViewParty"
                intent.action = "FromRouteList"
                intent.putExtra("mGroupName", mList[position].partyGroupName)
                intent.putExtra("viewType", BaseActivity.ViewType.Leads.toString())
                intent.putExtra("mModel", mList[position])
                startActivityForResult(intent, 111, animBundleFIO())
            }else if (mList[position].leadStatus.equals("2",true)){
                val intent = Intent(this, LeadDetailsActivity::class.java)
                intent.type = "ViewParty"
                intent.action = "FromRouteList"
                intent.putExtra("mGroupName", mList[position].partyGroupName)
                intent.putExtra("viewType", BaseActivity.ViewType.DropLead.toString())
                intent.putExtra("mModel", mList[position])
                startActivityForResult(intent, 111, animBundleFIO())
            }
        }
        rvRouteMerchantList.adapter = mLeadSourceAdapter
    }


    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bReceiverAccounts)
    }

    override fun onStop() {
        super.onStop()
        printLog("onStop")
        // onRestart registers the receiver again, so it is off only while stopped, throughout the
        // rest of this instance. The second unregister in onDestroy has no effect in
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bReceiverAccounts)
    }

    override fun onRestart() {
        super.onRestart()
        LocalBroadcastManager.getInstance(this).registerReceiver(bReceiverAccounts, IntentFilter("ActionOffLineAccounts"))
        // A sync that ended while this screen was stopped sent its broadcast to no receiver, so it
        // is taken up here as the receiver would have.
        if (mDialog != null && mDialog!!.isShowing && !Utils.isMyServiceRunning(InsertAccountsOffline::class.java, this)) {
            mDialog!!.dismiss()
            getDeliveryRoutePartyOrder(true)
        }
    }

    /**
     * Created with the activity, before onCreate runs, so it exists when onCreate registers it.
     * Only a broadcast with action ActionOffLineAccounts and Status "1" counts as a finished sync:
     * the dialog is dismissed, then the route orders and the list are loaded. Other Status values
     * are ignored, and the dialog stays up.
     */
    private val bReceiverAccounts = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent!!.action == "ActionOffLineAccounts") {
                printLog("ActionOffLineAccounts", "Broadcast_Called")
                if (intent.getStringExtra("Status").equals("1")) {
                    if (mDialog != null) {
                        mDialog!!.dismiss()
                    }
                    getDeliveryRoutePartyOrder(true)
                }
            }
        }

    }

    /**
     * Compares the number of accounts on the device, counted from the local table, with the server
     * count held in AppPreference. Skip switches to the API: it sets the forced-online preference
     * that onCreate reads on later visits, clears the accounts preference and loads a page through
     * initApiCall. It does this without first refreshing the route orders, and it stops the sync
     * service if that is running.
     */
    private fun syncDialog() {
        val counts = mSqlite.getAccountsCount()
        mDialog = Utils.MyCustomDialog(this, R.layout.dialog_sync_accounts)
        mDialog!!.show()
        mDialog!!.txtAccountCountOnDevice.text = "On Device : $counts"
        mDialog!!.txtAccountCountOnServer.text =
            "On Server : ${AppPreference.getAccountsCounts(mDialog!!.context)}"

        mDialog!!.Skipcounts.setOnClickListener {
            AppPreference.isForceToUseOnline(this, true)
            mDialog!!.dismiss()
            AppPreference.setIsAccountsOnline(this, false)
            initApiCall(true)
            if (Utils.isMyServiceRunning(InsertAccountsOffline::class.java, this)) {
                val widgetService = Intent(this, InsertAccountsOffline::class.java)
                stopService(widgetService)
            }
        }
    }

    fun clickDashboardDate(view: View) {
    }

    /**
     * Writes the account count into the page title. With a filter other than All and a non-empty
     * ordered list, Ordered shows the list size and any other status shows the local count minus
     * it, so 50 accounts and 12 ordered serials give 38. With a filter but an empty list, or with
     * no filter and a zero count, the title is left as it was. A non-numeric count throws in toInt
     * and is only printed.
     */
    fun getAccountsTotalRecord() {
        try {
            val cou = mSqlite.getAccountsCountByDeliveryRoute(leadStatus, mDeliveryRoutesSr)
            if (isFilterEnabled && orderedStatus != "All") {
                if (mOrderedPartySrList != null && mOrderedPartySrList.size > 0) {
                    if (orderedStatus=="Ordered") {
                        txtPageTitle.text = "Route Merchants (${mOrderedPartySrList.size})"
                    }else{
                        val notOrdered = (cou.toInt() - mOrderedPartySrList.size).toString()
                        txtPageTitle.text = "Route Merchants ($notOrdered)"
                    }
                }
            } else {
                if (cou != null) {
                    if (cou.toInt() > 0) {
                        txtPageTitle.text = "Route Merchants ($cou)"
                    }
                }
            }
        } catch (e: kotlin.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads one page of the route's accounts from the local table, matching leadStatus and
     * mSearchTxt at the offset derived from mIndex. Each row becomes an ObjLst, the ordered filter
     * is applied, and the result is shown or appended. mIndex 0 is the first page and replaces the
     * adapter; higher values append.
     */
    fun getAccountsListFromLocal() {
        try {
            printLog("Index : $mIndex")
            // Offset rule: mIndex 0 or below reads from row 0; otherwise the offset is mIndex *
            // 30, so mIndex 2 gives 60 and mIndex 3 gives 90. The 30 here is a literal and
            // does not follow mItemLimit.
            val index = if (mIndex < 1) 0 else (mIndex * 30)
            val cursor = mSqlite.getAccountsByDeliveryRoute(leadStatus,"1",mSearchTxt,mDeliveryRoutesSr, index)
            var mList :ArrayList<ApiResponseModels.MerchantListResponse.Response.ObjLst> = arrayListOf()
            if (cursor != null) {
                // Paging reopens whenever the query returns a cursor, even one with no rows.
                isLoading = true
            }
            if(cursor != null && cursor.moveToFirst()) {
                do {
                    // Columns are read by fixed position from 1 to 69, skipping 0 and 64, so this
                    // order has to match the columns returned by getAccountsByDeliveryRoute.
                    val partyAcTBSr : String? = cursor.getString(1)
                    val creationDate : String? = cursor.getString(2)                                          // creationDate
                    val accountCode : String? = cursor.getString(3)                                          // accountCode
                    val partyAcName : String? = cursor.getString(4)                                          // partyAcName
                    val deliveryRouteName : String? = cursor.getString(5)                                    // deliveryRouteName
                    val deliveryRouteTBSr : String? = cursor.getString(6)                                    // deliveryRouteTBSr
                    val gstNumberCreation : String? = cursor.getString(7)                                    // gstNumberCreation
                    val emailAddress : String? = cursor.getString(8)                                         // emailAddress
                    val phoneNumber : String? = cursor.getString(9)                                          // phoneNumber
                    val groupCodeNo : String? = cursor.getString(10)                                         // groupCodeNo
                    val headerPartyAcTBSr : String? = cursor.getString(11)                                   // headerPartyAcTBSr
                    val enteredBy : String? = cursor.getString(12)                                           // enteredBy
                    val partyGroupCode : String? = cursor.getString(13)                                      // partyGroupCode
                    val partyGroupName : String? = cursor.getString(14)                                      // partyGroupName

                    val partyGroupTBSr : String? = cursor.getString(15)                                      // partyGroupTBSr
                    val pincode : String? = cursor.getString(16)                                              // pincode
                    val city : String? = cursor.getString(17)                                                 // city
                    val fssaiImgPath : String? = cursor.getString(18)         // fssaiImgPath
                    val distributorName : String? = cursor.getString(19)      // distributorName
                    val gstNumPhotoPath : String? = cursor.getString(20)      // gstNumPhotoPath
                    val gstNumberText : String? = cursor.getString(21)        // gstNumberText
                    val withEgg : String? = cursor.getString(22)              // withEgg
                    val latLong : String? = cursor.getString(23)                                             // latLong
                    val imeiNo : String? = cursor.getString(24)               // imeiNo
                    val panCardImgId : String? = cursor.getString(25)         // panCardImgId
                    val panCardImgPath : String? = cursor.getString(26)        // panCardImgPath
                    val shopImgId : String? = cursor.getString(27)            // shopImgId

                    val shopImgPath : String? = cursor.getString(28)          // shopImgPath
                    val fssaiImgId : String? = cursor.getString(29)           // fssaiImgId
                    val distrIdCodeName: String? = cursor.getString(30)       // distrIdCodeName

                    val shopStatus : String? = cursor.getString(31)           // shopStatus
                    val ownerName : String? = cursor.getString(32)            // ownerName
                    val gstInNumber : String? = cursor.getString(33)          // gstInNumber
                    val onboardingPincode : String? = cursor.getString(34)    // onboardingPincode
                    val cityLongLat : String? = cursor.getString(35)          // cityLongLat
                    val reportingToName : String? = cursor.getString(36)      // reportingToName
                    val tLBankAcHId : String? = cursor.getString(37)          // tLBankAcHId
                    val tLUserMasterId : String? = cursor.getString(38)       // tLUserMasterId
                    val onboardingAddress : String? = cursor.getString(39)    // onboardingAddress
                    val partySignageOnBoarding : String? = cursor.getString(40) // partySignageOnBoarding

                    val partySignageNotOnBoarding : String? = cursor.getString(41) // partySignageNotOnBoarding
                    val distributorGroupExistences : String? = cursor.getString(42) // distributorGroupExistences
                    val geoTaggingPhotoPath: String? = cursor.getString(43)   // geoTaggingPhotoPath
                    val ownerMob1: String? = cursor.getString(44)             // ownerMob1
                    val ownerMob2: String? = cursor.getString(45)             // ownerMob2
                    val nearByRetailerSame: String? = cursor.getString(46)    // nearByRetailerSame
                    val retailerDistanceMeter: String? = cursor.getString(47) // retailerDistanceMeter
                    val distributorIsSuperStockist: String? = cursor.getString(48) // distributorIsSuperStockist
                    val stockistState: String? = cursor.getString(49)         // stockistState

                    val stockistCity: String? = cursor.getString(50)          // stockistCity
                    val tnCNumberText: String? = cursor.getString(51)         // tnCNumberText
                    val stockistBillDocsPath: String? = cursor.getString(52)  // stockistBillDocsPath
                    val distributorSuperStockist: String? = cursor.getString(53) // distributorSuperStockist
                    val partySignageBoardSee: String? = cursor.getString(54)   // partySignageBoardSee
                    val reasonNonWhatsAPP: String? = cursor.getString(55)      // reasonNonWhatsAPP
                    // This local leadStatus holds the row's value and hides the activity field of
                    // the same name for the rest of the loop body.
                    val leadStatus: String? = cursor.getString(56)      // leadStatus
                    val leadRemarks: String? = cursor.getString(57)      // leadRemarks
                    val leadDistributorName: String? = cursor.getString(58)      // leadDistributorName
                    val leadDistributorCode: String? = cursor.getString(59)      // leadDistributorCode
                    val leadItemMasters: String? = cursor.getString(60)      // leadItemMasters
                    val totalOffersAmt: String? = cursor.getString(61)      // totalOffersAmt
                    // Columns 62 and 63 hold JSON arrays of allocations and orders, parsed below.
                    val mAllocationsList: String? = cursor.getString(62)
                    val mOrdersList: String? = cursor.getString(63)
                    printLog("Address Data : $mAllocationsList")
                    val zoneManagerName: String? = cursor.getString(65)
                    val regionManagerName: String? = cursor.getString(66)
                    val areaManagerName: String? = cursor.getString(67)
                    val employeeName: String? = cursor.getString(68)
                    val employeeCode: String? = cursor.getString(69)



                    val mAllocationsListTemp = arrayListOf<ObjAllocations>()
                    // The inner catch drops only an allocation that lacks a key. A column that
                    // cannot be parsed as a JSON array throws out to the outer catch, which only
                    // prints the stack trace, so none of the page is shown.
                    val jsonClusterArray = JSONArray(mAllocationsList)
                    for (i in 0 until jsonClusterArray.length()) {
                        try {
                            val responseMain = jsonClusterArray.getJSONObject(i)
                            val sr                      = "${responseMain.getString("sr")}"
                            val allocationName          = "${responseMain.getString("allocationName")}"
                            val allocationCode          = "${responseMain.getString("allocationCode")}"
                            val allocationLevel         = "${responseMain.getString("allocationLevel")}"
                            val allocationSr            = "${responseMain.getString("allocationSr")}"
                            val areaName                = "${responseMain.getString("areaName")}"
                            val fieldType               = "${responseMain.getString("fieldType")}"
                            val allocLevelType          = "${responseMain.getString("allocLevelType")}"
                            val areaSr                  = "${responseMain.getString("areaSr")}"
                            val addressType             = "${responseMain.getString("addressType")}"
                            mAllocationsListTemp.add(ObjAllocations(sr,allocationName,allocationCode,allocationLevel,allocationSr,areaName,fieldType,allocLevelType,areaSr,addressType))
                        } catch (ignored: Exception) { }
                    }
                    // Unlike allocations, one bad order entry or an unparseable orders column ends
                    // the whole page. The catch below closes the cursor and returns, so rows
                    // collected so far are not shown.
                    try {
                        val ordersListTemp = arrayListOf<ObjOrders>()
                        val ja_orders = JSONArray(mOrdersList)
                        for (i in 0 until ja_orders.length()) {
                            val orderObj= ja_orders.getJSONObject(i)
                            val serialNumber : String = "${orderObj.getString("sr")}"
                            val orderID          = "${orderObj.getString("orderID")}"
                            val partyAcTBSr      = "${orderObj.getString("partyAcTBSr")}"
                            val totalAmt         = "${orderObj.getString("totalAmt")}"
                            ordersListTemp.add(ObjOrders(serialNumber,orderID,partyAcTBSr,totalAmt))
                        }

                        // Each nullable column is appended to an empty string. In Kotlin this
                        // turns null into the text "null", so a missing column reaches the model
                        // as "null", not as an empty value.
                        val model = ObjLst(accountCode+"",
                            creationDate+"",
                            partyAcName+"",
                            reasonNonWhatsAPP+"",
                            partySignageBoardSee+"",
                            deliveryRouteName+"",
                            deliveryRouteTBSr+"",
                            gstNumberCreation+"",
                            emailAddress+"",
                            phoneNumber+"",
                            headerPartyAcTBSr+"",
                            groupCodeNo+"",
                            partyGroupCode+"",
                            partyGroupName+"",
                            partyGroupTBSr+"",
                            pincode+"",
                            city+"",
                            distributorName+"",
                            fssaiImgPath+"",
                            "0",
                            gstNumPhotoPath+"",
                            gstNumberText+"",
                            withEgg+"",
                            distributorSuperStockist+"",
                            latLong+"",
                            imeiNo+"",
                            panCardImgId+"",
                            panCardImgPath+"",
                            shopImgId+"",
                            shopImgPath+"",
                            fssaiImgId+"",
                            distrIdCodeName+"",
                            shopStatus+"",
                            ownerName+"",
                            gstInNumber+"",
                            onboardingPincode+"",
                            cityLongLat+"",
                            reportingToName+"",
                            tLBankAcHId+"",
                            tLUserMasterId+"",
                            onboardingAddress+"",
                            partySignageOnBoarding+"",
                            geoTaggingPhotoPath+"",
                            ownerMob1+"",
                            ownerMob2+"",
                            nearByRetailerSame+"",
                            retailerDistanceMeter+"",
                            distributorIsSuperStockist+"",
                            stockistState+"",
                            stockistCity+"",
                            tnCNumberText+"",
                            stockistBillDocsPath+"",
                            leadRemarks+"",
                            leadStatus+"",
                            enteredBy+"",
                            leadDistributorName+"",
                            leadDistributorCode+"",
                            leadItemMasters+"",
                            partyAcTBSr+"",
                            partySignageNotOnBoarding+"",
                            distributorGroupExistences+"",
                            totalOffersAmt+"",
                            ordersListTemp ,null , mAllocationsListTemp , true ,
                            zoneManagerName+"",
                            regionManagerName+"",
                            areaManagerName+"",
                            employeeName+"",
                            employeeCode+"")
                        printLog("Model_here" , model)
                        // Same filter rules as the API path in initApiCall, matched on
                        // model.partySr.
                        if(isFilterEnabled){
                            if (orderedStatus != "All") {
                                if (mOrderedPartySrList != null && mOrderedPartySrList.size > 0) {
                                    if (mOrderedPartySrList.contains(model.partySr)){
                                        printLog("Ordered", model.partyAcName)
                                        if (orderedStatus=="Ordered") mList.add(model)
                                    }else if (orderedStatus=="NotOrdered"){
                                        printLog("NotOrdered", model.partyAcName)
                                        mList.add(model)
                                    }
                                }else{
                                    if (orderedStatus=="NotOrdered"){
                                        printLog("NotOrdered", model.partyAcName)
                                        mList.add(model)
                                    }
                                }
                            }else{
                                mList.add(model)
                            }
                        }else{
                            mList.add(model)
                        }

                    } catch (e : Exception) {
                        e.printStackTrace()
                        cursor.close()
                        return
                    }

                }while(cursor.moveToNext())
                // Here mItemSizeIndex gets the size after filtering, unlike the API path. A page
                // of 30 rows that keeps 10 under the filter sets it to 10, which stops further
                // scroll paging.
                if (mList.size==0){
                    if (mIndex == 0){
                        rvRouteMerchantList.visibility = View.GONE
                        txtEmptyView.visibility = View.VISIBLE
                    }
                }else {
                    mItemSizeIndex  = mList.size
                    if (mIndex == 0) {
                        initListView(mList)
                        rvRouteMerchantList.visibility = View.VISIBLE
                        txtEmptyView.visibility        = View.GONE
                    } else {
                        mLeadSourceAdapter.addList(mList)
                    }
                }
            }else {
                // A null or empty cursor leaves mList empty. On the first page the empty view is
                // shown; on later pages the rows already loaded stay.
                if (mList.size==0){
                    if (mIndex == 0){
                        rvRouteMerchantList.visibility = View.GONE
                        txtEmptyView.visibility = View.VISIBLE
                    }
                }else {
                    initListView(mList)
                    rvRouteMerchantList.visibility = View.VISIBLE
                    txtEmptyView.visibility        = View.GONE
                }
            }
            // Closes the cursor on the normal path. The early return in the orders catch closes it
            // itself.
            cursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the route's party orders since the last local sync, stores them locally
     * and then loads the merchant list (local or online).
     */
    private fun getDeliveryRoutePartyOrder(showLoader: Boolean) {
        // lastSync comes from the same local order rows for this route and date that the filter
        // reads in onActivityResult.
        val lastSync = mSqlite.getDeliveryRouteOrderLastSync(mDeliveryRoutesSr, mDate)
        var isSent = false
        // As in initApiCall, isSent limits each call to one request however often the user record
        // emits. The first entry of appApiuserLst must exist and be non-null.
        mUDModel.mUserDetailDB!!.observe(this, Observer {
            if (isSent) return@Observer
            isSent = true
            mViewModel.getDeliveryRoutePartyOrder(it.tokenKey,mDeliveryRoutesSr, lastSync, it.appApiuserLst[0]!!.partyAcTBSr, mDate, showLoader)?.observe(this, Observer {
                if (!it.hasErrors) {
                    if (it.response.objLst != null && it.response.objLst.size > 0) {
                        // Null or empty fields are stored as "0" and a null sync date as an empty
                        // string, so the local insert always receives text. Each row is stored
                        // with the response's lastSynchDate.
                        if (it.response.lastSynchDate == null) it.response.lastSynchDate = ""
                        for (mInsert in it.response.objLst) {
                            if (mInsert.countOrder==null || mInsert.countOrder =="") mInsert.countOrder ="0"
                            if (mInsert.deliveryRoute==null || mInsert.deliveryRoute =="") mInsert.deliveryRoute ="0"
                            if (mInsert.orderAmt==null || mInsert.orderAmt =="") mInsert.orderAmt ="0"
                            if (mInsert.orderDate==null || mInsert.orderDate =="") mInsert.orderDate ="0"
                            if (mInsert.partySr==null || mInsert.partySr =="") mInsert.partySr ="0"
                            mSqlite.insertDeliveryRouteOrder(it.response.lastSynchDate,mInsert.orderDate,mInsert.partySr,mInsert.deliveryRoute,mInsert.countOrder,mInsert.orderAmt)
                        }
                    }
                    // A successful response loads the list whether or not any orders came back.
                    // The local path starts at mIndex 0 with a fresh title count. The API path
                    // keeps mIndex as it stands, which is 1 on a freshly created screen.
                    if (AppPreference.getIsAccountsOnline(this@RouteMerchantsListActivity)) {
                        mIndex = 0
                          getAccountsTotalRecord()
                          getAccountsListFromLocal()
                    }else{
                          initApiCall(true)
                    }
                } else {
                    // On error only a toast is shown, and no list is loaded.
                    showToast(it.errors)
                }
            })
        })
    }


}
