/*
 * Shows a paged, searchable list of delivery routes for one date, with summary totals and a header
 * built from the signed-in user's stored details. onCreate reads the intent extras, sets today's
 * date, wires the toolbar and requests the first page. initDeliveryRoute waits for the stored user
 * record, then asks DeliveryRouteViewModel for one page, filtered by search text, date and
 * leadStatus. The first page replaces the list and later pages are appended. Scrolling, searching,
 * picking a date and returning from a route's merchant list each reset or advance mIndex before
 * calling initDeliveryRoute again.
 */
package com.lorsaro.dispatcher.Views.Activities.DeliveryRoutes

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorsaro.dispatcher.Adapter.MyDeliveryRouteListAdapterNew
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.DeliveryRouteReposne
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.DeliveryRouteViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import kotlinx.android.synthetic.main.activity_delivery_routes.*

import java.util.Calendar

class DeliveryRoutesActivity : BaseActivity() {
    lateinit var mUDModel: UserDetailViewModel
    lateinit var mViewModel: DeliveryRouteViewModel
    /**
     * Paging gate: set true when a successful response arrives and cleared when the scroll
     * listener starts the next page, so one bottom-of-list event asks for at most one extra page
     * until that reply comes back.
     */
    var isLoading = false
    var mDeliveryRoute = "0"
    var mItemLimit = 30
    /**
     * One-based page number sent with every request; each search, date change or return from the
     * merchant list puts it back to 1, so the reply replaces the list instead of extending it.
     */
    var mIndex = 1
    var mSearchTxt = ""
    var mDate = ""
    var accountStatus = ""
    var leadStatus = ""
    /**
     * Size of the last non-empty page received; the scroll listener only loads more when this is
     * at least 29, so with mItemLimit 30 a full page of 30 allows another fetch and a short page
     * of 12 ends paging.
     */
    var mItemSizeIndex = 0
    /**
     * Counts calls to initDeliveryRoute so that observers registered by earlier calls can tell
     * they are stale.
     */
    private var mRouteRequest = 0
    lateinit var mLeadSourceAdapter: MyDeliveryRouteListAdapterNew
    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_routes)
        mUDModel = ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)
        mViewModel =
            ViewModelProvider.AndroidViewModelFactory(application).create(DeliveryRouteViewModel::class.java)
        mViewModel.init(this)
        // Both extras are forced non-null, so this activity must be started with accountStatus and
        // leadStatus strings; leadStatus is sent with every request and passed to the adapter.
        accountStatus= intent.getStringExtra("accountStatus")!!
        leadStatus = intent.getStringExtra("leadStatus")!!
        txtDashboardDate.text = Utils.getCurrentDate("dd MMM yyyy")
        // The label uses a spaced format while mDate keeps the dashed form that is sent to the API
        // and passed on to the merchant list.
        mDate = Utils.getCurrentDate("dd-MMM-yyyy")
        initToolbar()
        initDeliveryRoute(true)
        rvDeliveryRouteList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Takes the last attached row and compares its bottom edge with the visible
                // height; a difference of exactly 0 means the list has reached its end.
                val view: View = rvDeliveryRouteList.getChildAt(rvDeliveryRouteList.childCount - 1)
                val diff: Int = view.bottom - (rvDeliveryRouteList.height + rvDeliveryRouteList.scrollY)
                if (diff == 0) {
                    //scroll view is at bottom
                    if(mItemSizeIndex >=29){
                        if (isLoading) {
                            isLoading = false
                            mIndex++
                            initDeliveryRoute(false)
                        }
                    }
                }
            }
        })
        bindUserDetails()
    }

    /**
     * Sets the header text and wires back, search open, search close and search submit; the filter
     * and sync buttons have empty click handlers.
     */
    private fun initToolbar() {
        txtPageTitle.text = "Direct Routes"
        txtVersion.text = "v 1.3"
        imgSyncData.visibility = View.GONE
        imgSyncData.setOnClickListener {
        }
        rytMainHL.setBackgroundColor(resources.getColor(R.color.colorPrimaryDark))
        imgBackFinish.setOnClickListener {
            finish()
            initActivityTransaction(fadeInOut)
        }
        imgOptionMenu.visibility = View.VISIBLE
        imgOptionMenu.setImageResource(R.drawable.ic_filter)
        imgOptionMenu.setOnClickListener {
        }
        imgOpenSearchView.setOnClickListener {
            lytSearchViewGo.visibility = View.VISIBLE
            animateView(lytSearchViewGo, fadeIn)
            edtSearchTextGo!!.requestFocus()
            showKeyboard()
            lytMainView.visibility = View.GONE
        }
        // Closing search restores the main view and reloads page 1 without a filter, but only when
        // a search term was active, which avoids a needless request.
        imgBackSearch!!.setOnClickListener {
            lytSearchViewGo.visibility=View.GONE
            lytMainView.visibility = View.VISIBLE
            hideKeyboard()

            animateView(lytMainView,fadeIn)
            if(mSearchTxt!=""){
                mIndex=1
                mSearchTxt=""
                initDeliveryRoute(false)
            }
            edtSearchTextGo!!.setText("")

        }
        imgSearchGO!!.setOnClickListener {
            mIndex = 1
            val mTxt = edtSearchTextGo!!.text.toString()
            // Trims the typed text, so a query of "  abc " is sent as "abc"; a blank box clears
            // the filter and reloads everything from page 1.
            mSearchTxt = if(mTxt.isEmpty()){
                ""
            }else{
                edtSearchTextGo!!.text.toString().trim()
            }
            initDeliveryRoute(false)

        }

    }

    /**
     * The parameter shadows the field of the same name: true keeps the progress indicator hidden,
     * as for the initial, date-change and scroll loads, and the same flag is passed to the view
     * model.
     */
    private fun initDeliveryRoute(isLoading: Boolean) {

        if (!isLoading)
            progressShow.visibility = View.VISIBLE
        // Each call registers a new observer on the user-detail LiveData, and older ones stay
        // attached. With the counter, if the first call got 1 and a later call raised it to 2, the
        // first observer returns early on every later emission, so only the newest request's
        // parameters are used.
        val mRequest = ++mRouteRequest
        mUDModel.mUserDetailDB!!.observe(this, Observer {
            if (mRequest != mRouteRequest) return@Observer
            // Sends the token, page, limit, search text and the first stored user's partyAcTBSr,
            // with mDate and leadStatus; numbers go as strings, for example page "2" and limit
            // "30".
            mViewModel.getDeliveryRoute(
                it.tokenKey,
                mIndex.toString(),
                mItemLimit.toString(),
                mSearchTxt,
                it.appApiuserLst[0]!!.partyAcTBSr,
                mDate,
                    leadStatus,
                isLoading
            )?.observe(this, Observer { res ->
                progressShow.visibility = View.GONE
                // On success the totals are refreshed on every page, and the paging gate is
                // reopened even when the page is empty.
                if (!res.hasErrors) {
                    bindStatsNew(res.response)
                    this.isLoading = true
                    res.response.objLst.let {
                        if (it != null && it.size > 0) {
                            this.mItemSizeIndex = it.size
                            // Page 1 rebuilds the adapter through setRvList; any later page is
                            // appended to the existing mLeadSourceAdapter, which exists only after
                            // a page 1 has been shown.
                            if(mIndex==1){
                                setRvList(it)
                            }else{
                                mLeadSourceAdapter.addList(it)
                            }

                        } else {
                            // An empty later page leaves the current list unchanged; only an empty
                            // first page swaps the list for the empty view.
                            if(mIndex==1){
                                rvDeliveryRouteList.visibility = View.GONE
                                txtEmptyView.visibility = View.VISIBLE
                            }

                        }
                    }

                }
                else showToast(res.errors)
            })


        })
    }

    /**
     * A null or empty value from the server is shown as zero, for example a missing totalAllAmt
     * shows "INR 0", while "1500" shows "INR 1500".
     */
    @SuppressLint("SetTextI18n")
    private fun bindStatsNew(mData: DeliveryRouteReposne.Response) {
        if (mData.totalAllAmt != null && !mData.totalAllAmt.equals("",true)) {
            txtOrderAmount.text = "INR ${mData.totalAllAmt}"
        }
        else txtOrderAmount.text = "INR 0"

        if (mData.totalMerChant != null && !mData.totalMerChant.equals("",true)) {
            txtTargetCount.text = mData.totalMerChant
        }else txtTargetCount.text = "0"

        if (mData.allCountOrder != null && !mData.allCountOrder.equals("",true)) {
            txtOrderCount.text = mData.allCountOrder
        }else txtOrderCount.text = "0"
        if (mData.pendingOrder != null && !mData.pendingOrder.equals("",true)) {
            txtPendingCount.text = mData.pendingOrder
        }else txtPendingCount.text = "0"


    }
    /**
     * Fills the name, position and phone from the first stored user. The picture is chosen in this
     * order: the saved profile picture, then the user's image URL, then a default drawable picked
     * from gender "1" or "2".
     */
    private fun bindUserDetails() {
        mUDModel.mUserDetailDB!!.observe(this, Observer {
            txtUserName.text =
                it.appApiuserLst[0]!!.partyAcName + " (" + it.appApiuserLst[0]!!.partyAcTBSr + ")"
            txtUserPosition.text = it.appApiuserLst[0]!!.designationName
            if (it.appApiuserLst[0]!!.customerMobile != null) {
                txtUserNum.text = "+" + it.appApiuserLst[0]!!.mobileCountry + " - " + it.appApiuserLst[0]!!.customerMobile
            }
            if (!AppPreference.getProfilePic(this).isBlank()) {
                Glide.with(this).load(AppPreference.getProfilePic(this)).circleCrop()
                    .into(imgProfilePic)
            } else {
                if (!it.appApiuserLst[0]!!.imgUrl.isBlank()) {
                    Glide.with(this).load(it.appApiuserLst[0]!!.imgUrl).circleCrop()
                        .into(imgProfilePic)
                } else {
                    if (!it.appApiuserLst[0]!!.gender.isBlank()) {
                        if (it.appApiuserLst[0]!!.gender.equals("1",true)) {
                            Glide.with(this)
                                .load(R.drawable.ic_user_dummy)
                                .into(imgProfilePic)
                        } else if (it.appApiuserLst[0]!!.gender.equals("2",true)) {
                            Glide.with(this)
                                .load(R.drawable.ic_female)
                                .into(imgProfilePic)
                        }
                    } else {
                        Glide.with(this)
                            .load(R.drawable.ic_user_dummy)
                            .into(imgProfilePic)
                    }
                }
            }

            Glide.with(this).load(R.drawable.ic_user_dummy).circleCrop().into(imgProfilePic)


        })
    }

    private fun setRvList(
        mList: ArrayList<DeliveryRouteReposne.Response.ObjLst>
    ) {
        rvDeliveryRouteList.visibility = View.VISIBLE
        txtEmptyView.visibility = View.GONE
        rvDeliveryRouteList.run {
            layoutManager = LinearLayoutManager(this@DeliveryRoutesActivity)
            // The click callback receives a position in mList, the list given to this adapter, and
            // sends that route's fields to the merchant list screen together with the current date
            // and statuses.
            mLeadSourceAdapter =
                MyDeliveryRouteListAdapterNew(
                    leadStatus,
                    mList
                ) {
                    mDeliveryRoute = mList[it].deliveryRouteTBSr
                    val intent = Intent(this@DeliveryRoutesActivity, RouteMerchantsListActivity::class.java)
                    intent.putExtra("accountStatus",accountStatus)
                    intent.putExtra("focusDate",mDate)
                    intent.putExtra("leadStatus",leadStatus)
                    intent.putExtra("mModel", mList[it])
                    intent.putExtra("mDeliveryRoute", mList[it].deliveryRouteTBSr)
                    intent.putExtra("mDeliveryName", mList[it].deliveryRouteName)
                    intent.putExtra("mDeliveryBName", mList[it].partyAcName)
                    intent.putExtra("mDeliveryBSr", mList[it].branchPartyAcTBSr)
                    intent.putExtra("mDeliveryEName", mList[it].erpName)
                    intent.putExtra("mDeliveryBGroup", mList[it].branchGroup)
                    intent.putExtra("mDeliveryDesig", mList[it].designation)
                    // Request code 111 is used here, and onActivityResult below checks for a
                    // result code of 111.
                    startActivityForResult(intent, 111, animBundleFIO())
                }
            adapter = mLeadSourceAdapter
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the merchant screen finishes with result code 111, the list and totals are reloaded
        // from page 1 for the current date and search text.
        if (resultCode == 111) {
            mIndex = 1
            initDeliveryRoute(true)
        }
    }
    /**
     * Called from the layout with the clicked view; the picker opens on today's date, not on the
     * date currently shown.
     */
    fun clickDashboardDate(view: View){
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // The chosen date is formatted twice through Utils, once for the label and once for mDate,
        // and then page 1 is reloaded without the progress indicator.
        val datePickerDialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _DatePicker, mYear, mMonth, mDay ->
            calendar.set(Calendar.YEAR, mYear)
            calendar.set(Calendar.MONTH, mMonth)
            calendar.set(Calendar.DAY_OF_MONTH, mDay)
            txtDashboardDate.text = Utils.convertDateFormat("dd-MM-yyyy","dd MMM yyyy", Utils.date_in_yyyy_MM_dd(calendar.time))
            mDate = Utils.convertDateFormat("dd-MM-yyyy","dd-MMM-yyyy", Utils.date_in_yyyy_MM_dd(calendar.time))!!
            mIndex = 1
            initDeliveryRoute(true)

        }, year, month, day)

        datePickerDialog.show()
    }
}
