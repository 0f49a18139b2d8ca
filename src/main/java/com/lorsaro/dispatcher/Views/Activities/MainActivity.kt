/*
 * Runs the dispatcher dashboard. onCreate builds the view models, the date and version labels and
 * the drawer links, and each onResume rewires the tiles and observes the stored user again. When a
 * user record arrives, the screen fills in the profile fields and avatar and starts the
 * account-count sync service if the device is online. It then checks app info and the Azure
 * settings. App info decides whether the user stays, is signed out to the number-check screen, or
 * is shown an update dialog. mToken is set from the user record and read by getAzureConnection, so
 * that call has to come after the assignment.
 */
package com.lorsaro.dispatcher.Views.Activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.lorsaro.SqLite.AsSqlLite
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.AppPrefences.AppPreference
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Service.SyncAccountCounts
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.MainActivityViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Activities.CreateVehiclePlan.ApprovedOne
import com.lorsaro.dispatcher.Views.Activities.DeliveryRoutes.DeliveryRoutesActivity
import com.lorsaro.dispatcher.Views.Activities.DispatchVehicle.VehicalPlanOne
import com.lorsaro.dispatcher.Views.Activities.OutOfDelivery.BilledListActivity
import com.lorsaro.dispatcher.Views.Activities.UnloadVehicle.UnloadingSelectVehical
import com.lorsaro.dispatcher.Views.Activities.VehicleCheckIn.VehicalList
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.skydoves.elasticviews.ElasticButton
import com.skydoves.elasticviews.ElasticCardView
import com.skydoves.elasticviews.ElasticImageView

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.activity_main.*
import kotlin.system.exitProcess

class MainActivity : BaseActivity() {
    lateinit var mMainVeiwModel: MainActivityViewModel
    lateinit var mUserDbVM: UserDetailViewModel
    lateinit var mSqlite: AsSqlLite
    /**
     * Stays empty until the user observer in bindUI runs; getAzureConnection sends whatever value
     * it holds at call time.
     */
    var mToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        mSqlite = AsSqlLite(this)
        // Calling create on the factory directly makes new instances each time onCreate runs; they
        // are not kept in the activity's ViewModelStore.
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(application)
            .create(UserDetailViewModel::class.java)
        mMainVeiwModel = ViewModelProvider.AndroidViewModelFactory(application)
            .create(MainActivityViewModel::class.java)
        // Must run before bindUI, because bindUI's observer calls getAppInfo and
        // getAzureConnection on this view model.
        mMainVeiwModel.init(this)

        // Shows a two-digit day, a short month name and a four-digit year.
        findViewById<TextView>(R.id.txtDashboardDate).setText(
            Utils.getCurrentDate(
                "dd MMM yyyy"
            )
        )
        setNavFooterLayoutUtilities()
        // Fixed text, separate from txtAppVersion, which setNavFooterLayoutUtilities fills from
        // the installed version name.
        findViewById<TextView>(R.id.txtVersion).setText("v1.3")

        findViewById<ElasticImageView>(R.id.imgMenuNav).setOnClickListener {
            // The !! throws if the synthetic drawer or navigation view is missing from
            // activity_main.
            drawer_layout!!.openDrawer(nav_view!!)
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the tile listeners and the user observer are set up again each
        // time the screen returns to the foreground.
        bindUI()
    }

    private fun initGetAppInfoApi() {
        // Each emission with a non-empty token starts a new getAppInfo request and its own
        // observer. The token is passed as both of the first two arguments.
        mUserDbVM.getDbUser()!!.observe(this, Observer<ApiResponseModels.Response> {
            if (!it.tokenKey.equals("", true)) {
                AppLog.printLog("TokenKey", it.tokenKey)
                val mApiRes = mMainVeiwModel.getAppInfo(it.tokenKey, it.tokenKey, "", false)
                mApiRes!!.observe(this, Observer<ApiResponseModels.AppInfoResponse> {
                    // A null response is ignored, so the stored validity flag keeps its earlier
                    // value.
                    if (it != null) {
                        // The server flag is saved first and then read back, so the check below
                        // sees the value just saved.
                        AppPreference.setValidUser(this, it.response.isValidUser)
                        if (AppPreference.isValidUser(this)) {
                            // A forced update is required once the server's update version code is above the installed one
                            if (Utils.getAppVersion(this).toInt() < it.response.updateAppVersionCode.toInt()) {
                                AppLog.printLog("AppVersionCode", it.response.appVersionCode)
                                // Example: installed code 12 and server code 13 show the dialog;
                                // 13 and 13 do not. Both strings go through toInt, so a
                                // non-numeric value throws NumberFormatException.
                                updateForcefully(Utils.getAppVersionName(this), it.response.appVersionName)
                            }
                        } else {
                            logOutForcefully()
                        }
                    }
                })
            }
        })
    }

    private fun logOutForcefully() {
        // The user record, the local database and the preferences are all cleared before the login
        // screen opens, so it starts with no saved session.
        mUserDbVM.deleteUser()
        AsSqlLite(this).deleteDb()
        AppPreference.clearPreferences(this)
        val iLogin = Intent(this, CheckNumberActivity::class.java).putExtra("ViewType", "Login").putExtra("Email", "")
        // NEW_TASK with CLEAR_TASK finishes the activities already in the task, so Back cannot
        // return to this dashboard.
        iLogin.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(iLogin, animBundleBTU())
    }

    private fun updateForcefully(oldVName: String, newVName: String) {
        val dialog = Utils.MyCustomDialog(this, R.layout.dialog_forcefully_update_view)
        dialog.findViewById<TextView>(R.id.txtVersionName).setText("Version No : $newVName")
        dialog.findViewById<TextView>(R.id.txtMessage)
            .setText("App Update Available !!\nYou are using old version of app. It's time to update you app through click on UPDATE button.\nMove into new features of application")
        // With the cancel button hidden, the dialog shows only the update button, even though a
        // cancel listener is still attached below.
        dialog.findViewById<ElasticButton>(R.id.btnCancel).visibility = View.GONE
        dialog.findViewById<ElasticButton>(R.id.btnCancel).text = "Cancel"
        dialog.show()
        // Opens the store listing through ACTION_VIEW and finishes the dashboard.
        dialog.findViewById<ElasticButton>(R.id.btnUpdate).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.lorsaro.dispatcher")
                )
            )
            finish()
        }
        dialog.findViewById<ElasticButton>(R.id.btnCancel).setOnClickListener {
            finish()
            // Ends the whole process after finishing the activity, not just this screen.
            exitProcess(0)
        }
    }

    private fun bindUI() {

        findViewById<ElasticCardView>(R.id.deliveryroute).setOnClickListener {
            val mIntent = Intent(this, DeliveryRoutesActivity::class.java)
            // Both extras are the string "1", not numbers.
            mIntent.putExtra("accountStatus", "1")
            mIntent.putExtra("leadStatus", "1")
            startActivity(mIntent, animBundleFIO())
        }
        findViewById<ElasticCardView>(R.id.cardapproved).setOnClickListener {
            val miIntent = Intent(this, ApprovedOne::class.java)
            startActivity(miIntent)
        }
        findViewById<ElasticCardView>(R.id.viewunloading).setOnClickListener {
            val mIntent = Intent(this, UnloadingSelectVehical::class.java)
            startActivity(mIntent)
        }
        findViewById<ElasticCardView>(R.id.viewCheckIn).setOnClickListener {
            val mIntent = Intent(this, VehicalList::class.java)
            startActivity(mIntent)
        }
        findViewById<ElasticCardView>(R.id.view_vehical_plan).setOnClickListener {
            val mIntent = Intent(this, VehicalPlanOne::class.java)
            startActivity(mIntent)
        }
        findViewById<ElasticCardView>(R.id.dipatchview).setOnClickListener {
            val mIntent = Intent(this, BilledListActivity::class.java)
            startActivity(mIntent)
        }


        // Old observers are removed before a new one is added. Without this, each resume would
        // stack another observer, and every emission would start the sync service and the API
        // requests several times.
        mUserDbVM.mUserDetailDB!!.removeObservers(this)
        mUserDbVM.mUserDetailDB!!.observe(this, Observer<ApiResponseModels.Response> { mUserData ->
            if (mUserData != null) {
                mToken = mUserData.tokenKey
                // The sync service starts only when Utils.isConnected reports a connection. It
                // gets the token, the party serial of the first user entry and group type "1".
                if (Utils.isConnected(this)) {
                    val mSyncAccountData = Intent(this, SyncAccountCounts::class.java)
                    mSyncAccountData.putExtra("authToken", mUserData.tokenKey)
                    // Here and below, index 0 assumes appApiuserLst is not empty. An empty list
                    // throws IndexOutOfBoundsException, and a null entry fails the !!.
                    mSyncAccountData.putExtra("userID", mUserData.appApiuserLst[0]!!.partyAcTBSr)
                    mSyncAccountData.putExtra("groupType", "1")
                    startService(mSyncAccountData)
                }

                AppLog.printLog("UserData", Gson().toJson(mUserData))

                // Shown as the name followed by the serial in brackets, for example "Name (42)".
                findViewById<TextView>(R.id.txtUserName).setText(
                    mUserData.appApiuserLst[0]!!.partyAcName.toString() + " (" + mUserData.appApiuserLst[0]!!.partyAcTBSr.toString() + ")"
                )


                findViewById<TextView>(R.id.txtUserPosition).setText(mUserData.appApiuserLst[0]!!.designationName)

                findViewById<TextView>(R.id.txtUserNum).setText("+ " + AppPreference.getMobileNo(this))
                val navView = findViewById<NavigationView>(R.id.nav_view)
                val headerView = navView.getHeaderView(0)

                findViewById<TextView>(R.id.txtUserBranch).setText(mUserData.appApiuserLst[0]!!.branchName)

                headerView.findViewById<TextView>(R.id.txtNavUserName)
                    .setText(mUserData.appApiuserLst[0]!!.partyAcName)
                headerView.findViewById<TextView>(R.id.txtNavUserEmail)
                    .setText("+ " + AppPreference.getMobileNo(this))

                // The avatar source is chosen in this order: a saved profile-picture preference,
                // then the server imgUrl, then gender. Gender "1" loads the dummy icon and "2" the
                // female icon. Any other non-blank gender loads nothing. A blank gender falls to
                // the dummy icon. The dashboard image and the drawer header always get the same
                // source.
                if (!AppPreference.getProfilePic(this).isBlank()) {
                    Glide.with(this).load(AppPreference.getProfilePic(this))
                        .into(findViewById<ImageView>(R.id.imgProfilePic))
                    Glide.with(this).load(AppPreference.getProfilePic(this))
                        .into(headerView.findViewById<CircleImageView>(R.id.imgNavProfilePic))
                } else if (!mUserData.appApiuserLst[0]!!.imgUrl.isBlank()) {
                    Glide.with(this).load(mUserData.appApiuserLst[0]!!.imgUrl)
                        .into(findViewById<ImageView>(R.id.imgProfilePic))
                    Glide.with(this).load(mUserData.appApiuserLst[0]!!.imgUrl)
                        .into(headerView.findViewById<CircleImageView>(R.id.imgNavProfilePic))
                } else if (!mUserData.appApiuserLst[0]!!.gender.isBlank()) {
                    if (mUserData.appApiuserLst[0]!!.gender.equals("1", true)) {
                        Glide.with(this).load(
                            R.drawable.ic_user_dummy
                        ).into(headerView.findViewById<CircleImageView>(R.id.imgNavProfilePic))
                        Glide.with(this).load(
                            R.drawable.ic_user_dummy
                        ).into(findViewById<ImageView>(R.id.imgProfilePic))
                    } else if (mUserData.appApiuserLst[0]!!.gender.equals("2", true)) {
                        Glide.with(this).load(
                            R.drawable.ic_female
                        ).into(headerView.findViewById<CircleImageView>(R.id.imgNavProfilePic))
                        Glide.with(this).load(
                            R.drawable.ic_female
                        ).into(findViewById<ImageView>(R.id.imgProfilePic))
                    }
                } else {
                    Glide.with(this).load(
                        R.drawable.ic_user_dummy
                    ).into(headerView.findViewById<CircleImageView>(R.id.imgNavProfilePic))
                    Glide.with(this).load(
                        R.drawable.ic_user_dummy
                    ).into(findViewById<ImageView>(R.id.imgProfilePic))
                }
                // Both calls come after mToken is set. initGetAppInfoApi registers new observers
                // every time this runs.
                initGetAppInfoApi()
                getAzureConnection()
            }
        })
    }

    private fun closeDrawer() {
        // Closes the start-side drawer only when it is open.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        }
    }

    private fun setNavFooterLayoutUtilities() {
        // Shows the installed version name with a "v " prefix.
        findViewById<TextView>(R.id.txtAppVersion).setText(
            "v " + Utils.getAppVersionName(this)
        )

        findViewById<LinearLayout>(R.id.navDashboard).setOnClickListener {
            closeDrawer()
        }

        // Closes the drawer before opening the profile screen with the fade animation bundle.
        findViewById<LinearLayout>(R.id.navAccount).setOnClickListener {
            closeDrawer()
            val iProfile = Intent(this, MyProfile::class.java)
            startActivity(iProfile, animBundleFIO())
        }

        // Tapping the drawer header opens the same profile screen as navAccount.
        findViewById<NavigationView>(R.id.nav_view)
            .getHeaderView(0).findViewById<RelativeLayout>(R.id.view_container)
            .setOnClickListener {
                closeDrawer()
                val iProfile = Intent(this, MyProfile::class.java)
                startActivity(iProfile, animBundleFIO())
            }
    }

    private fun getAzureConnection() {
        // The request is made only when the stored account name is null or empty, so it is skipped
        // once that preference holds a value.
        if (AppPreference.getAzureAccountName(this) == null ||
            AppPreference.getAzureAccountName(this) == ""
        ) {
            val mResponse = mMainVeiwModel.getAzureConnection(mToken)
            // A null LiveData from the view model means nothing is observed and no Azure values
            // are set.
            if (mResponse != null) {
                mResponse.observe(this, Observer<ApiResponseModels.AzureAccountResponse> {
                    mMainVeiwModel.setAzureValues(it)
                })
            }
        }
    }//EndOF getAzureConnection

}
