/*
 * Shows the orders of one vehicle plan for the vehicle passed in the intent, lets the user choose
 * which orders go on it, and totals the packaging material those chosen orders need. Orders load
 * through GetVehiclePlanOrdersViewModel once the stored user detail has a non-empty token. Orders
 * the server marks checked start selected and are also kept as the original selection. Row taps go
 * through AddList and the select-all box through checkUnCheckAll, and both rebuild the packaging
 * totals. On Next, originally checked orders that are now deselected go to the delete call first,
 * then the step-3 call posts the selection and opens ApprovedExpandActivity.
 */
package com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.Adapter.ApprovedThreeAdapter
import com.lorsaro.dispatcher.Adapter.PackaingMatrialAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.GetVehiclePlanOrdersViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity

class ApprovedThree : BaseActivity() {
    lateinit var adapter: ApprovedThreeAdapter
    /**
     * Read from the "model" extra; its isSaveAndExit value goes to the step-3 call, and the object
     * is passed on to the next screen.
     */
    lateinit var mSelectedModel: ApiResponseModels.VehicalListByVehicalPlanResponse.Response.ObjVehicalLst
    /**
     * All orders of the plan, replaced by the server list on each successful load; its size is the
     * total in the counter text and in the select-all test.
     */
    lateinit var mData: ArrayList<ApiResponseModels.GetVehicalPlanOrdersResponse.Response.ObjOrderLst>
    /**
     * Orders the server returned already checked, compared by orderPlanSr against the selection on
     * Next to find orders to delete from the plan.
     */
    lateinit var mDataAlreadyChecked: ArrayList<ApiResponseModels.GetVehicalPlanOrdersResponse.Response.ObjOrderLst>
    /**
     * The current selection as order objects: toggled by AddList, rebuilt by checkUnCheckAll, and
     * the source of both the packaging totals and the billing sr list.
     */
    lateinit var mDataPos: ArrayList<ApiResponseModels.GetVehicalPlanOrdersResponse.Response.ObjOrderLst>

    lateinit var mViewModel: GetVehiclePlanOrdersViewModel

    lateinit var adapterPacakingMaterial: PackaingMatrialAdapter
    /**
     * Packaging totals per item name; adapterPacakingMaterial holds this same list, so it is
     * cleared and refilled in place, never reassigned.
     */
    lateinit var mDataPack: ArrayList<ApiResponseModels.PaccakingMaterialModel>

    /**
     * When false, the next select-all change leaves the selection alone, so unticking the box
     * after deselecting one row does not clear every other row.
     */
    var mRefreshCheckBox = true
    var vehicalPlanSr = ""
    var vehicalPlanNumber = ""
    var mDate = ""
    var deliveryrouteSr = ""
    lateinit var mUserDbVM: UserDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approved_three)

        mData = ArrayList()
        mDataPack = ArrayList()
        mDataAlreadyChecked = ArrayList()
        mDataPos = ArrayList()
        mSelectedModel =
            intent.getSerializableExtra("model") as ApiResponseModels.VehicalListByVehicalPlanResponse.Response.ObjVehicalLst
        // Each of these extras must be present, or the !! read throws and the screen does not
        // start.
        vehicalPlanSr = intent.getStringExtra("VehicalPlanSr")!!
        vehicalPlanNumber = intent.getStringExtra("VehicalPlanNumber")!!
        mDate = intent.getStringExtra("mDate")!!
        deliveryrouteSr = intent.getStringExtra("DeliveryrouteSr")!!


        findViewById<TextView>(R.id.txtvehicalno).text = "${mSelectedModel.vehicleNumber}"
        findViewById<ImageView>(R.id.upButton).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.txtVersion).text = "v1.3"
        findViewById<TextView>(R.id.txtTimeToGo).text = mDate

        val factoryUserDb: ViewModelProvider.NewInstanceFactory = ViewModelProvider.AndroidViewModelFactory(application)
        mUserDbVM = factoryUserDb.create(UserDetailViewModel::class.java)

        val factory: ViewModelProvider.NewInstanceFactory = ViewModelProvider.AndroidViewModelFactory(application)
        mViewModel = factory.create(GetVehiclePlanOrdersViewModel::class.java)
        // init gets the activity before any of the API methods below are called.
        mViewModel.init(this)

        findViewById<RelativeLayout>(R.id.rlnext).setOnClickListener {
            // Nothing is sent while no order is selected.
            if (mDataPos.size == 0) {
                showToast("Please Select Orders")
            } else {
                // Separate from the field deliveryrouteSr, since the case differs; it collects
                // orderPlanSr values of orders to remove.
                var DeliveryrouteSr = ""
                if (mDataAlreadyChecked.size > 0) {
                    // Example: originally checked orders with orderPlanSr 7 and 9, and only 9
                    // still selected, give "7"; with both deselected they give "7,9".
                    for (item in mDataAlreadyChecked) {
                        var isAlreadyDataSr = true
                        for (item2 in mDataPos) {
                            if (item.orderPlanSr == item2.orderPlanSr) {
                                isAlreadyDataSr = false
                            }
                        }
                        if (isAlreadyDataSr) {
                            if (DeliveryrouteSr.length == 0)
                                DeliveryrouteSr = item.orderPlanSr
                            else
                                DeliveryrouteSr = DeliveryrouteSr + "," + item.orderPlanSr
                        }
                    }
                    AppLog.printLog("DeliveryrouteSr " + DeliveryrouteSr)
                    // The delete call goes first and starts step 3 only on success; with nothing
                    // to remove, step 3 runs at once.
                    if (DeliveryrouteSr.length > 0)
                        initVehicalPlanDelApi(true, DeliveryrouteSr)
                    else
                        initVehicalPlanStep3Api(true)
                } else {
                    AppLog.printLog("DeliveryrouteSr_else " + DeliveryrouteSr)
                    initVehicalPlanStep3Api(true)

                }
            }
        }
        // Registered before any code sets isChecked, so those programmatic changes also reach
        // checkUnCheckAll.
        findViewById<CheckBox>(R.id.chkAll).setOnCheckedChangeListener { _, isChecked -> checkUnCheckAll(isChecked) }
        // Must run before any call to getPackagingMateList, which notifies
        // adapterPacakingMaterial, a lateinit that throws until set.
        setPackMatList()

        initListApi(true)
    }

    /**
     * Replaces the selection with every loaded order or with none, updates the counter, and
     * repaints the rows if the list adapter exists yet. Packaging totals are rebuilt even when the
     * flag skipped the change.
     */
    fun checkUnCheckAll(checked: Boolean) {
        if (mRefreshCheckBox) {
            mDataPos.clear()
            if (checked) {
                for (item in mData) {
                    mDataPos.add(item)
                }
            }
            findViewById<TextView>(R.id.txtselectedroute).text = "${mData.size} of ${mDataPos.size} orders Selected"
            if (::adapter.isInitialized) adapter.notifyDataSetChanged()
        }
        // Reset here so only one change event is ever skipped.
        mRefreshCheckBox = true

        getPackagingMateList()
    }


    private fun initListApi(showLoading: Boolean) {
        // Each emission of the user detail with a non-empty token starts a new order request.
        mUserDbVM.mUserDetailDB!!.observe(this, { response ->

            if (!response.tokenKey.equals("", true)) {
                val responseApi = mViewModel.initGetVehicalPlanApi(
                    response.tokenKey,
                    vehicalPlanSr,
                    response.appApiuserLst[0]!!.partyAcTBSr, mDate, mDate,
                    deliveryrouteSr
                )
                // Observing GetVehicalPlanOrdersResponse api call
                responseApi!!.observe(this, {
                    // A load counts as successful only with no errors and a non-null response.
                    if (!it.hasErrors && !(it?.response == null)) {
                        mData.clear()
                        if (it.response.objLst != null && it.response.objLst.size > 0) {
                            // mData now refers to the server's list, the same instance
                            // setDemandList hands to the row adapter.
                            mData = it.response.objLst
                            for (item in it.response.objLst) {
                                // Server-checked orders start selected and are also kept as the
                                // original selection for the delete step.
                                if (item.isChecked) {
                                    mDataPos.add(
                                        item
                                    )
                                    mDataAlreadyChecked.add(item)
                                }
                            }
                            findViewById<TextView>(R.id.txtselectedroute).text = "${mData.size} of ${mDataPos.size} orders selected"

                            setDemandList(it.response.objLst)
                            findViewById<TextView>(R.id.txtEmptyView).visibility = View.GONE
                           getPackagingMateList()
                            try {
                                // Setting the box fires checkUnCheckAll; when everything is
                                // checked, that refills mDataPos with the same orders. An
                                // exception here is ignored.
                                findViewById<CheckBox>(R.id.chkAll).isChecked =
                                    mData.size == mDataPos.size
                            } catch (e: Exception) {
                            }
                        } else {
                            // With no orders, only the empty view is shown and the select-all box
                            // is left as it is.
                            findViewById<TextView>(R.id.txtEmptyView).visibility = View.VISIBLE
                            setDemandList(it.response.objLst)
                        }
                    } else {
                        showToast(it.errors)
                    }
                })
            }
        })

    }

    private fun initVehicalPlanStep3Api(mLoading: Boolean) {

        // Example: selected sr values 12 and 15 build "12,15," and then pass through
        // Utils.removeLastComma.
        var mBillingSrs = ""
        for (item in mDataPos) {
            mBillingSrs += item.sr + ","
        }
        mBillingSrs = Utils.removeLastComma(mBillingSrs)

        // LiveData delivers its current value when observed and again on later emissions, so
        // isSent limits each call to one step-3 request.
        var isSent = false
        mUserDbVM.mUserDetailDB!!.observe(this, { response ->
            if (isSent) return@observe

            if (!response.tokenKey.equals("", true)) {
                isSent = true
                val responseApi = mViewModel.initVehicalPlanStep3Api(
                    response.tokenKey,
                    "1", response.appApiuserLst[0]!!.partyAcTBSr, mBillingSrs, mSelectedModel.isSaveAndExit, vehicalPlanSr
                )
                responseApi!!.observe(this, { response ->
                    if (!response.hasErrors && !(response?.response == null)) {


                        // The next screen gets the packaging totals and billing list built here,
                        // plus the step-3 response.
                        val intent = Intent(this, ApprovedExpandActivity::class.java)
                        intent.putExtra("VehicalPlanSr", vehicalPlanSr)
                        intent.putExtra("VehicalPlanNumber", vehicalPlanNumber)
                        intent.putExtra("vehiclePlanOrdersTBSr", response.response)
                        intent.putExtra("mDate", mDate)
                        intent.putExtra("mDataPack", mDataPack)
                        intent.putExtra("model", mSelectedModel)
                        intent.putExtra("mBillingSrs", mBillingSrs)
                        startActivity(intent)
                    } else {
                        showToast(response.errors)
                    }
                })
            }
        })
    }

    private fun initVehicalPlanDelApi(mLoading: Boolean, orderourtesr: String) {

        // The same one-request guard as in initVehicalPlanStep3Api.
        var isSent = false
        mUserDbVM.mUserDetailDB!!.observe(this, { response ->
            if (isSent) return@observe

            if (!response.tokenKey.equals("", true)) {
                isSent = true
                val responseApi = mViewModel.initVehicalPlanDelApi(
                    response.tokenKey,
                    response.appApiuserLst[0]!!.partyAcTBSr, vehicalPlanSr, orderourtesr
                )
                // Observing AddUpVechiclePlanStep2Response api call
                responseApi!!.observe(this, {
                    // Step 3 runs only after the delete succeeds; on error only a toast is shown.
                    if (!it.hasErrors && !(it?.response == null)) {
                        initVehicalPlanStep3Api(true)
                    } else {
                        showToast(it.errors)
                    }
                })
            }
        })

    }

    /**
     * Rebuilds the packaging totals from scratch by walking each selected order's objMat and
     * merging lines by itemName into mDataPack.
     */
    fun getPackagingMateList() {
        mDataPack.clear()

        for (item in mDataPos) {
            if (item.objMat != null && item.objMat.size > 0) {
                for (item2 in item.objMat) {
                    // A name not yet in the list becomes a new entry with its quantity unchanged.
                    if (mDataPack.size == 0) {
                        val m = ApiResponseModels.PaccakingMaterialModel(item2.itemName,
                            item2.projectionQty.toDouble())
                        mDataPack.add(m)
                    } else {
                        var isDataSr = true
                        var i = 0
                        for (item3 in mDataPack) {
                            i += 1
                            if (item2.itemName == item3.name) {
                                mDataPack[i - 1].projectionQty =
                                    item3.projectionQty + Math.ceil(item2.projectionQty.toDouble()).toInt().toDouble()
                                isDataSr = false
                                break
                            }
                           }
                        if (isDataSr) {
                            val m = ApiResponseModels.PaccakingMaterialModel(item2.itemName,
                                item2.projectionQty.toDouble())
                            mDataPack.add(m)
                        }
                     }
                }
            }
        }
        AppLog.printLog("mDataPack_size",mDataPack.size)
        // Visibility follows the selection, not the totals, so the list shows even when the
        // selected orders carry no material.
        if (mDataPos.size > 0) {
            findViewById<RecyclerView>(R.id.packMatList).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtEmptyViewPack).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.packMatList).visibility = View.GONE
            findViewById<TextView>(R.id.txtEmptyViewPack).visibility = View.VISIBLE
        }
        adapterPacakingMaterial.notifyDataSetChanged()

    }

    /**
     * Toggles one order by sr: it is removed if already selected, otherwise added. Then it syncs
     * the select-all box, counter, rows and packaging totals.
     */
    fun AddList(model: ApiResponseModels.GetVehicalPlanOrdersResponse.Response.ObjOrderLst) {
        var isAdd = true
        if (mDataPos.size > 0) {
            for (item in mDataPos) {
                if (item.sr == model.sr) {
                    // Removing and then breaking at once means iteration never continues over the
                    // changed list.
                    mDataPos.remove(item)
                    isAdd = false
                    break
                }
            }
        }
        if (isAdd) {
            mDataPos.add(model)
        }

        try {
            if (mDataPos.size == 0) {
                findViewById<CheckBox>(R.id.chkAll).isChecked = false
            } else {
                if (mData.size == mDataPos.size) {
                    // Ticking fires checkUnCheckAll(true), which refills mDataPos with all orders,
                    // the same set.
                    findViewById<CheckBox>(R.id.chkAll).isChecked = true
                } else {
                    // If the box was ticked, the flag becomes false, so the unticking event below
                    // does not clear the remaining selection. If it was already unticked, no event
                    // fires.
                    mRefreshCheckBox = !findViewById<CheckBox>(R.id.chkAll).isChecked
                    findViewById<CheckBox>(R.id.chkAll).isChecked = false
                }
            }
        } catch (e: Exception) {
        }
        AppLog.printLog("Size " + mDataPos.size)
        findViewById<TextView>(R.id.txtselectedroute).text = "${mData.size} of ${mDataPos.size} orders Selected"
        // Rows can only be tapped after setDemandList has created the adapter.
        adapter.notifyDataSetChanged()
        getPackagingMateList()
    }


    /**
     * A new row adapter is built on each load; taps report a position, which maps to the order in
     * mList.
     */
    private fun setDemandList(mList: ArrayList<ApiResponseModels.GetVehicalPlanOrdersResponse.Response.ObjOrderLst>) {
        findViewById<RecyclerView>(R.id.vehicallist).layoutManager = LinearLayoutManager(this)
        adapter = ApprovedThreeAdapter(mList, this) { pos ->
            AddList(mList[pos])
        }
        findViewById<RecyclerView>(R.id.vehicallist).adapter = adapter
    }

    /**
     * Horizontal list over mDataPack; its item callback does nothing.
     */
    private fun setPackMatList() {
        findViewById<RecyclerView>(R.id.packMatList).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapterPacakingMaterial = PackaingMatrialAdapter(mDataPack) { pos ->
        }
        findViewById<RecyclerView>(R.id.packMatList).adapter = adapterPacakingMaterial
     }


}
