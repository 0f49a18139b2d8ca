/*
 * Shows a transporter's drivers and returns the chosen driver's sr and erpName to the calling
 * activity as an OK result. onCreate reads four required intent extras and wires the back, add and
 * save buttons. It loads the list through init only when grouptbSr is not "0". init waits for
 * stored user details with a non-empty token, requests the driver list and passes the rows to
 * setDriverList, which builds the adapter. Adding a driver or opening one uses request code 203,
 * and an OK result from either reloads the list.
 */
package com.lorsaro.dispatcher.Views.Activities.DriverModule

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsaro.dispatcher.Adapter.SelectDriverAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.ViewModel.SelectDriverViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.lorsaro.dispatcher.Utils.AppLog
import com.skydoves.elasticviews.ElasticButton

class SelectDriver : BaseActivity() {
    lateinit var mViewModel: SelectDriverViewModel
    lateinit var mUserDbVM: UserDetailViewModel
    var transporterSr = ""
    var mSelectPos = -1
    var transporterName = ""
    var grouptbSr = "0"
    var mDriverGroupType = ""
    lateinit var mAdapter: SelectDriverAdapter
    /**
     * Last loaded driver list; mSelectPos indexes into it, so init resets both together when new
     * rows arrive.
     */
    lateinit var mData: ArrayList<ApiResponseModels.DriverListResponse.Response.ObjDriverLst>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_deriver)
        findViewById<ImageView>(R.id.upButton).setOnClickListener {
            finish()
        }
        mData = ArrayList()
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application)
            .create(SelectDriverViewModel::class.java)
        mViewModel.init(this)
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application)
            .create(UserDetailViewModel::class.java)
        // Each of these four extras must be present, because !! throws on a missing one before the
        // screen finishes setting up.
        transporterSr = intent.getStringExtra("transporterSr")!!
        transporterName = intent.getStringExtra("transporterName")!!
        grouptbSr = intent.getStringExtra("grouptbSr")!!
        mDriverGroupType = intent.getStringExtra("mDriverGroupType")!!
        findViewById<ImageView>(R.id.imgadd).setOnClickListener {
            var mIntent = Intent(this, AddDriverCheckMobile::class.java)
            mIntent.putExtra("transporterSr", transporterSr)
            mIntent.putExtra("transporterName", transporterName)
            mIntent.putExtra("mDriverGroupType", mDriverGroupType)
            mIntent.putExtra("grouptbSr", grouptbSr)
            startActivityForResult(mIntent, 203)
        }
        findViewById<ElasticButton>(R.id.txtsave).setOnClickListener {
            // -1 means no row is chosen, and it is also the value restored after every reload, so
            // an old index is never read against a new list.
            if(mSelectPos == -1){
                showToast("Please select driver")
            }else{
                val result = Intent()
                result.putExtra("mDriverSr",mData[mSelectPos].sr)
                result.putExtra("mDriverName",mData[mSelectPos].erpName)
                setResult(RESULT_OK, result)

                finish()
            }
        }

        // With grouptbSr "0" the list stays empty until a 203 request returns RESULT_OK.
        if(!grouptbSr.equals("0")){
            init()
        }
    }

    /**
     * Records pos as the selection and redraws every row; mAdapter must already exist, so this
     * only works after setDriverList has run.
     */
    public fun AddDriverPos(pos:Int){
        mSelectPos = pos
        mAdapter.notifyDataSetChanged()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 203 is shared by the add and details screens, so either one finishing with
        // RESULT_OK triggers a fresh load.
        if(requestCode == 203){
            if(resultCode == RESULT_OK){
                init()
            }
        }
    }

    fun init(){
        var mUserDetailDB = mUserDbVM.mUserDetailDB
        // The user-detail LiveData can emit many times; this flag limits each init call to one
        // list request, sent on the first emission with a non-empty token.
        var isSent = false
        mUserDetailDB!!.observe(this, Observer {
            if (isSent) return@Observer
            if(!it.tokenKey.equals("", true)) {
                isSent = true
                var mTokenKey = it.tokenKey
                var mUserSr = it.appApiuserLst[0]!!.userID
                var mApi = mViewModel.iniDriverListApi(mTokenKey,"1","100",grouptbSr,mDriverGroupType,mUserSr,
                    "",transporterSr)
                mApi!!.observe(this, Observer {
                    // An errored, null or empty response leaves the previous list and selection as
                    // they were.
                    if (!it.hasErrors &&  it!!.response!!.objLst != null&&  it!!.response!!.objLst!!.size > 0) {
                        mData = it!!.response!!.objLst
                        mSelectPos = -1
                        setDriverList(it!!.response!!.objLst)
                    }
                })
            }
        })
    }

    private fun setDriverList(mList:ArrayList<ApiResponseModels.DriverListResponse.Response.ObjDriverLst>) {
        // A new adapter replaces the old one on each load, so the row-click handler always refers
        // to the current mList.
        findViewById<RecyclerView>(R.id.driverlist).layoutManager = LinearLayoutManager(this)
        mAdapter = SelectDriverAdapter(mList,this,
            {
                // it is the clicked row's index, used to send that row's model to the details
                // screen.
                AppLog.printLog("mDriverSr",mList[it].sr)

                var mIntent = Intent(this,DriverDetailsPage::class.java)
                mIntent.putExtra("transporterSr",transporterSr)
                mIntent.putExtra("transporterName",transporterName)
                mIntent.putExtra("grouptbSr",grouptbSr)
                mIntent.putExtra("mDriverGroupType",mDriverGroupType)
                mIntent.putExtra("model",mList.get(it))
                startActivityForResult(mIntent,203)
            })
        findViewById<RecyclerView>(R.id.driverlist).adapter = mAdapter
    }

}
