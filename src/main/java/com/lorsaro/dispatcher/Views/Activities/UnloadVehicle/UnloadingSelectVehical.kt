/*
 * Shows the checked-in vehicle list for the stored branch so a vehicle can be picked for
 * unloading, then opens UnloadingVehical for it. onCreate builds both view models and wires the
 * proceed button; initToolbar adds a search box whose typing is debounced by a Timer before
 * initListApi reloads the list with the lowercased text. initListApi waits until the stored user
 * record carries a token, sends one list request, and passes the result to setDemandList, which
 * rebuilds the adapter. mData keeps the loaded rows so both click paths can read them by position,
 * and a RESULT_OK return for request code 202 reloads the unfiltered list.
 */
package com.lorsaro.dispatcher.Views.Activities.UnloadVehicle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsaro.dispatcher.Adapter.UnloadingSelectVehicalAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.ViewModel.CheckedInVehicalListViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import kotlinx.android.synthetic.main.activity_unloading_select_vehical.*
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask

class UnloadingSelectVehical:BaseActivity() {
    /**
     * Holds the rows read by position in both click handlers; it is replaced by the response list
     * on each non-empty load and left unchanged when a load returns nothing.
     */
    lateinit var mData:ArrayList<ApiResponseModels.CheckedInVehicalListResponse.Response.ObjVehicalLst>

    lateinit var adapter: UnloadingSelectVehicalAdapter
    lateinit var mUserDbVM: UserDetailViewModel
    lateinit var mViewModel: CheckedInVehicalListViewModel

    /**
     * -1 means no vehicle is chosen, and relayvehical refuses to continue while it holds that
     * value.
     */
    var selectedPos = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unloading_select_vehical)
        mData=ArrayList()

        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)
        mViewModel  = ViewModelProvider.AndroidViewModelFactory(application).create(CheckedInVehicalListViewModel::class.java)
        mViewModel.init(this)
        // initToolbar later replaces this listener with one that also runs the fade transition.
        imgBackFinish.setOnClickListener { finish() }
        txtVersion.text = "v1.3"

        // mBranchSr keeps its initial value unless a branch has been stored in preferences.
        if (!AppPreference.getBranchSr(this).equals("", true))
            mBranchSr = AppPreference.getBranchSr(this)

        relayvehical.setOnClickListener {
            if(selectedPos == -1)
            {
                showToast("Please select vehicle")
            }
            else
            {
                // This path sends only the two transporter extras and uses startActivity, so
                // returning from it does not trigger the 202 reload that the row click gets.
                var intent = Intent(this, UnloadingVehical::class.java)
                intent.putExtra("transporterPartyAcTBSr",mData[selectedPos].transporterPartyAcTBSr)
                intent.putExtra("transporterContactPersonTBSr",mData[selectedPos].transporterContactPersonTBSr)
                startActivity(intent)
            }
        }

        initToolbar()
        // First load, with no search filter.
        initListApi(true, "")
    }

    private fun initToolbar() {
        lytMainView.setBackgroundColor(resources.getColor(R.color.colorAccent))

        imgBackFinish.setOnClickListener {
            finish()
            initActivityTransaction(BaseActivity.fadeInOut)
        }
        txttitle.text = "Unload Vehicle"
        imgOpenSearchView.setOnClickListener {
            lytSearchView.visibility = View.VISIBLE
            animateView(lytSearchView, BaseActivity.fadeIn)
            edtSearchText.requestFocus()
            showKeyboard()
            // While search is open, the search bar takes the place of the toolbar row.
            lytMainView.visibility = View.GONE
        }

        imgCloseSearchView.setOnClickListener {
            // Clearing the text fires afterTextChanged, which reloads the list with an empty
            // filter after DELAY.
            if (edtSearchText.text.toString().length > 0)
                edtSearchText.setText("")

            lytSearchView.visibility = View.GONE
            lytMainView.visibility = View.VISIBLE

            hideKeyboard()
            animateView(lytMainView, BaseActivity.fadeIn)

        }

        edtSearchText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                try {
                    if (!isTyping)
                        isTyping = true

                    // Restart the delay on every change so the search runs only after typing pauses
                    timer.cancel()
                    // A cancelled Timer cannot schedule new tasks, so each keystroke needs a fresh
                    // instance.
                    timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on the timer's own thread, so view access and the
                            // reload are posted to the UI thread.
                            runOnUiThread {
                                try {
                                    isTyping = false
                                    val textVsl = edtSearchText.text.toString()
                                    // For example, typing "AB12" and pausing for 1000 ms sends
                                    // "ab12" as the filter.
                                    val searchText = textVsl.toLowerCase()
                                    initListApi( true, searchText)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }, DELAY)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

    }

    var isTyping = false
    var mBranchSr = ""
    var timer = Timer()
    /**
     * Pause in milliseconds between the last keystroke and the search request.
     */
    val DELAY: Long = 1000

    override fun onDestroy() {
        // Stops a pending search from firing after the activity is gone.
        timer.cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 202 is the request code used by the row click in setDemandList.
        if (requestCode == 202){

            if (resultCode == Activity.RESULT_OK)
            initListApi(  true, "")
        }
    }

    /**
     * The user record LiveData can emit more than once, so isSent limits each call to a single
     * request. Emissions with an empty token are skipped until one carrying a token arrives. Each
     * call registers new observers tied to this activity's lifecycle.
     */
    fun initListApi( showDialog: Boolean, searchText: String) {
        var isSent = false
        mUserDbVM.mUserDetailDB!!.observe(this, Observer { mLogin ->
            if (isSent) return@Observer
            if (!mLogin.tokenKey.equals("", true)) {
                isSent = true
                mViewModel.initCheckInApi(mLogin.tokenKey, mBranchSr, searchText, "0")!!.observe(this, Observer { mResponse ->
                    if (!mResponse.hasErrors && mResponse.response != null) {
                        // A non-empty list replaces mData and hides the empty view; otherwise the
                        // empty view is shown and the list is still passed on, which clears the
                        // rows on screen.
                        if (mResponse.response.objLst != null && mResponse.response.objLst.size > 0)
                        {
                            mData.clear()
                            mData = mResponse.response.objLst

                            setDemandList(mResponse.response.objLst)
                            txtEmptyView.visibility = View.GONE
                        } else {
                            txtEmptyView.visibility = View.VISIBLE
                            setDemandList(mResponse.response.objLst)
                        }
                    } else {
                        // Covers both a response flagged with errors and one with no response
                        // body.
                        showToast("Something went wrong. Please try Again...")
                    }
                })
            }
        })
    }

    private fun setDemandList(mList: ArrayList<ApiResponseModels.CheckedInVehicalListResponse.Response.ObjVehicalLst>) {
        // Each load builds a new layout manager and adapter instead of updating the existing ones.
        vehicallist.layoutManager = LinearLayoutManager(this)

        adapter = UnloadingSelectVehicalAdapter(mList, this) { position ->

                var intent = Intent(this@UnloadingSelectVehical, UnloadingVehical::class.java)
                intent.putExtra("transporterPartyAcTBSr",mData[position].transporterPartyAcTBSr)
                intent.putExtra("transporterContactPersonTBSr",mData[position].transporterContactPersonTBSr)
                // The row click also passes attendanceTBSr and the whole row as Serializable, and
                // it waits for a result so the list can refresh when UnloadingVehical returns.
                intent.putExtra("attendanceTBSr",mData[position].attendanceTBSr)
                intent.putExtra("model",mData[position] as Serializable)
                startActivityForResult(intent, 202)

        }
        vehicallist.setAdapter(adapter)
    }
}
