/*
 * Shows the branch's checked-in vehicles in a list, fetched through CheckedInVehicalListViewModel
 * with the token from UserDetailViewModel's user record and the branch serial from AppPreference.
 * onCreate creates both view models and fills the branch fields before the first initListApi call,
 * because the fetch reads them. Typing in the search box is debounced with a Timer, then the list
 * is fetched again with the lowercased query. A RESULT_OK return from the check-in screen or a
 * vehicle's detail screen, both started with request code 204, reloads the full list. The timer is
 * shared by the text watcher and onDestroy, which cancels it.
 */
package com.lorsaro.dispatcher.Views.Activities.VehicleCheckIn

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Adapter.VehicalListAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.ViewModel.CheckedInVehicalListViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity

import kotlinx.android.synthetic.main.activity_vehical_list.*

import java.util.Timer
import java.util.TimerTask

class VehicalList : BaseActivity() {


    lateinit var mViewModel : CheckedInVehicalListViewModel
    lateinit var mUserDbVM : UserDetailViewModel

    var mBranchSr = ""
    var mBranchName = ""
    /**
     * Set true on each text change and false when the debounced search fires; nothing else in the
     * shown code reads it.
     */
    var isTyping = false
    /**
     * Replaced with a fresh Timer on every keystroke, because a cancelled Timer cannot schedule
     * new tasks.
     */
    var timer = Timer()
    /**
     * Pause after the last keystroke before the search runs: typing "abc" quickly cancels two
     * pending runs and searches once, 1000 ms after "c".
     */
    val DELAY: Long = 1000 // Milliseconds

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehical_list)

        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)

        mViewModel = ViewModelProvider.AndroidViewModelFactory(application)
            .create(CheckedInVehicalListViewModel::class.java)
        mViewModel.init(this)


        imgBackFinish.setOnClickListener { finish() }

        // The fields keep their empty defaults when the stored preference is empty, so the fetch
        // then sends an empty branch serial.
        if (!AppPreference.getBranchSr(this).equals("",true))
        mBranchSr = AppPreference.getBranchSr(this)

        if (!AppPreference.getBranchName(this).equals("",true))
        mBranchName = AppPreference.getBranchName(this)

        txtvehicalplant.text = "" + mBranchName

        cardadd.setOnClickListener {
            val intnt = Intent(this, VehicalCheckin::class.java)
            // 204 is the request code onActivityResult checks before reloading the list; the
            // detail screen opened from setDemandList uses it too.
            startActivityForResult(intnt, 204)
        }

        // An empty search string loads the unfiltered list.
        initListApi(true,"")
        initToolbar()


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 204 && resultCode == Activity.RESULT_OK){

            initListApi(true,"")

        }

    }

    private fun initToolbar(){
        txtVersion.text = "v1.3"

        lytMainView.setBackgroundColor(resources.getColor(R.color.colorAccent))

        // Replaces the listener set in onCreate, so going back also runs the fade transition.
        imgBackFinish.setOnClickListener {
            finish()
            initActivityTransaction(fadeInOut)
        }
        txttitle.text = "Vehicle Check In"
        imgOpenSearchView.setOnClickListener {
            lytSearchView.visibility = View.VISIBLE
            animateView(lytSearchView, fadeIn)
            edtSearchText.requestFocus()
            showKeyboard()
            lytMainView.visibility = View.GONE
        }

        // Clearing non-empty text fires afterTextChanged, which schedules an unfiltered reload
        // after the delay.
        imgCloseSearchView.setOnClickListener {

            if(edtSearchText.text.toString().length > 0){
                edtSearchText.setText("")
            }

            lytSearchView.visibility = View.GONE
            lytMainView.visibility = View.VISIBLE
            hideKeyboard()
            animateView(lytMainView,fadeIn)
        }

        edtSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Debounce: restart the timer on every change and search once typing pauses
                try {

                    if (!isTyping) {
                        isTyping = true
                    }


                    timer.cancel()
                    timer = Timer()
                    // The TimerTask runs on the timer's background thread, so the fetch and view
                    // updates are posted to the UI thread.
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            if (this@VehicalList == null) return
                            runOnUiThread {
                                try {
                                    isTyping = false
                                    // The search text is read when the timer fires, not when the
                                    // key was pressed.
                                    initListApi(true,edtSearchText.text.toString().toLowerCase())
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }, DELAY)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }
    
    fun initListApi(showDialog :Boolean, search :String){
        // Earlier observers on the user LiveData are removed first, so repeated calls do not leave
        // several observers each starting a fetch.
        mUserDbVM.mUserDetailDB!!.removeObservers(this)
        mUserDbVM.mUserDetailDB!!.observe(this, Observer { userDB ->

            if (!userDB.tokenKey.equals("",true)){

                val mResult = mViewModel.initCheckInApi(userDB.tokenKey,mBranchSr,search,"")
                mResult!!.observe(this, Observer {

                    // Success needs both no errors and a non-null response; an empty or null
                    // objLst then shows the empty view with a zero count.
                    if (!it.hasErrors && it.response != null){
                        if (it.response.objLst != null && it.response.objLst.size > 0){
                            txtvehicalsize.text = it.response.objLst.size.toString() + " Vehicles Checked In"
                            setDemandList(it.response.objLst)
                            txtEmptyView.visibility = View.GONE
                        }
                        else{
                            txtEmptyView.visibility = View.VISIBLE
                            txtvehicalsize.text = "0 Vehicles Checked In"
                            setDemandList(it.response.objLst)
                        }
                    }
                    else{
                        // On failure the count falls back to 0 when the response or its list is
                        // null.
                        txtvehicalsize.text = (it.response?.objLst?.size ?: 0).toString() + " Vehicles Checked in"
                        showToast(it.errors)
                    }

                })
            }

        })
    }


    override fun onDestroy() {
        // Cancels any pending search so it cannot run after the activity is destroyed.
        timer.cancel()
        super.onDestroy()
    }

    lateinit var adapter : VehicalListAdapter

    /**
     * Builds a new layout manager and adapter on every result instead of updating the existing
     * ones.
     */
    private fun setDemandList(mList: ArrayList<ApiResponseModels.CheckedInVehicalListResponse.Response.ObjVehicalLst>) {

        vehicallist.layoutManager = LinearLayoutManager(this)
        adapter = VehicalListAdapter(mList) { position ->
            val intnt = Intent(this, VehicalCheckIOutPage::class.java)
            // The tapped item is passed whole under "model"; if the opened screen returns
            // RESULT_OK, request 204 reloads the list.
            intnt.putExtra("model",mList[position])
            startActivityForResult(intnt,204)
        }
        vehicallist.adapter = adapter
    }
}
