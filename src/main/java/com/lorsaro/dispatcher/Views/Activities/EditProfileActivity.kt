/*
 * The screen waits for the first stored user record from UserDetailViewModel, fills the form from
 * it once, and on save sends the fields with the record's token through EditProfileViewModel. On
 * success it writes the same values into the record, stores it, sets result 105 and finishes. A
 * picked picture is copied into the cache directory, shown at once and passed by path to the
 * UploadProfilePic service. A local "ImageUpdated" broadcast then brings back the URL, which the
 * receiver writes into the record. Save and picture handling return early until the record has
 * arrived, because mUserDetailDB is lateinit.
 */
package com.lorsaro.dispatcher.Views.Activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Service.UploadProfilePic
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.ViewModel.EditProfileViewModel
import com.lorsaro.dispatcher.ViewModel.UserDetailViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity

import java.io.File

import kotlinx.android.synthetic.main.activity_edit_profile.*

/**
 * Edits the stored user's name, gender, e-mail, birth and anniversary dates, and uploads a new
 * picture. A saved change or a new picture sets result code 105, which MyProfile rebinds on.
 */
class EditProfileActivity : BaseActivity() {
    // onActivityResult compares against this code to tell the picker's answer from any other
    // result.
    val PICK_IMAGE_REQUEST_CODE = 102
    // Sends the profile update; it must be given init(this) before getUpdateProfile is called.
    lateinit var mViewModel: EditProfileViewModel
    // Reads and writes the stored user record.
    lateinit var mUserDbVM: UserDetailViewModel
    // Set only by the observer in onCreate; saveProfile and onActivityResult check isInitialized
    // before using it.
    lateinit var mUserDetailDB: ApiResponseModels.Response

    // UploadProfilePic answers with the uploaded URL, or "Failed".
    private val mImageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val url = intent.getStringExtra("url")
            // A missing extra is treated like "Failed": a toast, and the record is left unchanged.
            if (url == null || url == "Failed") {
                showToast("Picture upload failed")
                return
            }
            Glide.with(this@EditProfileActivity).load(url).into(imgProfilePic)
            // Only the first user of the list is changed; the result is set without finishing, so
            // the caller rebinds whenever this screen is left.
            mUserDetailDB.appApiuserLst[0].imgUrl = url
            mUserDbVM.initUpdateUser(mUserDetailDB)
            setResult(105)
        }
    }

    // The view models are created before the observer that uses them. The receiver is registered
    // here and unregistered in onDestroy, so an upload that finishes while the screen is stopped
    // still updates the record.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)

        imgBack.setOnClickListener { finish() }
        txtPageTitle.text = "Edit Profile"
        // Calling create on the factory builds a new instance each time, outside the activity's
        // ViewModelStore.
        mViewModel = ViewModelProvider.AndroidViewModelFactory(this.application)
            .create(EditProfileViewModel::class.java)
        mViewModel.init(this)
        mUserDbVM = ViewModelProvider.AndroidViewModelFactory(this.application)
            .create(UserDetailViewModel::class.java)
        LocalBroadcastManager.getInstance(this).registerReceiver(mImageReceiver, IntentFilter("ImageUpdated"))

        // Fills the form once, from the first stored record.
        mUserDbVM.mUserDetailDB!!.observe(this, object : Observer<ApiResponseModels.Response> {
            override fun onChanged(item: ApiResponseModels.Response?) {
                // A null value is skipped and the observer stays attached until a record arrives.
                if (item == null) return
                // Removed before binding, so later writes through initUpdateUser do not refill the
                // form over the user's edits.
                mUserDbVM.mUserDetailDB!!.removeObserver(this)
                mUserDetailDB = item
                // An empty user list would throw here.
                bindUI(item.appApiuserLst[0])
            }
        })

        txtDob.setOnClickListener { Utils.getDateTillToday(this, "dd-MM-yyyy", "dd-MMM-yyyy", txtDob) }
        txtDoa.setOnClickListener { Utils.getDateTillToday(this, "dd-MM-yyyy", "dd-MMM-yyyy", txtDoa) }
        imgProfilePic.setOnClickListener {
            // Any image content may be picked; the answer arrives in onActivityResult with code
            // 102.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_REQUEST_CODE)
        }
        btnSave.setOnClickListener { saveProfile() }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mImageReceiver)
        super.onDestroy()
    }

    // Gender "2" is female; "1" or anything else shows as male, as in MyProfile.
    private fun bindUI(user: ApiResponseModels.Response.UserList) {
        edtName.setText(user.partyAcName)
        edtEmail.setText(user.customerEmail)
        // For example "1", "0" or "" all check the male button.
        if (user.gender == "2") rbFemale.isChecked = true else rbMale.isChecked = true
        txtDob.text = user.dob
        txtDoa.text = user.doa
        // A male user with a blank URL keeps whatever picture the layout shows.
        if (!user.imgUrl.isBlank())
            Glide.with(this).load(user.imgUrl).into(imgProfilePic)
        else if (user.gender == "2")
            Glide.with(this).load(R.drawable.ic_female).into(imgProfilePic)
    }

    private fun saveProfile() {
        // A tap before the record has loaded does nothing.
        if (!::mUserDetailDB.isInitialized) return
        val name = edtName.text.toString().trim()
        val email = edtEmail.text.toString().trim()
        // A stored gender such as "0" is saved back as "1".
        val gender = if (rbFemale.isChecked) "2" else "1"
        // The dates are saved as the text shown, and may be empty.
        val dob = txtDob.text.toString()
        val doa = txtDoa.text.toString()
        // The name is the only required field; "  " trims to empty and is rejected.
        if (name.isEmpty()) {
            showToast("Please enter name")
            return
        }
        // An empty e-mail is allowed, and only a non-empty one must pass the check.
        if (email.isNotEmpty() && !Utils.isEmailValid(email)) {
            showToast("Please enter valid email")
            return
        }
        // When getUpdateProfile returns null nothing happens and no toast shows. Each tap observes
        // a new request, so two quick taps send two updates.
        mViewModel.getUpdateProfile(mUserDetailDB.tokenKey, name, gender, email, dob, doa)
            ?.observe(this, Observer { res ->
                if (!res.hasErrors) {
                    // The stored user is updated the way MyProfile does, then the editor closes.
                    val user = mUserDetailDB.appApiuserLst[0]
                    // The local record changes only after the server accepts, so a failed request
                    // leaves stored data as it was.
                    user.partyAcName = name
                    user.gender = gender
                    user.customerEmail = email
                    user.dob = dob
                    user.doa = doa
                    mUserDbVM.initUpdateUser(mUserDetailDB)
                    showToast("Profile updated successfully")
                    setResult(105)
                    finish()
                } else {
                    // showToast shows nothing when errors is null.
                    showToast(res.errors)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick has no RESULT_OK and returns here, as does a pick that comes before the
        // record has loaded.
        if (requestCode != PICK_IMAGE_REQUEST_CODE || resultCode != RESULT_OK || uri == null
            || !::mUserDetailDB.isInitialized) return
        try {
            // The picked content is copied to a file, since the upload reads a file path.
            val file = File(cacheDir, "profile_${System.currentTimeMillis()}.jpg")
            // The millisecond time gives each pick its own file. A null stream throws, and that or
            // any read error lands in the catch.
            contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            // Shown from the local file before the upload ends; if the upload fails, the view
            // keeps this picture while the record keeps the old URL.
            Glide.with(this).load(file).into(imgProfilePic)
            val user = mUserDetailDB.appApiuserLst[0]
            startService(Intent(this, UploadProfilePic::class.java)
                .putExtra("authToken", mUserDetailDB.tokenKey)
                .putExtra("parentID", user.parentID)
                .putExtra("path", file.absolutePath)
                .putExtra("partySr", user.partyAcTBSr))
        } catch (e: Exception) {
            // A null message is logged as the text "null".
            AppLog.printLog(e.message.toString())
            showToast("Could not read the selected picture")
        }
    }
}
