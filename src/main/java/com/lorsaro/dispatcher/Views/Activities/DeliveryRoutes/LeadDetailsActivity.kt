/*
 * Shows one lead or onboarded party that arrives in the intent. onCreate reads the extras and sets
 * a status badge from viewType. It then calls bindUI for the profile and address, initToolbar for
 * the back button, getLeadBalance for balances and updateUIViews for the title. Balances arrive
 * asynchronously: the user-detail LiveData supplies a token and account, which feed a
 * DeliveryRouteViewModel request whose result is handed to showBalance. Every click handler reads
 * the shared mLeadModel to open the dialer, SMS, a chat app, mail or an order list, and
 * clickToContacts offers the same actions in a dialog.
 */
package com.lorsaro.dispatcher.Views.Activities.DeliveryRoutes

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.DeliveryRouteViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Activities.MyOrders.MyOrdersPersonalActivity
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import kotlinx.android.synthetic.main.activity_lead_details.*
import kotlinx.android.synthetic.main.dialog_customer_view_view.*

class LeadDetailsActivity : BaseActivity() {
    // Source of the logged-in user's token and account, read only inside getLeadBalance.
    lateinit var mUDModel : UserDetailViewModel
    // The party being shown, deserialized from the "mModel" extra; bindUI replaces its
    // objPincodeAddress list with a reordered copy, so later readers see that order.
    lateinit var mLeadModel: ApiResponseModels.MerchantListResponse.Response.ObjLst
    lateinit var mViewModel : DeliveryRouteViewModel
    // Empty until onCreate copies the "mGroupName" extra; an empty value makes the title fall back
    // to the "… Details" form.
    var mGroupName=""
    // Compared case-insensitively against BaseActivity.ViewType names to pick both the badge and
    // the page title.
    var viewType=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lead_details)
        mUDModel = ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(DeliveryRouteViewModel::class.java)
        mViewModel.init(this)
        // The !! means the caller must supply "mGroupName" and "viewType" extras; if either is
        // missing, onCreate throws.
        mGroupName=intent.getStringExtra("mGroupName")!!
        // The cast to a non-null type throws if the "mModel" extra is absent or holds a different
        // class.
        mLeadModel=intent.getSerializableExtra("mModel") as ApiResponseModels.MerchantListResponse.Response.ObjLst
        viewType=intent.getStringExtra("viewType")!!
        txtPartyType.visibility=View.VISIBLE
        // Leads and ChannelLead get the yellow "Lead" badge, and OnBoarded and ChannelOnBoard get
        // the green "Onboarded" badge. Every other viewType value falls through to the red
        // "Dropped" badge.
        if (viewType.equals(BaseActivity.ViewType.Leads.toString(), ignoreCase = true) || viewType.equals(BaseActivity.ViewType.ChannelLead.toString(),ignoreCase = true)){
            txtPartyType.text="Lead"
            txtPartyType.setTextColor(ContextCompat.getColor(this,R.color.colorYellow))
            txtPartyType.background=ContextCompat.getDrawable(this,R.drawable.rounded_yellow_border_5dp)
        }else if (viewType.equals(BaseActivity.ViewType.OnBoarded.toString(), ignoreCase = true) || viewType.equals(BaseActivity.ViewType.ChannelOnBoard.toString(),ignoreCase = true)){
            txtPartyType.text="Onboarded"
            txtPartyType.setTextColor(ContextCompat.getColor(this,R.color.colorGreen))
            txtPartyType.background=ContextCompat.getDrawable(this,R.drawable.rounded_green_border_5dp)
        }else{
            txtPartyType.setTextColor(ContextCompat.getColor(this,R.color.colorRed))
            txtPartyType.background=ContextCompat.getDrawable(this,R.drawable.rounded_ori_red_border_5dp)
            txtPartyType.text="Dropped"
        }
        // bindUI must run after mLeadModel is assigned above, because it dereferences the model's
        // fields straight away.
        bindUI()
        initToolbar()
        // getLeadBalance also needs mLeadModel.partySr, so it has to stay after the extras are
        // read.
        getLeadBalance()
        updateUIViews()
    }

    // Sets only the page title. The three lead view types give "Lead …" and any other viewType
    // gives "Onboarded …". For example, mGroupName "North" yields "Lead North", while an empty
    // name yields "Lead Details".
    private fun updateUIViews() {
        if (viewType.equals(BaseActivity.ViewType.Leads.toString(), ignoreCase = true) || viewType.equals(BaseActivity.ViewType.ChannelLead.toString(),ignoreCase = true) || viewType.equals(BaseActivity.ViewType.ConsumerLead.toString(),ignoreCase = true)){
            txtPageTitle.text= if (mGroupName != "") "Lead $mGroupName" else "Lead Details"
            if(viewType.equals(BaseActivity.ViewType.ChannelLead.toString(),ignoreCase = true)) {
                txtPageTitle.text= if (mGroupName != "") "Lead $mGroupName" else "Lead Details"
            }
            if(viewType.equals(BaseActivity.ViewType.ConsumerLead.toString(),ignoreCase = true)) {
                txtPageTitle.text= if (mGroupName != "") "Lead $mGroupName" else "Lead Details"
            }
        }else{
            txtPageTitle.text= if (mGroupName != "") "Onboarded $mGroupName" else "Onboarded Details"
            if(viewType.equals(BaseActivity.ViewType.ChannelOnBoard.toString(),ignoreCase = true)) {
                txtPageTitle.text= if (mGroupName != "") "Onboarded $mGroupName" else "Onboarded Details"
            }
            if(viewType.equals(BaseActivity.ViewType.ConsumerOnBoard.toString(),ignoreCase = true)) {
                txtPageTitle.text= if (mGroupName != "") "Onboarded $mGroupName" else "Onboarded Details"
            }
        }
    }

    // The only toolbar wiring is the back image, which closes this screen.
    fun initToolbar() {
        imgBack.setOnClickListener {
            finish()
        }
    }

    // Each balance prefixes the rupee sign to the value after Utils.removeDot. A null or blank
    // creditLimit, ledgerBalance or reserveBalance leaves that view's existing text untouched.
    // Only usableBalance falls back to "₹ 0".
    private fun showBalance(mData: ApiResponseModels.LeadLocationReponse.Response) {
        if (mData.creditLimit != null && !mData.creditLimit.equals("", ignoreCase = true))
            txtCreditLimit.text="\u20B9 "+Utils.removeDot(mData.creditLimit!!)
        if (mData.usableBalance != null && !mData.usableBalance.equals("",ignoreCase = true))
            txtUsableBalance.text="\u20B9 "+Utils.removeDot(mData.usableBalance!!)
        else
            txtUsableBalance.text="\u20B9 "+"0"
        if (mData.ledgerBalance != null && !mData.ledgerBalance.equals("",ignoreCase = true))
            txtWalletBalance.text="\u20B9 "+Utils.removeDot(mData.ledgerBalance!!)
        if (mData.reserveBalance != null && !mData.reserveBalance.equals("",ignoreCase = true))
            txtReverseBalance.text="\u20B9 "+Utils.removeDot(mData.reserveBalance!!)
    }

    // Fills the profile from mLeadModel. erpName must be non-null because of the !!. aliasID is
    // skipped both when it is null and when it is the literal text "null".
    private fun bindUI() {
        txtUserName.text= Utils.getFirstCaps(mLeadModel.erpName!!)
        txtErpId.text=mLeadModel.partySr
        if (mLeadModel.aliasID != null && mLeadModel.aliasID != "null"){
            txtAliasName.text = mLeadModel.aliasID
        }
        if(mLeadModel.divisionName!= null){
            txtEmpAssignName.text=mLeadModel.divisionName
        }
        if(mLeadModel.deliveryRouteName!= null){
            txtDeliveryRoute.text=mLeadModel.deliveryRouteName
        }
        txtContactName.text=mLeadModel.personName
        // Builds a display number such as mobileCountry "91" and mobile "12345" giving
        // "+91-12345". A null part is rendered as the text "null".
        txtContactNo.text="+"+mLeadModel.mobileCountry+"-"+mLeadModel.mobile
        // Joins the non-blank address and location with ", ", then always appends city, state,
        // country and pin. For example, "12 Main St" and "Sector 5" give "12 Main St, Sector 5,
        // City, State, Country-400001".
        var addStr=""
        if (mLeadModel.partyAddress != null && !mLeadModel.partyAddress.equals("",ignoreCase = true)){
            addStr = mLeadModel.partyAddress!!
        }
        if (mLeadModel.partyLocation != null && !mLeadModel.partyLocation.equals("",ignoreCase = true)){
            if (!addStr.equals("",ignoreCase = true))
                addStr += ", ${mLeadModel.partyLocation}"
            else
                addStr = mLeadModel.partyLocation!!
        }
        addStr += ", ${mLeadModel.partyCity}, ${mLeadModel.partyState}, ${mLeadModel.partyCountry}-${mLeadModel.partyPinCode}"
        if (!addStr.equals("",ignoreCase = true)){
            txtAddress.text= Utils.getFirstCaps(addStr)
            lytAddress.visibility=View.VISIBLE
        }else
            lytAddress.visibility=View.GONE
        // "0" shows the to-be-delivered block and "1" the unbilled block. Any other value leaves
        // both as the layout defines them.
        if (mLeadModel.isDirectConsumer == "0") {
            lytToBeDelivered.visibility=View.VISIBLE
            lytUnbilled.visibility=View.GONE
        }else if (mLeadModel.isDirectConsumer == "1") {
            lytToBeDelivered.visibility=View.GONE
            lytUnbilled.visibility=View.VISIBLE
        }
        // The message, call and chat buttons all depend on a non-blank mobile, while the mail
        // button depends only on emailID.
        if (mLeadModel.mobile != null && !mLeadModel.mobile.equals("",ignoreCase = true)) {
            lytMessage.visibility=View.VISIBLE
            lytCall.visibility=View.VISIBLE
            lytWhatsup.visibility=View.VISIBLE
        }else{
            lytMessage.visibility=View.GONE
            lytCall.visibility=View.GONE
            lytWhatsup.visibility=View.GONE
        }
        if (mLeadModel.emailID != null && !mLeadModel.emailID.equals("",ignoreCase = true)) {
            lytMail.visibility=View.VISIBLE
        }else{
            lytMail.visibility=View.GONE
        }
        // When allocation entries exist, they can overwrite txtAddress with an area-based address
        // built from this list.
        if (mLeadModel.objPincodeAddress != null && mLeadModel.objPincodeAddress!!.size>0){
            val mAppListRecieved= ArrayList<ApiResponseModels.MerchantListResponse.Response.ObjLst.ObjAllocations>()
            val mNonAppListRecieved= ArrayList<ApiResponseModels.MerchantListResponse.Response.ObjLst.ObjAllocations>()
            // Entries with fieldType "1" are kept in their received order. All others are sorted
            // by allocationLevel, and compareBy puts any null level first.
            for (objData in mLeadModel.objPincodeAddress!!){
                if (objData.fieldType == "1")
                    mAppListRecieved.add(objData)
                else
                    mNonAppListRecieved.add(objData)
            }
            val sortedNonAppList=mNonAppListRecieved.sortedWith(compareBy({ it.allocationLevel }))
            val mFinalList = ArrayList<ApiResponseModels.MerchantListResponse.Response.ObjLst.ObjAllocations>()
            // The sorted non-"1" entries come first, then the "1" entries. With levels 1, 2, 3
            // named A, B, C plus one "1" entry D, the list becomes [A, B, C, D].
            mFinalList.addAll(sortedNonAppList)
            mFinalList.addAll(mAppListRecieved)
            mLeadModel.objPincodeAddress=mFinalList
            if (mLeadModel.isDirectConsumer == "0") {
                var addStr = ""
                // Walks the list backwards, so the example [A, B, C, D] is read as D, C, B, A.
                // Only entries of addressType "2" are used here, and type "1" in the consumer
                // branch below.
                for (i in mLeadModel.objPincodeAddress!!.size-1 downTo 0) {
                    if (mLeadModel.objPincodeAddress!![i].addressType == "2"){
                        if (addStr.isEmpty()) {
                            // Entries whose allocationName is "Pincode", or whose areaName is null
                            // or the text "null", are skipped. The first kept area starts the
                            // string, and each later one is appended after ", ".
                            if (mLeadModel.objPincodeAddress!![i].allocationName != "Pincode" && mLeadModel.objPincodeAddress!![i].areaName != null && mLeadModel.objPincodeAddress!![i].areaName != "null")
                                addStr = mLeadModel.objPincodeAddress!![i].areaName!!
                        }else{
                            if (mLeadModel.objPincodeAddress!![i].allocationName != "Pincode" && mLeadModel.objPincodeAddress!![i].areaName != null && mLeadModel.objPincodeAddress!![i].areaName != "null")
                                addStr += ", "+mLeadModel.objPincodeAddress!![i].areaName!!
                        }
                    }
                }
                // When at least one area was kept, the result replaces the address from above,
                // e.g. "D, C, B, A - 400001". Otherwise the earlier address stays.
                if (addStr.isNotEmpty()) {
                    addStr += " - ${mLeadModel.partyPinCode}"
                    txtAddress.text = addStr
                }
            }
            else if (mLeadModel.isDirectConsumer == "1"){
                lytToBeDelivered.visibility=View.GONE
                lytUnbilled.visibility=View.VISIBLE
                var addStr = ""
                for (i in mLeadModel.objPincodeAddress!!.size-1 downTo 0) {
                    if (mLeadModel.objPincodeAddress!![i].addressType == "1"){
                        if (addStr.isEmpty()) {
                            if (mLeadModel.objPincodeAddress!![i].allocationName != "Pincode" && mLeadModel.objPincodeAddress!![i].areaName != null && mLeadModel.objPincodeAddress!![i].areaName != "null")
                                addStr = mLeadModel.objPincodeAddress!![i].areaName!!
                        }else{
                            if (mLeadModel.objPincodeAddress!![i].allocationName != "Pincode" && mLeadModel.objPincodeAddress!![i].areaName != null && mLeadModel.objPincodeAddress!![i].areaName != "null")
                                addStr += ", "+mLeadModel.objPincodeAddress!![i].areaName!!
                        }
                    }
                }
                if (addStr.isNotEmpty()) {
                    addStr += " - ${mLeadModel.partyPinCode}"
                    txtAddress.text = addStr
                }
            }
        }
        // Shows the group row only for a non-blank partyGroupName.
        if (mLeadModel.partyGroupName != null && !mLeadModel.partyGroupName.equals("",ignoreCase = true)) {
            txtSourceName.text=mLeadModel.partyGroupName
            lytGroup.visibility=View.VISIBLE
        }else{
            lytGroup.visibility=View.GONE
        }
    }

    // Builds a dismissible contact dialog for mData. Its message, call, chat and mail buttons
    // follow the same visibility rules as the screen's own buttons and repeat the screen's click
    // actions, but read from mData.
    private fun openContactView(mData: ApiResponseModels.MerchantListResponse.Response.ObjLst) {
        val dialog: Dialog =
            Utils.MyCustomDialog(
                this,
                R.layout.dialog_customer_view_view
            )
        // Both a back press and a tap outside close the dialog, alongside the explicit lytClose
        // button.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        dialog.txtCustomerName.text=mData.personName
        dialog.txtDesignation.text=mData.designation
        dialog.txtNumber.text="+"+mData.mobileCountry+"-"+mData.mobile
        // The designation row is hidden when designation is null or blank, even though its text
        // was set just above.
        if (mData.designation != null && !mData.designation.equals("",ignoreCase = true))
            dialog.txtDesignation.visibility=View.VISIBLE
        else
            dialog.txtDesignation.visibility=View.GONE
        if (mData.mobile != null && !mData.mobile.equals("",ignoreCase = true)) {
            dialog.lytMessageDlg.visibility=View.VISIBLE
            dialog.lytCallDlg.visibility=View.VISIBLE
            dialog.lytWhatsupDlg.visibility=View.VISIBLE
        }else{
            dialog.lytMessageDlg.visibility=View.GONE
            dialog.lytCallDlg.visibility=View.GONE
            dialog.lytWhatsupDlg.visibility=View.GONE
        }
        if (mData.emailID != null && !mData.emailID.equals("",ignoreCase = true)) {
            dialog.lytMailDlg.visibility=View.VISIBLE
        }else{
            dialog.lytMailDlg.visibility=View.GONE
        }
        dialog.lytMessageDlg.setOnClickListener {
            val smsUri: Uri = Uri.fromParts("sms", mData.mobile, null)
            val smsIntent = Intent(Intent.ACTION_VIEW, smsUri)
            startActivity(smsIntent)
        }
        dialog.lytCallDlg.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:${mData.mobile}")
            startActivity(intent)
        }
        dialog.lytWhatsupDlg.setOnClickListener {
            try{
                val whatsappIntent = Intent(Intent.ACTION_MAIN)
                whatsappIntent.component = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
                whatsappIntent.action = Intent.ACTION_SEND
                whatsappIntent.type = "text/plain"
                val msg = ""
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, msg)
                if (mData.mobileCountry.isNotEmpty())
                    whatsappIntent.putExtra("jid", "${mData.mobileCountry}${mData.mobile}" + "@s.whatsapp.net") //phone number without "+" prefix
                else
                    whatsappIntent.putExtra("jid", "${mData.mobile}" + "@s.whatsapp.net")
                // Pinning the package and component sends the intent only to that app instead of
                // offering a chooser. Any exception, such as the app being absent, is caught and
                // nothing is shown.
                whatsappIntent.setPackage("com.whatsapp")
                startActivity(whatsappIntent)
            }catch (e : Exception){ }
        }
        dialog.lytMailDlg.setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mData.emailID, null))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
            intent.putExtra(Intent.EXTRA_TEXT, "Body")
            startActivity(Intent.createChooser(intent, "Send email..."))
        }
        dialog. lytClose.setOnClickListener {
            dialog.dismiss()
        }
    }

    // Each emission from the user-detail LiveData issues a balance request using that user's
    // tokenKey and the partyAcTBSr of the first appApiuserLst entry. That list must therefore be
    // non-empty, and its first entry must be a UserList, or the cast fails.
    private fun getLeadBalance() {
        mUDModel.mUserDetailDB!!.observe(this, { mUserDetailDB ->
            mViewModel.getLeadBalance(mUserDetailDB.tokenKey, (mUserDetailDB.appApiuserLst[0] as ApiResponseModels.Response.UserList).partyAcTBSr,"",mLeadModel.partySr,true)?.observe(this, {
                // On success the balances are rendered; on failure the server's error text is
                // shown as a toast and the balance views keep their previous text.
                if (!it.hasErrors){
                    showBalance(it.response)
                }else{
                    showToast(it.errors)
                }
            })
        })
    }

    // The public (View) signature is the form an XML android:onClick handler takes. This opens the
    // dialer pre-filled with the lead's mobile without placing the call.
    fun clickToCall(view: View) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:${mLeadModel.mobile}")
        startActivity(intent)
    }

    // Opens the default messaging app addressed to the lead's mobile through an sms: URI.
    fun clickToMessage(view: View) {
        val smsUri: Uri = Uri.fromParts("sms", mLeadModel.mobile, null)
        val smsIntent = Intent(Intent.ACTION_VIEW, smsUri)
        startActivity(smsIntent)
    }

    // Same chat intent as in openContactView but for mLeadModel; the jid has the country code
    // prefixed when mobileCountry is non-empty.
    fun clickToWhatsapp(view: View) {
        try{
            val whatsappIntent = Intent(Intent.ACTION_MAIN)
            whatsappIntent.component = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
            whatsappIntent.action = Intent.ACTION_SEND
            whatsappIntent.type = "text/plain"
            val msg = ""
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, msg)
            if (mLeadModel.mobileCountry.isNotEmpty())
                whatsappIntent.putExtra("jid", "${mLeadModel.mobileCountry}${mLeadModel.mobile}" + "@s.whatsapp.net") //phone number without "+" prefix
            else
                whatsappIntent.putExtra("jid", "${mLeadModel.mobile}" + "@s.whatsapp.net")
            whatsappIntent.setPackage("com.whatsapp")
            startActivity(whatsappIntent)
        }catch (e : Exception){ }
    }

    // Delegates to intentForMail so that mail handling lives in one place for this screen.
    fun clickToEmail(view: View) {
        intentForMail()
    }

    private fun intentForMail() {
        // ACTION_SENDTO with a mailto: URI offers only mail apps. The fixed "Subject" and "Body"
        // texts are prefilled, and a chooser is shown on every use.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mLeadModel.emailID, null))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
        intent.putExtra(Intent.EXTRA_TEXT, "Body")
        startActivity(Intent.createChooser(intent, "Send email..."))
    }

    // Opens the contact dialog for the same party shown on this screen.
    fun clickToContacts(view: View) {
        openContactView(mLeadModel)
    }

    // Opens MyOrdersPersonalActivity for this party's partySr. It differs from clickUnbilled only
    // in the mBillType value ("3" here), and animBundleFIO supplies the transition options.
    fun clickToOrderHistory(view: View) {
            val intent=Intent(this,MyOrdersPersonalActivity::class.java)
            intent.putExtra("mBillTo",mLeadModel.partySr)
            intent.putExtra("mBillType","3")
            startActivity(intent,animBundleFIO())
    }

    // Same target screen and mBillTo as clickToOrderHistory, but with mBillType "4".
    fun clickUnbilled(view: View) {
        val intent=Intent(this,MyOrdersPersonalActivity::class.java)
        intent.putExtra("mBillTo",mLeadModel.partySr)
        intent.putExtra("mBillType","4")
        startActivity(intent,animBundleFIO())
    }
}
