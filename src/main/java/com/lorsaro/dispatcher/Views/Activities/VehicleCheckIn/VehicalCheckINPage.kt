/*
 * Shows one vehicle's details and checks it in with a chosen driver, branch and current device
 * position. The vehicle row arrives as the "model" extra. `init` wires the screen, starts the
 * location flow and asks the server for the driver group. The user picks a driver through
 * `SelectDriver` (request code 203), and the result comes back in `onActivityResult`. Location
 * comes from permission handling, then the fused provider's last location, then reverse geocoding,
 * and the values are kept as strings. Completing the slider reads the token from the user-detail
 * LiveData and sends all of this state to the check-in API.
 */
package com.lorsaro.dispatcher.Views.Activities.VehicleCheckIn

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.SlideToActView
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.ViewModel.VehicalCheckInViewModel
import com.lorsaro.dispatcher.Views.Activities.DriverModule.SelectDriver
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.skydoves.elasticviews.ElasticCardView
import com.skydoves.elasticviews.ElasticLayout

class VehicalCheckINPage : BaseActivity(){

    /**
     * Set in onCreate before init runs, because init and every listener read vehicleNumber,
     * partyAcName, partyAcTBSr and sr from it.
     */
    lateinit var model: ApiResponseModels.VehicalListResponse.Response.ObjVehicalLst
    lateinit var mViewModel : VehicalCheckInViewModel
    lateinit var mUserDbVM : UserDetailViewModel

    /**
     * Filled only by onActivityResult from the driver picker; a blank mDriverName stops the slider
     * from sending a check-in.
     */
    var mDriverSr = ""
    var mDriverName = ""

    //Location var
    lateinit var addressList : List<Address>
    /**
     * String forms of the last known location, written in getDeviceLocation and sent unchanged to
     * the check-in API; they stay "" until a non-null location arrives.
     */
    var mLat = ""
    var mLong = ""
    var mAccuracy = ""
    private var mFusedLocationProviderClient: FusedLocationProviderClient? = null
    private var mPlacesClient: PlacesClient? = null
    /**
     * Cleared at the start of each permission check and set true only when fine location is
     * granted; pickCurrentPlace and getDeviceLocation both gate on it.
     */
    private var mLocationPermissionGranted = false

    private var mLastKnownLocation : Location? = null

    /**
     * Request code echoed back to onRequestPermissionsResult to identify this permission request.
     */
    private val PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1

    /**
     * Copied from AppPreference in init only when the stored branch sr is non-empty; otherwise
     * both stay "".
     */
    var mBranchSr = ""
    var mBranchName = ""

    /**
     * Filled by pointAddress from the first geocoder result; only address is shown on screen.
     */
    var address=""
    var locality=""
    var country=""
    var state=""
    var pincode=""

    /**
     * Remain "0" until getDriverGroupSr finds a group named Driver, so opening the driver picker
     * before that response arrives forwards "0".
     */
    var mDriverGroupSr="0"
    var mDriverGroupType="0"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehical_check_in_page)
        findViewById<ImageView>(R.id.upButton).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtVersion).text = "v1.3"
        // A missing or different extra makes this non-null cast throw, so the screen cannot start
        // without a vehicle row.
        model = intent.getSerializableExtra("model") as ApiResponseModels.VehicalListResponse.Response.ObjVehicalLst
        init()
    }


    fun init(){

        // Factory.create builds a fresh instance rather than fetching one from the activity's
        // ViewModelStore; init(this) must run before any API call on it.
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(VehicalCheckInViewModel::class.java)
        mViewModel.init(this)

        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application).create(UserDetailViewModel::class.java)

        findViewById<TextView>(R.id.txtvehicalnumber).text = model.vehicleNumber
        findViewById<TextView>(R.id.edttransporter).text = model.partyAcName

        // The picker is started for result with code 203, which onActivityResult matches to read
        // back the driver sr and name.
        findViewById<ElasticCardView>(R.id.rlDriver).setOnClickListener {

            val mIntent = Intent(this, SelectDriver::class.java)
            mIntent.putExtra("transporterSr", model.partyAcTBSr)
            mIntent.putExtra("transporterName", model.partyAcName)
            mIntent.putExtra("grouptbSr", mDriverGroupSr)
            mIntent.putExtra("mDriverGroupType", mDriverGroupType)
            startActivityForResult(mIntent, 203)

        }

        //branch Name
        if(!AppPreference.getBranchName(this).equals("",ignoreCase = true))
            findViewById<TextView>(R.id.edtbranch).text = ""+AppPreference.getBranchName(this)

        // The branch sr is the deciding check; when it is empty, mBranchName stays "" even if a
        // name is stored.
        if(!AppPreference.getBranchSr(this).equals("",ignoreCase =  true)){
            mBranchSr = AppPreference.getBranchSr(this)
            mBranchName = AppPreference.getBranchName(this)
        }


        // Initialize the SDK
        Places.initialize(applicationContext,getString(R.string.google_maps_key))

        // Create a new PlacesClient instance
        mPlacesClient = Places.createClient(this)
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        // Order matters: getLocationPermission sets the flag first, then pickCurrentPlace either
        // schedules the fetch or asks again. When GPS is off, both calls return without asking, so
        // no location is read.
        getLocationPermission()
        pickCurrentPlace()

        // Runs in parallel with the location flow; its result feeds the extras of the driver
        // picker.
        getDriverGroupSr()

        //Transporter & Vehicle details
        findViewById<ElasticCardView>(R.id.rltransporter).setOnClickListener {

            val intent = Intent(this, TransporterDetailsActivity::class.java)
            intent.putExtra("partyAcTBSr",model.partyAcTBSr);
            startActivity(intent);
        }

        findViewById<SlideToActView>(R.id.sliderView).setOnSlideToActAnimationEventListener(object : SlideToActView.OnSlideToActAnimationEventListener {
                override fun onSlideCompleteAnimationStarted(view: SlideToActView, threshold: Float) {
                    AppLog.printLog("onSlideCompleteAnimationStarted")
                }

                override fun onSlideCompleteAnimationEnded(view: SlideToActView) {
                    AppLog.printLog("onSlideCompleteAnimationEnded")

                    // Acts only when the slide was not reversed, so a slide back to the start
                    // sends nothing.
                    if(!findViewById<SlideToActView>(R.id.sliderView).isReversed()){
                        if(!mDriverName.isBlank()) {
                            // The check-in is sent from inside the user-detail observer, so it
                            // runs once the stored user has a non-empty token. The user's own
                            // party sr comes from the first appApiuserLst entry.
                            mUserDbVM.mUserDetailDB!!.observe(this@VehicalCheckINPage, Observer
                            {
                                if (!it.tokenKey.equals("",ignoreCase = true)) {

                                    mViewModel.initVehicalCheckinApi(it.tokenKey,model.sr,mDriverSr,model.partyAcTBSr,
                                        mBranchSr,"0",mLat,mLong,mAccuracy,"0",model.vehicleNumber,
                                        it.appApiuserLst[0]!!.partyAcTBSr,mDriverName,model.partyAcName,mBranchName)!!
                                        .observe(this@VehicalCheckINPage, Observer { res ->
                                            if (!res.hasErrors) {
                                                // On success the slider is hidden so the same
                                                // vehicle cannot be slid again, and RESULT_OK tells
                                                // the caller a check-in happened.
                                                findViewById<SlideToActView>(R.id.sliderView).visibility = View.GONE
                                                findViewById<TextView>(R.id.txtcheckinValue).text = Utils.getTomorrowDate("HH:mm")
                                                showToast("Checked In Successfully.")
                                                setResult(RESULT_OK)
                                            }
                                            else {
                                                //check in fail
                                                findViewById<SlideToActView>(R.id.sliderView).resetSlider()
                                                showToast(res.errors)
                                            }
                                        })

                                }
                            })
                        }
                        else{
                            // Without a chosen driver the slider is reset and nothing is sent.
                            findViewById<SlideToActView>(R.id.sliderView).resetSlider()
                            showToast("Please select driver")
                        }

                    }

                }

                override fun onSlideResetAnimationStarted(view: SlideToActView) {
                    AppLog.printLog("onSlideResetAnimationStarted")
                }

                override fun onSlideResetAnimationEnded(view: SlideToActView) {
                    AppLog.printLog("onSlideResetAnimationEnded")
                }
            })


        // Touch handling for the check-in image lives in ImgCheckinTouchListener, which receives
        // this activity.
        findViewById<ImageView>(R.id.imgcheckin).setOnTouchListener(ImgCheckinTouchListener(this))


    }

    private fun dialogTransporter() {

        val dialog = Utils.MyCustomDialog(this, R.layout.dialog_transporter)
        dialog.show()

        dialog.findViewById<ImageView>(R.id.imgclose).setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<TextView>(R.id.txtname).text = model.partyAcName

        dialog.findViewById<TextView>(R.id.txttile).text = "Transporter"
        //Whatsup
        dialog.findViewById<ElasticLayout>(R.id.lytWhatsup).setOnClickListener {

            try {
                val waIntent = Intent(Intent.ACTION_MAIN)
                waIntent.setComponent(ComponentName("com.whatsapp", "com.whatsapp.Conversation"))
                waIntent.action = Intent.ACTION_SEND
                waIntent.type = "text/plain"
                waIntent.putExtra(Intent.EXTRA_TEXT, "")
                if(model.mobileCountry.length>0)
                    waIntent.putExtra("jid", model.mobileCountry+model.mobile + "@s.whatsapp.net")
                else
                    waIntent.putExtra("jid", model.mobile + "@s.whatsapp.net")

                waIntent.setPackage("com.whatsapp")
                startActivity(waIntent)

            } catch (h: Exception) {
            }
        }

        //Message
        dialog.findViewById<ElasticLayout>(R.id.lytMessage).setOnClickListener {
            val smsIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.fromParts("sms", model.mobile, null)
            )
            startActivity(smsIntent)
        }

        //Mails
        dialog.findViewById<ElasticLayout>(R.id.lytMail).setOnClickListener {
            if (model.emailID.length > 0) {
                intentForMail()
            }
        }

        //call
        dialog.findViewById<ElasticLayout>(R.id.lytCall).setOnClickListener {
            try {
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.setData(Uri.parse("tel:" + model.mobile))
                startActivity(callIntent)
            } catch (e: java.lang.Exception) {
            }
        }

    }

    private fun intentForMail() {
        val intentEmail = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", model.emailID, null)
        )
        intentEmail.putExtra(Intent.EXTRA_SUBJECT, "Subject")
        intentEmail.putExtra(Intent.EXTRA_TEXT, "Body")
        startActivity(Intent.createChooser(intentEmail, "Send email..."))
    }

    /**
     * The 3000 ms delay is posted on the calling thread's looper (the main thread from init), so
     * getDeviceLocation runs three seconds after the screen is built. Without permission it asks
     * again instead of reading a location.
     */
    private fun pickCurrentPlace() {

        if (mLocationPermissionGranted) {
            Handler().postDelayed({ getDeviceLocation() }, 3000)

        } else {
            AppLog.printLog("The user did not grant location permission.")
            getLocationPermission()
        }

    }


    /**
     * Does nothing while GPS is off. When permission is already held it opens the dialog that
     * getDeviceLocation later closes; otherwise the answer arrives in onRequestPermissionsResult.
     */
    private fun getLocationPermission() {

        if(Utils.isGPSEnabled(this)) {

            mLocationPermissionGranted = false

            if (ContextCompat.checkSelfPermission(
                    this.applicationContext,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                mLocationPermissionGranted = true
                showDialog()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION
                )
            }
        }

    }


    private fun pointAddress(lati : String,longi : String) {
        try {

            val geocoder = Geocoder(this)
            addressList = geocoder.getFromLocation(lati.toDouble(), longi.toDouble(), 1)
            // An empty result list leaves all address fields and the on-screen place unchanged.
            if (addressList?.size!! > 0) {
                address = addressList?.get(0)?.getAddressLine(0)!!
                locality = addressList?.get(0)?.locality!!
                country = addressList?.get(0)?.countryName!!
                state = addressList?.get(0)?.adminArea!!
                // Postal code may be null and falls back to "", unlike the other fields.
                pincode = addressList?.get(0)?.postalCode ?: ""
                findViewById<TextView>(R.id.txtplace).text = address
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reset first so a denied or cancelled request leaves the flag false.
        mLocationPermissionGranted = false
        when (requestCode) {
            PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION -> {


                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // On a grant the location is read at once, without the three-second delay used
                    // by pickCurrentPlace.
                    mLocationPermissionGranted = true
                    showDialog()
                    getDeviceLocation()
                }
            }
        }

    }


    /**
     * Reads the fused provider's cached location only; it does not request a new fix. The
     * activity-scoped success listener is removed when the activity stops.
     */
    private fun getDeviceLocation() {
        /*
        * Get the best and most recent location of the device, which may be null in rare
        * cases when a location is not available.
        */
        try {
            if(Utils.isGPSEnabled(this)) {
                if (mLocationPermissionGranted) {
                    val locationResult = mFusedLocationProviderClient!!.lastLocation
                    locationResult.addOnSuccessListener(this) { location ->
                        if (location == null) {
                            dismissDialog()
                            return@addOnSuccessListener
                        }
                        mLastKnownLocation = location
                        mLat = mLastKnownLocation!!.latitude.toString()
                        mLong = mLastKnownLocation!!.longitude.toString()
                        mAccuracy = mLastKnownLocation!!.accuracy.toString()


                        findViewById<TextView>(R.id.txtaccuracy).text = "Accuracy : "+mAccuracy

                        // Geocoding runs here on the callback thread before the dialog is
                        // dismissed.
                        pointAddress(mLat,mLong)
                        dismissDialog()
                        AppLog.printLog("Latitude: " + mLastKnownLocation!!.latitude)
                        AppLog.printLog("Longitude: " + mLastKnownLocation!!.longitude)
                        AppLog.printLog("Accuracy: " + mLastKnownLocation!!.accuracy)
                    }
                }
            }
        } catch (e: Exception) {
            // Only exceptions with a message are logged; the others are dropped silently.
            e.message?.let { AppLog.printLog("Exception: %s", it) }
        }

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from the driver picker with data is read; cancelling keeps the
        // previous driver.
        if(requestCode == 203 && resultCode == RESULT_OK && data!=null){

            try {

                // Each !! throws into the catch below. If the sr extra is missing, neither field
                // changes. If only the name is missing, mDriverSr takes the new value while
                // mDriverName and the label keep the old driver.
                mDriverSr = data.getStringExtra("mDriverSr")!!
                mDriverName = data.getStringExtra("mDriverName")!!

                findViewById<TextView>(R.id.edtdriver).text = ""+mDriverName

            }
            catch (e : Exception){
                e.printStackTrace()
            }
        }

    }


    /**
     * Waits for a stored token, then asks the server for groups using the user's party sr,
     * "Driver", "10" and false, and picks out the driver group for the picker extras.
     */
    private fun getDriverGroupSr(){

        mUserDbVM.mUserDetailDB!!.observe(this, Observer
        {
            if (!it.tokenKey.equals("",ignoreCase = true)) {

                mViewModel.getDriverGroupSr(it.tokenKey,it.appApiuserLst[0]!!.partyAcTBSr,"Driver","10",false)!!
                    .observe(this,Observer { resp ->

                        if (!resp.hasErrors) {

                            // A null or empty list leaves the group sr and type at their defaults
                            // without any message.
                            if(resp.response.objLst!=null && resp.response.objLst.size>0){

                                for (item in resp.response.objLst) {


                                    // Every item is checked and the last name match wins; with two
                                    // groups named "driver" and "Driver", the second one's sr and
                                    // type are kept.
                                    if(item.groupName.equals("Driver",ignoreCase = true)){
                                        mDriverGroupSr = item.sr
                                        mDriverGroupType = item.groupType
                                    }
                                }

                            }

                        }else
                            showToast(resp.errors)

                    })
            }
        })


    }


}
