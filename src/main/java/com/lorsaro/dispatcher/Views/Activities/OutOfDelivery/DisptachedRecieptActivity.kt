/*
 * Shows the receipt for one dispatched bill. onCreate reads a bill serial and a vehicle number
 * from the launching intent, then waits for the stored user record to supply a token and a party
 * account serial. Both values go into a receipt request made through DispatchedRecieptViewModel,
 * and the JSON string it returns fills the header, the bill-from and bill-to blocks, the totals
 * and an item list. Item rows are collected in mData, which setProductList then hands to a product
 * adapter. Service errors show a toast, while parse failures are only logged.
 */
package com.lorsaro.dispatcher.Views.Activities.OutOfDelivery

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.Adapter.DisptachedRecieptIssuesAdapter
import com.lorsaro.dispatcher.Adapter.DisptachedRecieptProductAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.BillRecieptProductModel
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels.Response
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.CenterLayoutManager
import com.lorsaro.dispatcher.ViewModel.DispatchedRecieptViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity

import java.text.DecimalFormat
import java.util.ArrayList

import org.json.JSONObject

class DisptachedRecieptActivity : BaseActivity() {
    /**
     * Bill serial sent with the receipt request, assigned from the intent in onCreate before
     * initListApi first runs.
     */
    var billSr: String = ""
    var vehicleNumber: String = ""
    lateinit var mViewModel: DispatchedRecieptViewModel
    lateinit var mUserDbVM: UserDetailViewModel
    /**
     * Formats with exactly two decimals and at least one integer digit, e.g. 1234.5 becomes
     * "1234.50" and 0.456 becomes "0.46".
     */
    var df = DecimalFormat("####0.00")
    /**
     * Backing list shared with the product adapter, emptied and refilled on each successful
     * response.
     */
    lateinit var mData: ArrayList<BillRecieptProductModel>
    lateinit var adapterProduct: DisptachedRecieptProductAdapter
    lateinit var adapterIssues: DisptachedRecieptIssuesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dispatched_reciept)
        mData = ArrayList()

        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(DispatchedRecieptViewModel::class.java)
        // Called before any request, since initListApi relies on this view model.
        mViewModel.init(this);

        // The !! throws when an extra is absent, so whatever starts this screen must pass both
        // "billSr" and "vehicleNumber".
        billSr = intent.getStringExtra("billSr")!!;
        vehicleNumber = intent.getStringExtra("vehicleNumber")!!;

        findViewById<ImageView>(R.id.upButton).setOnClickListener { finish() }
        initListApi(true, "")
    }

    private fun initListApi(showDialog: Boolean, search: String) {
        findViewById<TextView>(R.id.txtvehicalno).setText("" + vehicleNumber);
        // Every emission of the user record with a non-empty tokenKey starts a request. The first
        // entry of appApiuserLst is cast to Response.UserList, so that list must hold at least one
        // such entry.
        mUserDbVM.mUserDetailDB!!.observe(this) {
            if (it.tokenKey.equals("", true).not()) {
                mViewModel.initDispatchRecieptApi(it.tokenKey, (it.appApiuserLst[0] as Response.UserList).partyAcTBSr, billSr)!!.observe(this) {
                    // A null reply shows the generic toast instead of parsing.
                    if (it != null) {
                        try {
                            val jsonObject = JSONObject(it);
                            // getBoolean and getString throw JSONException when a key is missing,
                            // which lands in the catch below.
                            val error = jsonObject.getBoolean("hasErrors");
                            val errorMessage = jsonObject.getString("errors");
                            if (error.not()) {
                                val jsonRes = jsonObject.getJSONObject("response");
                                val orderDate = jsonRes.getString("orderDateStr");
                                val orderTime = jsonRes.getString("orderTimeStr");
                                val invoiceNo = jsonRes.getString("invoiceNo");
                                val totalAmt = jsonRes.getString("totalAmt");
                                val taxAmt = jsonRes.getString("taxAmt");
                                val paidAmt = jsonRes.getString("paidAmt");


                                findViewById<TextView>(R.id.txtpaid).setText("Paid Amount : " + df.format(paidAmt.toDouble()));
                                findViewById<TextView>(R.id.txttax).setText("Tax Amount : " + df.format(taxAmt.toDouble()));
                                findViewById<TextView>(R.id.txtamt).setText("Amount : " + df.format(totalAmt.toDouble()));
                                findViewById<TextView>(R.id.txtdate).setText("" + orderDate + " " + orderTime);
                                findViewById<TextView>(R.id.txtinvoiceno).setText("" + invoiceNo);

                                // getJSONObject throws when objBillFrom is missing or not an
                                // object, so a missing block stops parsing here.
                                val jsonObFrom = jsonRes.getJSONObject("objBillFrom");
                                if (jsonObFrom != null) {
                                    val partyName = jsonObFrom.getString("partyName");
                                    val partyAcAddress = jsonObFrom.getString("partyAcAddress");
                                    val partyLocation = jsonObFrom.getString("partyLocation");
                                    val partyPincode = jsonObFrom.getString("partyPincode");
                                    val partyCountry = jsonObFrom.getString("partyCountry");
                                    val partyState = jsonObFrom.getString("partyState");
                                    val partyCity = jsonObFrom.getString("partyCity");
                                    val gstNo = jsonObFrom.getString("gstNo");

                                    var gstString = gstNo
                                    // org.json returns the text "null" for a JSON null value, so
                                    // that text is replaced to leave the GSTIN label empty.
                                    if (gstString == null || gstString == "null") gstString = ""

                                    findViewById<TextView>(R.id.txtfrompartyname).setText("BILL FROM " + partyName);
                                    // Produces "address, location, city (state)" from the party
                                    // fields.
                                    findViewById<TextView>(R.id.txtfromaddress).setText("" + partyAcAddress + ", " + partyLocation + ", " + partyCity + " ($partyState)");
                                    findViewById<TextView>(R.id.txtcountry).setText(partyCountry + " " + partyPincode);
                                    findViewById<TextView>(R.id.txtgstfrom).setText("GSTIN : " + gstString);
                                }
                                // The same lookup and "null" handling as the bill-from block, plus
                                // the party mobile.
                                val jsonObTo = jsonRes.getJSONObject("objBillTo");
                                if (jsonObTo != null) {
                                    val partyName = jsonObTo.getString("partyName");
                                    val partyAcAddress = jsonObTo.getString("partyAcAddress");
                                    val partyCity = jsonObTo.getString("partyCity");
                                    val partyCountry = jsonObTo.getString("partyCountry");
                                    val partyPincode = jsonObTo.getString("partyPincode");
                                    val partyState = jsonObTo.getString("partyState");
                                    val partyLocation = jsonObTo.getString("partyLocation");
                                    val gstNo = jsonObTo.getString("gstNo");
                                    val mobile = jsonObTo.getString("partyMobile");

                                    var gstString = gstNo
                                    if (gstString == null || gstString == "null") gstString = ""

                                    findViewById<TextView>(R.id.txtbillto).setText("Bill To " + partyName);
                                    findViewById<TextView>(R.id.txtbilltoaddress).setText("" + partyAcAddress + ", " + partyLocation + ", " + partyCity + " ($partyState)");
                                    findViewById<TextView>(R.id.txtbilltocountry).setText(partyCountry + " " + partyPincode);
                                    findViewById<TextView>(R.id.txtbilltogst).setText("GSTIN : " + gstString);
                                    // The mobile number is shown exactly as received, after a
                                    // literal "Tel: +".
                                    findViewById<TextView>(R.id.txtbilltomob).setText("Tel: +" + mobile);
                                }

                                val arrayProduct = jsonRes.getJSONArray("objItems")
                                // Clearing first keeps a repeated response from adding duplicate
                                // rows.
                                mData.clear();
                                // Quantities are summed as whole units; net amounts as decimals
                                var qtyTotal: Int = 0;
                                var dicountTotal: Double = 0.0;
                                if (arrayProduct.length() > 0) {
                                    for (i in 0 until arrayProduct.length()) {
                                        val r = arrayProduct.getJSONObject(i);
                                        // Each quantity is parsed as a decimal and truncated
                                        // before adding, so "2.5" and "1.75" sum to 3, not 4.25.
                                        qtyTotal += r.getString("qty").toDouble().toInt();
                                        // Despite its name, this total sums each item's netAmt.
                                        dicountTotal += r.getString("netAmt").toDouble();
                                        // The row's first field is its position in the array, as a
                                        // string.
                                        mData.add(BillRecieptProductModel("" + i, r.getString("itemName"), r.getString("qty"), r.getString("unit"), r.getString("netAmt")));
                                    }
                                }

                                // Counts rows, not units. With no items this reads 0, and the
                                // totals read "QTY : 0" and "Amt : 0.00".
                                findViewById<TextView>(R.id.txtitemcount).setText("Item : " + mData.size);
                                findViewById<TextView>(R.id.txttotalqty).setText("QTY : " + qtyTotal);
                                findViewById<TextView>(R.id.txttotalAmount).setText("Amt : " + df.format(dicountTotal));
                                // Runs only after mData is fully rebuilt, so the adapter sees the
                                // complete list.
                                setProductList()


                            } else showToast(errorMessage)
                        } catch (e: Exception) {
                            // Any JSON or number error is only printed, and views set before the
                            // failure keep their new text.
                            e.printStackTrace()
                        }
                    } else showToast("Something went wrong. Please try Again...")
                }
            }
        }
    }

    /**
     * Installs a fresh vertical CenterLayoutManager and a new product adapter over mData on each
     * call. The adapter's item callback does nothing.
     */
    fun setProductList() {
        findViewById<RecyclerView>(R.id.list).setLayoutManager(CenterLayoutManager(this, RecyclerView.VERTICAL, false));
        adapterProduct = DisptachedRecieptProductAdapter(mData) { };
        findViewById<RecyclerView>(R.id.list).setAdapter(adapterProduct);

    }
}
