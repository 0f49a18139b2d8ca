/*
 * Shows a checked-in vehicle's details and lets the user slide to start its checkout, which
 * continues in DriverOtpActivity. onCreate reads the vehicle from the "model" extra and then calls
 * init. init fills the screen, requests the issued crates through the user record and
 * CratesViewModel, and starts the location-permission and last-location lookup. The fetched
 * coordinates, accuracy and crates text are kept in fields and passed as extras when the slide
 * completes. onActivityResult handles the result, marking the vehicle checked out or resetting the
 * slider.
 */
package com.lorsaro.dispatcher.Views.Activities.VehicleCheckIn

import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.SlideToActView
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.CratesViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.ViewModel.VehicalCheckInViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.android.synthetic.main.activity_vehical_check_out.*

class VehicalCheckIOutPage : BaseActivity() {
    // Set from the "model" extra in onCreate before init runs; init, the slider listener and the
    // row click handlers all read it, so it must be assigned first.
    lateinit var model: ApiResponseModels.CheckedInVehicalListResponse.Response.ObjVehicalLst

    lateinit var mUserDbVM: UserDetailViewModel
    // Filled only by the request-code-203 branch of onActivityResult; until then both stay empty.
    var mDriverSr: String = ""
    var mDriverName: String = ""

    // Stay "0" until a non-null last location arrives. A slide completed before that forwards "0"
    // to DriverOtpActivity.
    var mLat: String = "0"
    var mLong: String = "0"
    var mAccuracy: String = "0"

    lateinit var mViewModelCrates: CratesViewModel
    // Filled by pointAddress from the first geocoder result. A part missing from that result keeps
    // its earlier value, which starts empty.
    var address: String = ""
    var locality: String = ""
    var country: String = ""
    var state: String = ""
    var pincode: String = ""

    // Empty until a crates response lists at least one item; forwarded unchanged as the
    // "mCratesText" extra.
    var mCratesText = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehical_check_out)

        findViewById<ImageView>(R.id.upButton).setOnClickListener {
            finish()
        }

        // The cast throws if the extra is absent or of another type, so the activity cannot open
        // without it.
        model =
            intent.getSerializableExtra("model") as ApiResponseModels.CheckedInVehicalListResponse.Response.ObjVehicalLst
        init()
    }


    lateinit var mViewModel: VehicalCheckInViewModel
    fun init() {
        // Each view model comes straight from the application factory's create, and the first two
        // are then given this activity through init.
        mViewModel = ViewModelProvider.AndroidViewModelFactory(this.application)
            .create(VehicalCheckInViewModel::class.java)
        mViewModel.init(this)

        mViewModelCrates = ViewModelProvider.AndroidViewModelFactory(this.application)
            .create(CratesViewModel::class.java)
        mViewModelCrates.init(this)

        // No init call follows; getVehicleCrates relies on mUserDetailDB being non-null right
        // after creation, because it dereferences it with !!.
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application)
            .create(UserDetailViewModel::class.java)
        txtVersion.text = "v1.3"



        // Must run after mUserDbVM and mViewModelCrates are assigned above, since the lookup uses
        // both.
        getVehicleCrates()



        txtvehicalnumber.text = model.vehicalNumber
        // Prefixing with "" turns a null value into the text "null" instead of failing.
        edttransporter.text = "" + model.transporterName
        edtdriver.text = "" + model.driverName
        edtbranch.text = "" + model.branchName
        txtcheckinValue.text = model.strcheckinTime
        txtstatus.text = "" + model.status


        edtdriver.setOnClickListener {
        }
        val apiKey = getString(R.string.google_maps_key)
        // Places must be initialized with the key before createClient is called.
        Places.initialize(applicationContext, apiKey)
        mPlacesClient = Places.createClient(this)
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // When permission is already held, this sets mLocationPermissionGranted synchronously, so
        // pickCurrentPlace on the next line sees it. Otherwise the grant arrives later in
        // onRequestPermissionsResult, which fetches the location itself.
        getLocationPermission()
        pickCurrentPlace()

        // Only status codes 0, 1 and 3 allow checkout. For example, status 2 leaves the slider
        // dimmed to 0.7 and disabled.
        if (model.statusInt.toInt() == 1 || model.statusInt.toInt() == 3 || model.statusInt.toInt() == 0) {
            sliderView.alpha = 1f
            sliderView.isEnabled = true

        } else {
            sliderView.alpha = 0.7f
            sliderView.isEnabled = false
        }
        sliderView.onSlideToActAnimationEventListener =
            object : SlideToActView.OnSlideToActAnimationEventListener {
                override fun onSlideCompleteAnimationStarted(
                    view: SlideToActView,
                    threshold: Float
                ) {
                    AppLog.printLog("onSlideCompleteAnimationStarted")


                }

                override fun onSlideCompleteAnimationEnded(view: SlideToActView) {
                    AppLog.printLog("onSlideCompleteAnimationEnded")
                    // Acts only when the slider is reversed, and repeats the status check at the
                    // moment the slide ends.
                    if (sliderView.isReversed) {
                        if (model.statusInt.toInt() == 1 || model.statusInt.toInt() == 3 || model.statusInt.toInt() == 0) {

                            var intent = Intent(this@VehicalCheckIOutPage, DriverOtpActivity::class.java)
                            intent.putExtra("model", model)
                            intent.putExtra("mLat", mLat)
                            intent.putExtra("mLong", mLong)
                            intent.putExtra("mAccuracy", mAccuracy)
                            intent.putExtra("mCratesText", mCratesText)

                            // Request code 100; the outcome is read in onActivityResult.
                            startActivityForResult(intent, 100, animBundleFIO())


                        } else {
                            // Resetting returns the slider to its start so it can be slid again.
                            sliderView.resetSlider()
                          showToast("You can't checkout this Vehicle")
                        }


                    }
                }

                override fun onSlideResetAnimationStarted(view: SlideToActView) {
                    AppLog.printLog("onSlideResetAnimationStarted")
                }

                override fun onSlideResetAnimationEnded(view: SlideToActView) {
                    AppLog.printLog("onSlideResetAnimationEnded")
                }
            }

        // The transporter and driver rows open the same screen and differ only in which party
        // serial they pass.
        rltransporter.setOnClickListener {
            var intent = Intent(this, TransporterDetailsActivity::class.java)
            intent.putExtra("partyAcTBSr", model.transporterPartyAcTBSr)
            startActivity(intent)
        }
        rlDriver.setOnClickListener {
            var intent = Intent(this, TransporterDetailsActivity::class.java)
            intent.putExtra("partyAcTBSr", model.driverPartyAcTBSr)
            startActivity(intent)
        }


    }

    // Observes the stored user record. Whenever it carries a token, the first API user's
    // partyAcTBSr and the vehicle plan serial are used to request the issued crates, and that
    // result is observed in turn. A successful response rebuilds both the on-screen list and
    // mCratesText.
    private fun getVehicleCrates() {
        val strdata: LiveData<ApiResponseModels.Response> = mUserDbVM.mUserDetailDB!!
        strdata.observe(this, Observer { mResponse: ApiResponseModels.Response? ->
            if (!mResponse!!.tokenKey.equals("", ignoreCase = true)) {
                val sesToken1 = mResponse.tokenKey
                // get(0) throws if the API user list is empty.
                val karigarSr = mResponse.appApiuserLst.get(0)!!.partyAcTBSr

                val enqList = mViewModelCrates.getVehicleCrates(
                    sesToken1, karigarSr,
                    model.vehiclePlanTBSr,
                    true
                )
                enqList!!.observe(
                    this,
                    Observer { cratesIssuedResponse: com.lorsaro.dispatcher.ApiClient.ApiResponseModels.CratesIssuedResponse ->
                        if (!cratesIssuedResponse.hasErrors) {
                            // Cleared on every successful response so that a reply with no items
                            // leaves no stale crates text.
                            mCratesText = ""
                            var strLableLst = ""
                            if (cratesIssuedResponse.response.objLst != null && cratesIssuedResponse.response.objLst!!.size > 0
                            ) {
                                for (i in cratesIssuedResponse.response.objLst!!) {
                                    // Each item adds one line "* name:  qty". For example, two
                                    // items give two lines, each ending in a newline.
                                    strLableLst += "* " + i.itemName + ":  " + Utils.removeDotQty(
                                        i.issuedQty
                                    ) + "\n"
                                }

                            }
                            if (strLableLst != "") {

                                lytCratesView.visibility = View.VISIBLE
                                txtCratesIssued.text =  strLableLst


                                // Wraps the list in a header and the OTP instruction. This text is
                                // what DriverOtpActivity receives.
                                mCratesText = "\n\nCrates Issued:\n\n" + strLableLst+"\n\nPlease verify above details and share OTP to Transporter."

                            } else {
                                lytCratesView.visibility = View.GONE
                            }
                        } else {
                            // On error, mCratesText and the crates view keep whatever the last
                            // successful response set.
                            showToast(cratesIssuedResponse.errors)
                        }
                    })
            }
        })
    }

    private var mFusedLocationProviderClient: FusedLocationProviderClient? = null

    private var mLastKnownLocation: Location? = null
    private var mPlacesClient: PlacesClient? = null

    private val PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1
    private var mLocationPermissionGranted = false
    // With permission, the last location is read after a 3000 ms delay; without it, permission is
    // asked for again.
    private fun pickCurrentPlace() {
        if (mLocationPermissionGranted) {

            Handler().postDelayed({
                getDeviceLocation()

            }, 3000)

        } else {
            AppLog.printLog("The user did not grant location permission.")

            // Prompt the user for permission.
            getLocationPermission()
        }
    }

    private fun getLocationPermission() {
        // With GPS off nothing happens: no prompt and no dialog, and the flag keeps its earlier
        // value.
        if (Utils.isGPSEnabled(this)) {

            // Cleared first so that the flag reflects only the permission state checked here.
            mLocationPermissionGranted = false
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                mLocationPermissionGranted = true
                // The dialog is dismissed once the last known location lookup succeeds.
                showDialog()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION
                )
            }
        }
    }

    lateinit var addressList: List<Address>
    // Reverse-geocodes the given coordinate strings. A non-numeric string or a geocoder failure is
    // caught and printed, which leaves every address field unchanged.
    private fun pointAddress(lati: String, longi: String) {
        try {


            val geocoder = Geocoder(this)

            // getFromLocation blocks while it resolves the address; with a maximum of 1, at most
            // one result is returned.
            addressList = geocoder.getFromLocation(
                lati.toDouble(),
                longi.toDouble(),
                // Get just a single address.
                1)

            if (addressList != null && addressList.size > 0) {

                // Only the first result's first address line is used, and it is the only part
                // written to the screen.
                address = addressList.get(0).getAddressLine(0)
                if (addressList.get(0).locality != null) {
                    locality = addressList.get(0).locality
                }
                if (addressList.get(0).countryName != null) {
                    country = addressList.get(0).countryName
                }

                if (addressList.get(0).adminArea != null) {
                    state = addressList.get(0).adminArea
                }

                if (addressList.get(0).postalCode != null) {
                    pincode = addressList.get(0).postalCode
                }

                if (pincode == null) {
                    pincode = ""
                }

                findViewById<TextView>(R.id.txtplace).text=  address

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Reset first, then set only if the first result for the location request is a grant. A
        // cancelled request gives an empty array and stays denied.
        mLocationPermissionGranted = false
        when (requestCode) {
            PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    mLocationPermissionGranted = true
                    showDialog()


                    // Unlike pickCurrentPlace, this reads the location at once, with no 3000 ms
                    // delay.
                    getDeviceLocation()
                }
            }
        }

    }

    // Reads the last known location once. It returns silently when GPS is off or permission is
    // missing. A non-null fix updates the coordinates, the accuracy text and the address, then
    // closes the dialog. A null fix only closes the dialog, so the coordinates keep their earlier
    // values. Exceptions are logged only when they carry a message.
    private fun getDeviceLocation() {
        try {
            if (!Utils.isGPSEnabled(this)) {

                return
            }
            if (mLocationPermissionGranted) {

                val locationResult = mFusedLocationProviderClient!!.lastLocation
                locationResult.addOnSuccessListener(this, OnSuccessListener<Location?> { location: Location? ->
                    // The last known location can be null.
                    if (location != null) {
                        mLastKnownLocation = location

                        // Stored as Double.toString text, so 19.076 becomes "19.076";
                        // DriverOtpActivity receives them in that form.
                        mLat = mLastKnownLocation!!.latitude.toString()
                        mLong = mLastKnownLocation!!.longitude.toString()

                        mAccuracy = mLastKnownLocation!!.accuracy.toString()
                        txtaccuracy.text ="Accuracy : " + mAccuracy
                        pointAddress(mLat,mLong)

                        dismissDialog()
                        AppLog.printLog("Latitude: " + mLastKnownLocation!!.latitude)
                        AppLog.printLog("Longitude: " + mLastKnownLocation!!.longitude)
                        AppLog.printLog("Accuracy: " + mLastKnownLocation!!.accuracy)

                    } else {
                        dismissDialog()
                    }
                })

            }
        } catch (e: Exception) {
            if (e.message != null)
                AppLog.printLog("Exception: %s", e.message!!)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any !! failure here is caught and printed, which leaves the driver name unchanged.
        if (requestCode == 203 && resultCode == RESULT_OK && data != null) {

            try {
                mDriverSr = data.getStringExtra("mDriverSr")!!
                mDriverName = data.getStringExtra("mDriverName")!!
                edtdriver.text = "" + mDriverName

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (resultCode == 100) {
            if (data!!.action.equals("Success")) {
                // Reporting RESULT_OK lets the calling screen see the checkout. Hiding the slider
                // afterwards stops a second checkout from this page.
                setResult(RESULT_OK)

                txtcheckoutvalue.text = Utils.getTomorrowDate("HH:mm")

                showToast("Checked Out Successfully.")

                sliderView.visibility = View.GONE
            } else {
                sliderView.resetSlider()
            }
        }
    }
}
