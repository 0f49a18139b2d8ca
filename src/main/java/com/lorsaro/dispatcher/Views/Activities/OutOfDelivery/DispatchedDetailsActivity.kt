/*
 * Shows the invoices of one dispatched vehicle plan. The plan serial, dispatch date and vehicle
 * number come from the launching intent. Once the stored user record emits a non-empty token, the
 * dispatch details are requested. The first invoice fills the header, and the totals are summed
 * across all invoices. That first invoice's transporter serial then drives a second request for
 * key contacts, which are handed to KeyContactListActivity on tap. Tapping a row opens the
 * dispatch slip in WebActivityNew, so initContactApi can only run after initListApi has produced
 * data.
 */
package com.lorsaro.dispatcher.Views.Activities.OutOfDelivery

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Adapter.DispatchedDetailsAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.ViewModel.DispatchedDetailsViewModel
import com.lorsaro.dispatcher.ViewModel.OtpViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Activities.KeyContactListActivity
import com.lorsaro.dispatcher.Views.Activities.WebActivityNew
import com.lorsaro.dispatcher.Views.Base.BaseActivity

import java.net.URLEncoder

class DispatchedDetailsActivity : BaseActivity() {

    /**
     * Created through the factory and given this activity via init before any request is made.
     */
    lateinit var mViewModel: DispatchedDetailsViewModel
    lateinit var mViewModelGetAccount: OtpViewModel

    lateinit var mUserDbVM: UserDetailViewModel
    /**
     * Replaced by the response list when invoices arrive. The adapter is built from this field,
     * not from the list passed to setDemandList.
     */
    lateinit var mData: ArrayList<ApiResponseModels.GetBillDispatchDetailsResponse.Response.ObjInvLst>
    /**
     * Starts empty, so tapping the contact row before contacts load passes an empty list to
     * KeyContactListActivity.
     */
    lateinit var mDataContact: ArrayList<ApiResponseModels.LeadLocationReponse.Response.ObjContactLst>
    lateinit var adapter: DispatchedDetailsAdapter
    /**
     * Filled from the intent in onCreate. vehiclePlanTBSr filters the dispatch details request.
     */
    var vehiclePlanTBSr = ""
    var dispatchedDate = ""
    var vehicleNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dispatched_details)
        mData = ArrayList()
        mDataContact = ArrayList()

        this.findViewById<TextView>(R.id.txtVersion).setText("v1.3")

        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(
            DispatchedDetailsViewModel::class.java)
        mViewModel.init(this)

        mViewModelGetAccount = ViewModelProvider.AndroidViewModelFactory(
            application).create(OtpViewModel::class.java)

        mViewModelGetAccount.init(this)


        // The not-null assertions throw if any of the three extras is missing, so every launcher
        // must supply all of them.
        vehiclePlanTBSr= intent.getStringExtra("vehiclePlanTBSr")!!
        dispatchedDate= intent.getStringExtra("dispatchedDate")!!
        vehicleNumber= intent.getStringExtra("vehicleNumber")!!

        this.findViewById<TextView>(R.id.txtTimeToGo).setText(""+dispatchedDate)

        findViewById<ImageView>(R.id.upButton).setOnClickListener {
            finish()
        }

        initListApi(true,"")

        findViewById<RelativeLayout>(R.id.rlcontact).setOnClickListener {
            val intent=Intent(this@DispatchedDetailsActivity, KeyContactListActivity::class.java)
            intent.putExtra("mData",mDataContact)
            this.startActivity(intent)
        }

    }
    private fun initListApi(showDialog: Boolean, search:String) {
        // This observer runs on every emission of the user record. A request is made only when the
        // token is non-empty, and the first appApiuserLst entry supplies the caller's serial.
        mUserDbVM.mUserDetailDB!!.observe(this, { response ->
            if (!response.tokenKey.equals("", true)) {
                mViewModel.initDispatchDetailsApi(
                    response.tokenKey,
                    response.appApiuserLst[0].partyAcTBSr, "1", "100",search,vehiclePlanTBSr)!!
                    .observe(this, { response1 ->
                        if (!response1.hasErrors && response1.response != null) {
                            // A null list and an empty list both fall through to the else branch,
                            // which leaves the header untouched.
                            if (response1.response.objInvLst != null && response1.response.objInvLst.size > 0) {
                                mData =  response1.response.objInvLst
                                setDemandList(response1.response.objInvLst,response.tokenKey,response.appApiuserLst[0].partyAcTBSr)
                                this.findViewById<TextView>(R.id.txtUserName).setText(""+mData[0].transporterName)
                                this.findViewById<TextView>(R.id.txterpid).setText(""+mData[0].transporterPartyAcTBSr)

                                var address = ""
                                // Each part is appended only when it is neither null nor empty,
                                // followed by a comma. For example, address "12 Main", location
                                // "", city "Pune", state null and pin "411001" give "12 Main,
                                // Pune, 411001". If the pin is empty, the text ends with ", ".
                                if (mData[0].tPartyAddress != null)if (mData[0].tPartyAddress != "") address = address + mData[0].tPartyAddress + ", "
                                if (mData[0].tPartyLocation != null)if (mData[0].tPartyLocation != "") address = address + mData[0].tPartyLocation + ", "
                                if (mData[0].tPartyCity != null)if (mData[0].tPartyCity != "") address = address + mData[0].tPartyCity + ", "
                                if (mData[0].tPartyState != null)if (mData[0].tPartyState != "") address = address + mData[0].tPartyState + ", "
                                if (mData[0].tPartyPinCode != null)if (mData[0].tPartyPinCode != "") address = address + mData[0].tPartyPinCode
                                this.findViewById<TextView>(R.id.txtaddress).setText(address)

                                this.findViewById<TextView>(R.id.txtgroupname).setText(""+mData[0].tGroupName)

                                // Each row's string is parsed as a Double and truncated before it
                                // is added. So totals "10.9" and "5.5" sum to 15, not 16. A
                                // non-numeric value throws NumberFormatException.
                                var totalAmt = 0
                                var prdCount = 0
                                for (lst in mData){
                                    totalAmt += lst.totalAmt.toDouble().toInt()
                                    prdCount += lst.prdCount.toDouble().toInt()
                                }
                                this.findViewById<TextView>(R.id.txttotalamount).setText(""+totalAmt)
                                this.findViewById<TextView>(R.id.txttotalqty).setText(""+prdCount)
                                // The contact request needs the transporter serial, which exists
                                // only after invoices have loaded.
                                initContactApi(mData[0].transporterPartyAcTBSr)

                            }else{
                                setDemandList(response1.response.objInvLst,response.tokenKey,response.appApiuserLst[0].partyAcTBSr)
                            }
                        } else {
                            showToast(response1.errors)
                        }
                    })
            }
        })
    }
    private fun initContactApi(partyAcTBSr: String) {
        mUserDbVM.mUserDetailDB!!.observe(this, { response ->
            if (!response.tokenKey.equals("", true)) {
                mViewModelGetAccount.getLeadDetailsWithContact(
                    response.tokenKey, partyAcTBSr, response.appApiuserLst[0].partyAcTBSr, "10" ,true
                )!!.observe(this, { reponse ->
                    if (!reponse.hasErrors && reponse.response != null) {
                        // clear empties the previous list object, and then the field is pointed at
                        // the response list. The contact row passes whichever list the field holds
                        // at tap time.
                        mDataContact.clear()
                        mDataContact =reponse.response.objContactLst


                        // The badge shows how many contacts the response returned.
                        this.findViewById<TextView>(R.id.txtcount).setText(""+reponse.response.objContactLst.size)

                    } else {
                        showToast(reponse.errors)
                    }
                })
            }
        })
    }

    /**
     * A new layout manager and adapter replace any earlier ones on each call. The click lambda
     * reads mData at the tapped position when the click happens.
     */
    private fun setDemandList(mList: ArrayList<ApiResponseModels.GetBillDispatchDetailsResponse.Response.ObjInvLst>,tokenKey: String,userID:String) {
        this.findViewById<RecyclerView>(R.id.vehicallist).layoutManager = LinearLayoutManager(this)
        // The slip serial, user serial and token are each URL-encoded. The single-argument
        // URLEncoder.encode uses the platform default charset.
        adapter = DispatchedDetailsAdapter(this.mData,{position ->


            val url1 = "https://erp.example/finance/sale-order/view-dispatch-slip/" + URLEncoder.encode(mData[position].dispatchSlipSr) + "/" + URLEncoder.encode(userID) +"?a="+ URLEncoder.encode(tokenKey)
            intentOpenUrl(url1, "Order Details")

        })
        this.findViewById<RecyclerView>(R.id.vehicallist).adapter = adapter
    }

    /**
     * Any exception from building or starting the intent is printed and shown as a short toast
     * instead of ending the activity.
     */
    private fun intentOpenUrl(url: String, title: String) {
        try {
            val intent = Intent(this, WebActivityNew::class.java)
            intent.putExtra("webUrl", url)
            intent.putExtra("webTitle", title)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Something went wrong...", Toast.LENGTH_SHORT).show()
        }
    }

}
