/*
 * Lists the vehicles of a vehicle plan and lets the user pick one to start a plan, using the token
 * and ids from the stored user record. onCreate sets up the view models and toolbar and starts the
 * first list load. Search text is debounced through the shared timer and reloads the list. Tapping
 * a row checks who owns it, settles the plan date and calls the step-one API. On success
 * ApprovedTwo opens with request code 204, and an OK result resets the date and reloads the list.
 */
package com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.Adapter.ApprovedOneAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.ViewModel.VehicaleListByVechiclePlanViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.skydoves.elasticviews.ElasticImageView

import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class ApprovedOne : BaseActivity() {
    lateinit var mUserDbVM: UserDetailViewModel
    lateinit var mViewModel: VehicaleListByVechiclePlanViewModel
    var mDate= ""
    var mUserID= ""
    lateinit var adapter: ApprovedOneAdapter
    lateinit var mData: ArrayList<String>
    /**
     * Replaced on every search keystroke and cancelled in onDestroy, so a pending search cannot
     * fire after the screen is gone.
     */
    private var timer = Timer()
    /**
     * Each initListApi call increments this and captures the new value, and its observers return
     * unless theirs is still the latest. Example: the first load holds 1 and a search holds 2, so
     * late emissions for 1 are dropped.
     */
    private var listRequest = 0
     var isTyping = false
    /**
     * Quiet period in milliseconds after the last keystroke before a search runs.
     */
    val DELAY: Long = 1000
    /**
     * Set when a row is tapped, before the step-one call, which reads it when building the intent.
     */
    lateinit var mSelectedModel :ApiResponseModels.VehicalListByVehicalPlanResponse.Response.ObjVehicalLst

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approved_one)
        mData = ArrayList()
        // initToolbar later sets another click listener on the same view, which replaces this one.
        findViewById<ElasticImageView>(R.id.imgBackFinish)
            .setOnClickListener { finish()
            }

        findViewById<TextView>(R.id.txtVersion).text = "v" + "1.3"
        // The factory's create builds a new instance directly rather than taking one from the
        // activity's ViewModel store.
        mUserDbVM= ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)
        mViewModel= ViewModelProvider.AndroidViewModelFactory(application).create(VehicaleListByVechiclePlanViewModel::class.java)
        mViewModel.init(this)
        initToolbar()
        // The list call does not use mDate, so it can start before mDate is set below.
        initListApi(true,"")
        // Default plan date is tomorrow, in the same dd-MMM-yyyy pattern that selectDate stores.
        mDate= Utils.getTomorrowDate("dd-MMM-yyyy")
        findViewById<TextView>(R.id.txtTimeToGo).text=mDate
        // Date selection
        findViewById<LinearLayout>(R.id.lytTime).setOnClickListener { selectDate() }


    }

    /**
     * Observes the user record and, for each emission with a non-empty token, requests the vehicle
     * list with the first user's party and branch ids plus the search text, then fills the list or
     * shows the errors.
     */
    fun initListApi(showDialog:Boolean,search:String) {
        val request = ++listRequest
        mUserDbVM.mUserDetailDB!!.observe(this@ApprovedOne, { t ->
            if (request != listRequest) return@observe
            // Assumes appApiuserLst has at least one entry. mUserID is later compared against a
            // row's owner.
            mUserID= (t.appApiuserLst[0] as ApiResponseModels.Response.UserList).partyAcTBSr
            // With an empty token no request is made, and a later emission with a token triggers
            // it.
            if(!t.tokenKey.equals("",true)) {
                val tokenKey = t.tokenKey
                mViewModel.initVehicalListApi(
                    tokenKey,
                    "1",
                    (t.appApiuserLst[0] as ApiResponseModels.Response.UserList).partyAcTBSr,
                    search,(t.appApiuserLst[0] as ApiResponseModels.Response.UserList).branchPartyACTBSr,

                )!!.observe(this@ApprovedOne, {
                    if (request != listRequest) return@observe
                    if (!it.hasErrors && it.response != null) {
                        // An empty list shows the empty-state text but still rebuilds the adapter,
                        // so rows from an earlier search disappear.
                        if (it.response.objLst != null && it.response.objLst.size > 0) {
                            setDemandList(it.response.objLst)
                            findViewById<TextView>(R.id.txtEmptyView).visibility=View.GONE

                        } else {
                            findViewById<TextView>(R.id.txtEmptyView).visibility = View.VISIBLE
                            setDemandList(it.response.objLst)
                        }

                    }else{
                        showToast(it.errors)

                    }
                })

            }
        })
    }
    /**
     * The isSent flag lets only the first user-record emission with a token send the step-one
     * request. Later emissions are ignored, so one tap produces one call. mDate fills two argument
     * positions.
     */
    fun initVehicalPlanStep1Api(showDialog:Boolean,erpid:String,branchPartyAcSr:String,attendanceTBSr:String) {
        var isSent = false
        mUserDbVM.mUserDetailDB!!.observe(this@ApprovedOne, { t ->
            if (isSent) return@observe
            if(!t.tokenKey.equals("",true)) {
                isSent = true
                val tokenKey = t.tokenKey
                mViewModel.initVehicalPlanStepOneApi(
                    tokenKey,
                    (t.appApiuserLst[0] as ApiResponseModels.Response.UserList).partyAcTBSr,
                    erpid,
                    mDate,
                    branchPartyAcSr,
                    attendanceTBSr,
                    mDate
                )!!.observe(this@ApprovedOne, {
                    if (!it.hasErrors && it.response != null) {
                    val intent= Intent(this@ApprovedOne,ApprovedTwo::class.java)
                        // The cast throws ClassCastException if the model type does not implement
                        // Serializable.
                        intent.putExtra("model",mSelectedModel as Serializable);
                        intent.putExtra("mDate",mDate);
                        intent.putExtra("VehicalPlanSr",it.response.vehiclePlanTBSr);
                        intent.putExtra("VehicalPlanNumber",it.response.planNumber);
                        startActivityForResult(intent, 204)

                    }else{
                        showToast(it.errors)

                    }
                })

            }
        })
    }
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 204 matches the request code used in initVehicalPlanStep1Api. Only an OK result resets
        // the date and reloads the unfiltered list.
        if (requestCode == 204 && resultCode == RESULT_OK) {
            mDate= Utils.getTomorrowDate("dd-MMM-yyyy")
            findViewById<TextView>(R.id.txtTimeToGo).text=mDate
            initListApi(true,"")
        }

    }

    /**
     * Opens a date picker preset to today and stores the picked date in two forms, one for display
     * and one in mDate.
     */
    private fun selectDate() {
        // Get Current Date
        val calander = Calendar.getInstance()
        var year = calander.get(Calendar.YEAR)
        var month = calander.get(Calendar.MONTH)
        val dayOfMonth = calander.get(Calendar.DAY_OF_MONTH)


         // The lambda parameters shadow the outer year and dayOfMonth locals.
         val  datePickerDialog=   DatePickerDialog(this,
            { view, year, monthOfYear, dayOfMonth ->
                calander[Calendar.YEAR] = year
                // The picker's month is zero-based like Calendar.MONTH, so it is assigned without
                // adjustment.
                calander[Calendar.MONTH] = monthOfYear
                calander[Calendar.DAY_OF_MONTH] = dayOfMonth
                // The label uses the dd-MM-yyyy output pattern, while mDate below uses dd-MMM-yyyy
                // to match getTomorrowDate.
                findViewById<TextView>(R.id.txtTimeToGo).text= Utils.convertDateFormat("dd-MM-yyyy","dd-MM-yyyy",Utils.date_in_yyyy_MM_dd(calander.time))
                mDate=  Utils.convertDateFormat("dd-MM-yyyy","dd-MMM-yyyy",Utils.date_in_yyyy_MM_dd(calander.time))!!
            }, year, month, dayOfMonth
        )
        datePickerDialog.show()

    }

    /**
     * Rebuilds the layout manager and adapter on every load. The adapter callback receives the
     * tapped row's index.
     */
    private fun setDemandList(mList:ArrayList<ApiResponseModels.VehicalListByVehicalPlanResponse.Response.ObjVehicalLst>) {
        findViewById<RecyclerView>(R.id.vehicallist).layoutManager = LinearLayoutManager(this)
        adapter= ApprovedOneAdapter(mList){ data ->
                if (mList[data].isSaveAndExit.equals("false")) {

                        // A row with isSaveAndExit "false" and planStatus above zero is refused
                        // when its employee differs from the current user. Example: planStatus "2"
                        // with another owner shows the toast. A non-numeric planStatus makes
                        // parseInt throw NumberFormatException.
                        if (Integer.parseInt(mList[data].planStatus) > 0) {
                            if(!mList[data].empPartyAcTBSr.equals(mUserID)){
                                showToast("Already selected by Someone")
                                return@ApprovedOneAdapter

                            }
                        }


                    }
            mSelectedModel= mList[data]

            // A row's own non-empty from-date wins and overwrites mDate. Otherwise the row takes
            // the currently chosen date.
            if(mList[data].fromDateStr !=null && mList[data].fromDateStr!!.length>0){
                mDate= mList[data].fromDateStr!!
            }else{
            mList[data].fromDateStr=mDate
            }
            // The row's sr is passed as the erpid argument.
            initVehicalPlanStep1Api(true, mList[data].sr,
                mSelectedModel.branchPartyAcTBSr ,
                mSelectedModel!!.attendanceTBSr)


            }


        findViewById<RecyclerView>(R.id.vehicallist).adapter = adapter
    }
    fun getTimer(): Timer {
        return timer
    }
    fun setTimer(timer: Timer) {
        this.timer = timer
    }
    private fun initToolbar() {
        findViewById<RelativeLayout>(R.id.lytMainView).setBackgroundColor(resources.getColor(R.color.colorAccent))
        // All Click Events
        findViewById<ElasticImageView>(R.id.imgBackFinish).setOnClickListener {
            finish()
            initActivityTransaction(fadeInOut)
        }
         findViewById<TextView>(R.id.txttitle).setText("Create Vehicle Plan")
        // Swaps the title bar for the search bar, focuses the field and raises the keyboard.
        findViewById<ElasticImageView>(R.id.imgOpenSearchView).setOnClickListener {
            findViewById<LinearLayout>(R.id.lytSearchView).visibility = View.VISIBLE
            animateView(findViewById<LinearLayout>(R.id.lytSearchView), fadeIn)
            findViewById<AutoCompleteTextView>(R.id.edtSearchText).requestFocus()
            showKeyboard()
            findViewById<RelativeLayout>(R.id.lytMainView).visibility = View.GONE
        }

        // Close Search View
        findViewById<ElasticImageView>(R.id.imgCloseSearchView).setOnClickListener {
            // Clearing the text fires afterTextChanged, which schedules an empty search and so
            // reloads the full list after the delay.
            if (findViewById<AutoCompleteTextView>(R.id.edtSearchText).text.toString().length > 0)
                findViewById<AutoCompleteTextView>(R.id.edtSearchText).setText("")
            findViewById<LinearLayout>(R.id.lytSearchView).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.lytMainView).visibility = View.VISIBLE
            hideKeyboard()
            animateView(findViewById<RelativeLayout>(R.id.lytMainView), fadeIn)
        }

        // Search Text Watcher
        findViewById<AutoCompleteTextView>(R.id.edtSearchText).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                try {
                    // search once the user stopped typing
                    if (!isTyping) {
                        isTyping = true
                    }

                    // A cancelled Timer cannot schedule again, so a fresh one is created. Each
                    // change cancels the pending search. Example: typing two letters within 1000
                    // ms runs one search for both letters once typing stops.
                    timer.cancel()
                    timer = Timer()
                    timer.schedule(
                        object : TimerTask() {
                            override fun run() {
                                // TimerTask runs on the timer's background thread, but view access
                                // and LiveData observe need the main thread.
                                this@ApprovedOne?.runOnUiThread {
                                    try {
                                        isTyping = false
                                        val searchText = findViewById<AutoCompleteTextView>(R.id.edtSearchText).text.toString().toLowerCase()
                                        // Every call adds new observers. The listRequest check
                                        // keeps the earlier ones from touching the list.
                                        initListApi(true,searchText)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        },
                        DELAY
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
    }
}
