/*
 * Gathers helpers for the app's screens on one singleton object: connectivity and service checks,
 * runtime permission requests, date parsing, formatting and picker dialogs, number and text
 * formatting, AES string encryption, image and file helpers, and calendar day lists. Most
 * functions are independent and keep no state; the shared mutable fields are the Google sign-in
 * client used by googleSingOut and the key string read by the string encrypt and decrypt pair.
 * Some helpers chain: each date picker formats the chosen day through date_in_yyyy_MM_dd and then
 * convertDateFormat, getMonthList assembles three months through printDatesInMonth and
 * getCurrentMonthNo, and removeDotQty hands off to amtFormat. Permission and toast helpers cast
 * the Context to an Activity and must be called with one.
 */
package com.lorsaro.dispatcher.Utils

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.Dialog
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.app.TimePickerDialog.OnTimeSetListener
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.webkit.MimeTypeMap
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyException
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object Utils {

    /**
     * Shared, mutable sign-in client; nothing here creates it, so googleSingOut does nothing until
     * a caller assigns it.
     */
    var mGoogleSignInClient: GoogleSignInClient? = null

    fun googleSingOut() {
        // The null check skips sign-out when no client was assigned; the Task returned by signOut
        // is ignored, so callers get no completion signal.
        if (mGoogleSignInClient != null) {
            mGoogleSignInClient!!.signOut()
        }
    }


    /**
     * Returns true when the active network is connected or still connecting; activeNetworkInfo is
     * null when there is no active network, which yields false.
     */
    fun isConnected(context: Context): Boolean {
        val connMgr = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
            return true
        } else {
            return false
        }
    }

    /**
     * Same check as isConnected, but when offline it shows a toast through BaseActivity, so the
     * context must be a BaseActivity or the cast throws ClassCastException; when online the cast
     * is never reached.
     */
    fun isNetworkConnected(context: Context): Boolean {
        if (isConnected(context))
            return true
        else (context as BaseActivity).showToast(context.getString(R.string.internet_not_connect))
        return false
    }

    /**
     * Capitalizes each run of letters and lowercases the rest of that run, leaving other
     * characters in place after trimming: "  hello WORLD-foo " becomes "Hello World-Foo". The
     * replacement holds only letters, so appendReplacement's special handling of $ and backslash
     * never applies.
     */
    fun getFirstCaps(tagName: String): String {
        val pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(tagName.trim())

        val capsBuffer = StringBuffer()
        while (matcher.find()) {
            val capitalize = matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase()
            matcher.appendReplacement(capsBuffer, capitalize)
        }
        return matcher.appendTail(capsBuffer).toString()
    }

    /**
     * Builds a spinner dialog with the app's progress_layout and a transparent window and returns
     * it already shown, so the caller keeps the reference to dismiss it later; back dismisses it,
     * outside taps do not.
     */
    fun showProgressDialog1(context: Context): ProgressDialog {
        val progressDialog = ProgressDialog(context)
        try {
            progressDialog.show()
            if (progressDialog.window != null) {
                progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // Set after show(), because the dialog installs its own layout when first shown and
            // would replace a content view set earlier.
            progressDialog.setContentView(R.layout.progress_layout)
            progressDialog.isIndeterminate = true
            progressDialog.setCancelable(true)
            progressDialog.setCanceledOnTouchOutside(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return progressDialog
    }

    /**
     * Scans the services the ActivityManager reports as running and compares fully qualified class
     * names, so services with the same simple name in different packages are not confused;
     * Integer.MAX_VALUE asks for every entry rather than a capped list.
     */
    fun isMyServiceRunning(srv: Class<*>, cntx: Context): Boolean {
        val manager = cntx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (srv.name == service.service.className) {
                return true
            }
        }
        return false
    }


    @JvmStatic
    fun isEmailValid(email: String): Boolean {
        val ePattern =
            "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$"
        val p = Pattern.compile(ePattern, Pattern.CASE_INSENSITIVE)
        val m = p.matcher(email)
        return m.matches()
    }

    @JvmStatic
    fun isPasswordValid(password: String): Boolean {
        // Lookaheads require a digit, a letter, one of @#$%^&+= or !, and no whitespace, with at
        // least 4 characters overall. Because the pattern is compiled CASE_INSENSITIVE, [A-Z] also
        // accepts lowercase, so "ab1!" matches.
        var passwordPattern =
            "^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#\$%^&+=!])(?=\\S+\$).{4,}\$"
        val p = Pattern.compile(passwordPattern, Pattern.CASE_INSENSITIVE)
        val m = p.matcher(password)
        return m.matches()
    }

    /**
     * Checks only the GPS provider; network-based location being on does not make this true.
     */
    fun isGPSEnabled(mContext: Context): Boolean {
        val locationManager =
            mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    const val LOCAL_FILE_SCHEME = "file"

    /**
     * Request code sent with checkPermission's request; the activity's onRequestPermissionsResult
     * receives 123 for it.
     */
    private val PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123



    /**
     * On API 23 and later, returns true only when storage read and camera are both granted;
     * otherwise starts a runtime request for both and returns false, so the user's answer arrives
     * later in the activity's permission callback. The context must be an Activity. Below API 23
     * permissions are granted at install, so it returns true.
     */
    fun checkPermission(context: Context): Boolean {

        if (Build.VERSION.SDK_INT >= 23) {
            val permissionCheckReadStrg = ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
            val permissionCheckCamera =
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)

            if (permissionCheckReadStrg == android.content.pm.PackageManager.PERMISSION_GRANTED && permissionCheckCamera == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return true
            } else {
                // Both branches issue the same request; the rationale result only decides which
                // branch runs.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        context as Activity,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    ActivityCompat.requestPermissions(
                        context, arrayOf(
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.CAMERA
                        ), PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        (context as Activity?)!!, arrayOf(
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.CAMERA
                        ), PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE
                    )
                }
                return false
            }
        } else {
            return true
        }
    }


    /**
     * Parses date with the given pattern in the default locale and time zone and returns epoch
     * milliseconds; unparseable input is printed and yields 0, so a failure reads the same as the
     * epoch itself.
     */
    fun getDateToMilliseconds(dateFormatter: String?, date: String?): Long {
        val f = SimpleDateFormat(dateFormatter)
        var millis: Long = 0
        try {
            millis = f.parse(date).time
            System.out.println("Date in milli :: " + millis)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return millis

    }

    /**
     * Unit sizes for getTimeAgo; DAY_MILLIS is 86,400,000, which still fits in an Int.
     */
    private val SECOND_MILLIS = 1000

    private val MINUTE_MILLIS = 60 * SECOND_MILLIS

    private val HOUR_MILLIS = 60 * MINUTE_MILLIS

    private val DAY_MILLIS = 24 * HOUR_MILLIS

    /**
     * Turns a past timestamp into a relative English phrase. With onlyHours false, a gap of 75
     * minutes gives "an hour ago", 5 hours gives "5  Hrs ago" and 30 hours gives "yesterday"; with
     * onlyHours true the day buckets are dropped, so 3 days gives "72  Hrs ago".
     */
    fun getTimeAgo(
        time: Long,
        onlyHours: Boolean
    ): String? {
        var time = time
        // Anything below 10^12 is treated as seconds: 1,600,000,000 becomes 1,600,000,000,000 ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000
        }

        val now = System.currentTimeMillis()
        // Future and non-positive timestamps return null, so callers must handle a missing label.
        if (time > now || time <= 0) {
            return null
        }

        // TODO: localize
        val diff = now - time
        return if (!onlyHours) {
            if (diff < MINUTE_MILLIS) {
                "just now"
            } else if (diff < 2 * MINUTE_MILLIS) {
                "a minute ago"
            } else if (diff < 50 * MINUTE_MILLIS) {
                // Integer division floors, so 49 minutes 59 seconds reports 49.
                val minute = diff / MINUTE_MILLIS
                "$minute  Mins ago"
            } else if (diff < 90 * MINUTE_MILLIS) {
                "an hour ago"
            } else if (diff < 24 * HOUR_MILLIS) {
                val hours = diff / HOUR_MILLIS
                "$hours  Hrs ago"
            } else if (diff < 48 * HOUR_MILLIS) {
                "yesterday"
            } else {
                // From 48 hours on, whole days are floored: 71 hours reports 2 days.
                val day = diff / DAY_MILLIS
                "$day  days ago"
            }
        } else {
            if (diff < MINUTE_MILLIS) {
                "just now"
            } else if (diff < 2 * MINUTE_MILLIS) {
                "a minute ago"
            } else if (diff < 50 * MINUTE_MILLIS) {
                val minute = diff / MINUTE_MILLIS
                "$minute  Mins ago"
            } else if (diff < 90 * MINUTE_MILLIS) {
                "an hour ago"
            } else {
                val hours = diff / HOUR_MILLIS
                "$hours  Hrs ago"
            }
        }
    }

    /**
     * Same buckets as getTimeAgo(time, true): from 90 minutes on, the gap is given in whole
     * floored hours.
     */
    fun getTimeAgo(time: Long): String? {
        var time = time
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000
        }

        val now = System.currentTimeMillis()
        if (time > now || time <= 0) {
            return null
        }

        // TODO: localize
        val diff = now - time
        return when {
            diff < MINUTE_MILLIS -> "just now"
            diff < 2 * MINUTE_MILLIS -> "a minute ago"
            diff < 50 * MINUTE_MILLIS -> {
                val minute = diff / MINUTE_MILLIS
                "$minute  Mins ago"
            }
            diff < 90 * MINUTE_MILLIS -> "an hour ago"

            else -> {
                val hours = diff / HOUR_MILLIS
                "$hours  Hrs ago"
            }
        }

    }

    /**
     * Sorts a fixed six-element list in place and only logs it before and after; it takes no input
     * and returns nothing. Each of the six passes walks every adjacent pair and swaps when the
     * left is larger, ending at [1, 2, 3, 4, 5, 6].
     */
    fun bubbleAscendingSort() {

        var arrayList = arrayListOf(2, 4, 5, 3, 6, 1)
        // 0 1 2 3 4 5

        AppLog.printLog("BeforeBubbleSort", arrayList.toString())

        var iteration = 0
        for (i in 0 until arrayList.size) {
            iteration++
            for (j in 1 until arrayList.size) {
                if (arrayList.get(j - 1) > arrayList.get(j)) {
                    var temp = arrayList.get(j - 1)
                    arrayList.set(j - 1, arrayList.get(j))
                    arrayList.set(j, temp)
                }
            }
        }

        AppLog.printLog("AfterBubbleSort", arrayList.toString())

    }

    /**
     * Mirror of bubbleAscendingSort that swaps when the left element is smaller, logging [6, 5, 4,
     * 3, 2, 1].
     */
    fun bubbleDescendingSort() {

        var arrayList = arrayListOf(2, 4, 5, 3, 6, 1)
        // 0 1 2 3 4 5

        AppLog.printLog("BeforeBubbleSort", arrayList.toString())

        var iteration = 0
        for (i in 0 until arrayList.size) {
            iteration++
            for (j in 1 until arrayList.size) {
                if (arrayList.get(j - 1) < arrayList.get(j)) {
                    var temp = arrayList.get(j)
                    arrayList.set(j, arrayList.get(j - 1))
                    arrayList.set(j - 1, temp)
                }
            }
        }

        AppLog.printLog("AfterBubbleSort", arrayList.toString())

    }

    /**
     * Sorts a fixed nine-element list and logs it: each element from index 1 is lifted out, larger
     * earlier elements shift one slot right, and it drops into the gap, so after handling index i
     * the first i+1 entries are ordered, ending at 1 through 9.
     */
    fun insertionSort() {
        var arrayList = arrayListOf(2,1,9,5,4,3,8,7,6)
        var nextInt = 0
        for (i in 1 until arrayList.size) {
            var j = i;
            nextInt = arrayList.get(j);
            while ((j > 0) && (arrayList.get(j - 1) > nextInt)) {
                arrayList.set(j, arrayList.get(j - 1));

                j = j - 1;
            }
            arrayList.set(j, nextInt)
        }
        AppLog.printLog("AfterInsertionSort", arrayList.toString())
    }

    /**
     * Returns the Settings.Secure ANDROID_ID string for this device.
     */
    fun getDeviceId(context: Context): String {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return id
    }

    fun getDeviceName(): String {
        var deviceName = Build.BRAND + " " + Build.MODEL
        return deviceName
    }

    /**
     * Reads every public field of Build.VERSION_CODES by reflection and appends the name of each
     * whose value equals the running SDK level, giving text shaped like "android : <release> :
     * <NAME> : sdk=<n>". The fields are static, so the throwaway receiver given to getInt is
     * ignored; a field that cannot be read as an int leaves -1, which never matches.
     */
    fun getAndroidVersion(): String {
        val builder = StringBuilder()
        builder.append("android : ").append(Build.VERSION.RELEASE)

        val fields = Build.VERSION_CODES::class.java.fields
        for (field in fields) {
            val fieldName = field.name
            var fieldValue = -1

            try {
                fieldValue = field.getInt(Any())
            } catch (e: IllegalArgumentException) {
            } catch (e: IllegalAccessException) {
            } catch (e: NullPointerException) {

            }

            // If several code names share the running level, each one is appended.
            if (fieldValue == Build.VERSION.SDK_INT) {
                builder.append(" : ").append(fieldName).append(" : ")
                builder.append("sdk=").append(fieldValue)
            }
        }
        return builder.toString()
    }

    /**
     * Returns versionCode as text; the lookup is for the app's own package.
     */
    fun getAppVersion(context: Context): String {
        val pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
        return pInfo.versionCode.toString()

    }

    fun getAppVersionName(context: Context): String {
        val pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
        return pInfo.versionName.toString()
    }

    /**
     * Scales by xdpi over the 160 baseline and rounds: with xdpi 320, 10 dp gives 20 px. xdpi is
     * the measured horizontal density rather than the bucketed density, so results can differ from
     * resource-based conversions.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT))
    }

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param px      A value in px (pixels) unit. Which we need to convert into db
     * @param context Context to get resources and device specific display metrics
     * @return A int value to represent dp equivalent to px value
     */
    fun pxToDp(context: Context, px: Int): Int {
        // Inverse of dpToPx: with xdpi 480 the factor is 3, so 31 px gives 10.33, rounded to 10.
        return Math.round(px / (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT))
    }

    /**
     * Formats as dd-MM-yyyy in the default locale; the date-picker helpers pass this text to
     * convertDateFormat, so their oldFormat must parse "dd-MM-yyyy".
     */
    fun date_in_yyyy_MM_dd(date: Date?): String {
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        return dateFormat.format(date)
    }

    /**
     * Parses dateString with oldFormat in the default locale and re-formats with newFormat in
     * Locale.US, so month and day names come out in English. Any exception inside the try,
     * including a parse failure, is printed and becomes an empty string.
     */
    fun convertDateFormat(oldFormat: String?, newFormat: String?, dateString: String?): String {

        var sdf = SimpleDateFormat(oldFormat)

        try {

            val convertedDate = sdf.parse(dateString)
            sdf = SimpleDateFormat(newFormat, Locale.US)
            val date = sdf.format(convertedDate)

            return date

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Re-formats a parsed date as abbreviated month, two-digit day with an English ordinal quoted
     * into the pattern, and year; day 22 gets "nd", so the day reads "22nd". Parse failures give
     * an empty string.
     */
    fun convertDateFormatWithSuffix(oldFormat: String, dateString: String): String {

        var sdf = SimpleDateFormat(oldFormat)
        try {

            val convertedDate = sdf.parse(dateString)
            val suffix = getDayNumberSuffix(convertedDate.date)
            sdf = SimpleDateFormat("MMM dd'$suffix', yyyy")
            return sdf.format(convertedDate)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""

    }

    /**
     * 11, 12 and 13 are checked first because their last digit would otherwise give "st", "nd" and
     * "rd"; 21 gives "st" and 12 gives "th".
     */
    private fun getDayNumberSuffix(day: Int): String {
        if (day >= 11 && day <= 13) {
            return "th"
        }
        when (day % 10) {
            1 -> return "st"
            2 -> return "nd"
            3 -> return "rd"
            else -> return "th"
        }
    }

    /**
     * Strips grouping commas, parses as a double and prints at most two decimals with no grouping,
     * using DecimalFormat's default half-even rounding: "1,234.567" becomes "1234.57" and "5.00"
     * becomes "5". Non-numeric text throws NumberFormatException.
     */
    @Throws(Exception::class, NullPointerException::class, IllegalStateException::class)
    fun removeDot(value: String): String {
        var value = value
        var formatter: DecimalFormat? = null
        var strFormat = ""
        val thDecimal = value.replace(",", "").toDouble()
        formatter = DecimalFormat("###.##")
        strFormat = formatter.format(thDecimal).toString()
        return strFormat
    }

    /**
     * Cuts everything from the first dot, then regroups through amtFormat: "1,234.9" becomes
     * "1,234". Without a dot it only removes commas, so "1,234" becomes "1234".
     */
    @Throws(Exception::class, NullPointerException::class, IllegalStateException::class)
    fun removeDotQty(value: String): String {
        var value = value
        if (value.contains(".")) {
            value = value.substring(0, value.indexOf("."))
            return amtFormat(value.replace(",", ""))
        } else {
            return value.replace(",", "")
        }
    }

    /**
     * Cuts at the first dot but keeps commas: "1,234.56" becomes "1,234".
     */
    fun removeDotNonComma(value: String): String {
        var value = value
        if (value.contains(".")) {
            value = value.substring(0, value.indexOf("."))
            return value
        } else {
            return value
        }
    }

    /**
     * Looks up the MIME type for the URL's extension; an extension MimeTypeMap does not know gives
     * null.
     */
    fun getMimeType(url: String?): String? {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }

    /**
     * Builds a timestamped JPEG path in a Camera folder inside the public Dispatch directory,
     * creating the folders if needed. The file itself is not created, and two calls within the
     * same second return the same path. Returns null only when the folders cannot be made.
     */
    fun getOutputMediaFile(context: Context): File? {

        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(
                "Dispatch"), "Camera"
        )

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null
            }
        }

        return File(mediaStorageDir.path + File.separator + "IMG_" + timeStamp + ".jpg")
    }

    /**
     * Resolves a content Uri to a file path in two queries: the first column of the first row is
     * read as a document id and cut to the part after the last colon, then MediaStore images are
     * searched by that _ID and the DATA column returned. Both queries must return a cursor with at
     * least one row, or the forced unwraps and cursor reads throw.
     */
    fun getPath(context: Context, uri: Uri?): String {

        var cursor = context.contentResolver.query(uri!!, null, null, null, null)!!
        cursor.moveToFirst()

        var document_id = cursor.getString(0)

        document_id = document_id.substring(document_id.lastIndexOf(":") + 1)

        cursor.close()

        cursor = context.contentResolver.query(
            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            null, MediaStore.Images.Media._ID + " = ? ", arrayOf(document_id), null
        )!!
        cursor.moveToFirst()
        val path =
            cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
        cursor.close()

        return path
    }

    /**
     * Creates a centered, full-width, wrap-height dialog with a transparent window that neither
     * back nor outside taps dismiss, so the given layout must offer its own way to close it. It is
     * returned unshown.
     */
    fun MyCustomDialog(context: Context, layout: Int): Dialog {
        val dialog: Dialog = Dialog(context)
        dialog.setContentView(layout)
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation_UpDown
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window: Window = dialog.getWindow()!!
        window.setLayout(GridLayout.LayoutParams.MATCH_PARENT, GridLayout.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * Low-level AES/CBC/PKCS5Padding decryption: the key must be 16, 24 or 32 bytes and the vector
     * 16 bytes, or init throws; a wrong key, wrong vector or altered input usually surfaces as
     * BadPaddingException.
     */
    @Throws(
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
        InvalidKeyException::class,
        InvalidAlgorithmParameterException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class
    )
    fun decrypt(
        cipherText: ByteArray,
        key: ByteArray,
        initialVector: ByteArray
    ): ByteArray {
        val cipher = Cipher.getInstance(cipherTransformation)
        val secretKeySpec = SecretKeySpec(key, aesEncryptionAlgorithm)
        val ivParameterSpec = IvParameterSpec(initialVector)
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
        val plainText = cipher.doFinal(cipherText)
        return plainText
    }

    /**
     * Encryption counterpart; output is the input length rounded up to the next multiple of 16
     * bytes, plus a full block when already aligned, so 16 bytes of plain text give 32.
     */
    @Throws(
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
        InvalidKeyException::class,
        InvalidAlgorithmParameterException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class
    )
    fun encrypt(
        plainText: ByteArray?,
        key: ByteArray?,
        initialVector: ByteArray?
    ): ByteArray? {
        val cipher = Cipher.getInstance(cipherTransformation)
        val secretKeySpec = SecretKeySpec(key, aesEncryptionAlgorithm)
        val ivParameterSpec = IvParameterSpec(initialVector)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
        return cipher.doFinal(plainText)
    }

    const val characterEncoding = "UTF-8"

    const val cipherTransformation = "AES/CBC/PKCS5Padding"

    const val aesEncryptionAlgorithm = "AES"

    /**
     * Read on every string encrypt and decrypt call, so text can only be decrypted while the same
     * value is set as when it was encrypted.
     */
    var key: String = "YOUR_ENCRYPTION_KEY"

    @JvmStatic
    @Throws(
        UnsupportedEncodingException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
        InvalidAlgorithmParameterException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class
    )
    /**
     * UTF-8 encodes the text, encrypts it with the 16 bytes from getKeyBytes used as both key and
     * initialization vector, and returns Base64 with DEFAULT flags, which inserts line breaks in
     * longer output.
     */
    fun encrypt(plainText: String): String {

        val plainTextbytes = plainText.toByteArray(Charset.forName(characterEncoding))
        val keyBytes = getKeyBytes(key)
        val crypted = encrypt(plainTextbytes, keyBytes, keyBytes)
        return Base64.encodeToString(crypted, Base64.DEFAULT)

    }

    @JvmStatic
    @Throws(
        KeyException::class,
        GeneralSecurityException::class,
        InvalidAlgorithmParameterException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class,
        IOException::class
    )
    /**
     * Reverses encrypt(String): Base64 decode, decrypt with the same 16 bytes as key and vector,
     * then UTF-8 decode; text produced under another key value throws or decodes to unreadable
     * text.
     */
    fun decrypt(encryptedText: String): String {
        var cipherText = Base64.decode(encryptedText, Base64.DEFAULT)

        val keyBytes = getKeyBytes(key)
        val result = decrypt(
            cipherText,
            keyBytes, keyBytes
        )
        return String(result, Charset.forName(characterEncoding))
    }

    /**
     * Always returns exactly 16 bytes, so the cipher runs as AES-128: the key's UTF-8 bytes are
     * copied in up to that length, so a 20-byte key keeps its first 16 bytes and a 10-byte key
     * leaves the last 6 as zero.
     */
    @Throws(UnsupportedEncodingException::class)
    fun getKeyBytes(key: String): ByteArray {
        val keyBytes = ByteArray(16)
        val parameterKeyBytes = key.toByteArray(Charset.forName(characterEncoding))
        System.arraycopy(
            parameterKeyBytes, 0, keyBytes, 0, Math.min(
                parameterKeyBytes.size, keyBytes.size
            )
        )
        return keyBytes
    }


    /**
     * Loads an asset image, shows it in the given ImageView and returns it as a data-URI string of
     * Base64 bytes. Only png, jpg and jpeg extensions are re-encoded and displayed; any other
     * extension leaves the view untouched and the Base64 part empty. A missing asset returns an
     * empty string.
     */
    @JvmStatic
    fun openImageInAssets(context: Context, imageName: String, imgflag: ImageView): String {

        var inputStream: InputStream? = null
        var strImageKey = ""

        try {
            inputStream = context.assets.open(imageName)

            if (inputStream != null) {

                val bitmap = BitmapFactory.decodeStream(inputStream)
                val stream = ByteArrayOutputStream()

                // With no dot, lastIndexOf gives -1, so the whole name is compared as the
                // extension.
                val extension = imageName.substring(imageName.lastIndexOf('.') + 1)

                when {
                    extension.equals("png", true) -> {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        imgflag.setImageBitmap(bitmap)
                    }

                    extension.equals("jpg", true) ||
                            extension.equals("jpeg", true) -> {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        imgflag.setImageBitmap(bitmap)
                    }

                }

                val byteArray: ByteArray = stream.toByteArray()
                strImageKey = "data:image/png;base64," + Base64.encodeToString(
                    byteArray, Base64.DEFAULT)

            }

        } catch (e: IOException) {
            e.printStackTrace()


            return ""
        } finally {
            // The stream is closed on the success path and after an IOException alike.
            if (inputStream != null) {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()


                }
            }
        }
        return strImageKey
    }

    /**
     * Formats the Monday of the Sunday-started week that holds today, keeping today's time of day;
     * run on a Sunday it therefore yields the next day.
     */
    @JvmStatic
    fun getFirstDateOfWeek(format: String): String {

        val simpleDateFormat = SimpleDateFormat(format)
        val myCalendar = Calendar.getInstance()
        var date = Date()
        myCalendar.time = date
        // The week is counted from Sunday in every locale, so the day after it is Monday.
        myCalendar.firstDayOfWeek = Calendar.SUNDAY

        myCalendar.set(
            Calendar.DAY_OF_WEEK,
            myCalendar.firstDayOfWeek + 1
        )
        date = myCalendar.time
        return simpleDateFormat.format(date)
    }

    /**
     * Formats the current moment with the given pattern; getTodayDate gives the same result.
     */
    fun getCurrentDate(format: String): String {
        val simpleDateFormat = SimpleDateFormat(format)
        return simpleDateFormat.format(Date())
    }

    /**
     * Multiplies through BigDecimal and prints up to two decimals with half-even rounding: 2.5 × 3
     * gives "7.5" and 10.0 × 2 gives "20". BigDecimal(amt) takes the double's exact binary value,
     * so 0.1 enters as a long binary fraction that the two-place format hides.
     */
    fun multipleToAmount(amt: Double, qty: Int): String {
        val amount = BigDecimal(amt)
        val quantity = BigDecimal(qty)
        val totalAmt = amount.multiply(quantity)
        AppLog.printLog("AmountCalculation", DecimalFormat("#0.##").format(totalAmt))
        return DecimalFormat("#0.##").format(totalAmt)
    }


    /**
     * Adding one DAY_OF_YEAR lets Calendar roll into the next month or year; the current time of
     * day is kept.
     */
    fun getTomorrowDate(format: String): String {
        val simpleDateFormat = SimpleDateFormat(format)
        val myCalendar = Calendar.getInstance()
        myCalendar.add(Calendar.DAY_OF_YEAR, 1)
        val date = myCalendar.time
        return simpleDateFormat.format(date)
    }

    fun getTodayDate(format: String): String {
        val simpleDateFormat = SimpleDateFormat(format)
        val date = Calendar.getInstance().time
        return simpleDateFormat.format(date)

    }

    /**
     * Same as getTomorrowDate, stepping back one day.
     */
    fun getYesterdayDate(format: String): String {
        val simpleDateFormat = SimpleDateFormat(format)
        val myCalendar = Calendar.getInstance()
        myCalendar.add(Calendar.DAY_OF_YEAR, -1)
        val date = myCalendar.time
        return simpleDateFormat.format(date)
    }


    /**
     * getActualMinimum of DAY_OF_MONTH is 1 in the Gregorian calendar, so this formats the first
     * of the current month at the current time of day.
     */
    fun getFirstDateOfMonth(format: String): String {

        val simpleDateFormat = SimpleDateFormat(format)
        val myCalendar = Calendar.getInstance()
        var date = Date()
        myCalendar.time = date
        myCalendar.set(Calendar.DAY_OF_MONTH, myCalendar.getActualMinimum(Calendar.DAY_OF_MONTH))

        date = myCalendar.time
        return simpleDateFormat.format(date)

    }


    /**
     * Opens a date picker on today with earlier days disabled and returns "" at once; the chosen
     * date arrives later in the listener, which formats it as dd-MM-yyyy and converts that through
     * convertDateFormat into textView, so oldFormat must match "dd-MM-yyyy" or the view gets an
     * empty string.
     */
    fun getDatePicker(context: Context, oldFormat: String, newFormat: String, textView: TextView): String {
        var year: Int
        var month: Int
        var day: Int
        val myCalendar = Calendar.getInstance()

        year = myCalendar.get(Calendar.YEAR)
        month = myCalendar.get(Calendar.MONTH)
        day = myCalendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(context, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            textView.text = convertDateFormat(oldFormat, newFormat, date_in_yyyy_MM_dd(myCalendar.getTime()))
        }, year, month, day)
        // The minimum is read before any selection, while myCalendar still holds the current
        // moment; the listener mutates the same calendar afterwards.
        datePickerDialog.getDatePicker().setMinDate(myCalendar.timeInMillis)
        datePickerDialog.show()

        return ""
    }

    /**
     * Classifies a dd-MMM-yyyy string against today: text equal to today's formatted date gives
     * "Same"; otherwise the parsed date, at midnight, is compared with the current moment.
     * Unparseable text throws ParseException, and month abbreviations follow the default locale.
     */
    @Throws(ParseException::class)
    fun isValidDate(pDateString: String?): String {
        val date = SimpleDateFormat("dd-MMM-yyyy").parse(pDateString)
        // The text check comes first because today's parsed midnight is already before now; a day
        // written without its leading zero misses this match and falls through to "Past".
        if (pDateString == getCurrentDate("dd-MMM-yyyy")) {


            return "Same"


        } else if (Date().before(date)) return "Future"
        else if (Date().after(date)) return "Past"
        else return ""

    }

    /**
     * Compares two dd-MMM-yyyy strings: equal text gives "Same", date1 earlier than date2 gives
     * "Future", later gives "Past". Any exception, including a parse failure, is swallowed and
     * gives "", and two different texts for the same day also give "" since neither date is before
     * the other.
     */
    @Throws(ParseException::class)
    fun isValidDate(mDate1: String?, mDate2: String?): String {
        var result = ""
        try {
            AppLog.printLog("$mDate1 or $mDate2")
            val date1 = SimpleDateFormat("dd-MMM-yyyy").parse(mDate1)
            val date2 = SimpleDateFormat("dd-MMM-yyyy").parse(mDate2)

            if (mDate1 == mDate2) {


                result = "Same"


            } else if (date1.before(date2)) result = "Future"
            else if (date1.after(date2)) result = "Past"
            else result = ""
        } catch (e: Exception) {

        }
        return result
    }




    /**
     * Same flow as getDatePicker, but the earliest selectable day is 86,400,000 ms after now,
     * which is tomorrow.
     */
    fun getDateFromTomorrow(context: Context, oldFormat: String, newFormat: String, textView: TextView): String {
        var year: Int
        var month: Int
        var day: Int
        val myCalendar = Calendar.getInstance()

        year = myCalendar.get(Calendar.YEAR)
        month = myCalendar.get(Calendar.MONTH)
        day = myCalendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(context, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            textView.text = convertDateFormat(oldFormat, newFormat, date_in_yyyy_MM_dd(myCalendar.getTime()))
        }, year, month, day)
        datePickerDialog.getDatePicker().setMinDate(myCalendar.timeInMillis + 1000 * 60 * 60 * 24)
        datePickerDialog.show()

        return ""
    }


    /**
     * Same flow as getDatePicker with neither a minimum nor a maximum date.
     */
    fun getDatePickerWithoutMax(context: Context, oldFormat: String, newFormat: String, textView: TextView): String {
        var year: Int
        var month: Int
        var day: Int
        val myCalendar = Calendar.getInstance()

        year = myCalendar.get(Calendar.YEAR)
        month = myCalendar.get(Calendar.MONTH)
        day = myCalendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(context, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            textView.text = convertDateFormat(oldFormat, newFormat, date_in_yyyy_MM_dd(myCalendar.getTime()))
        }, year, month, day)

        datePickerDialog.show()
        return ""
    }

    /**
     * Same flow as getDatePicker, but the latest selectable day is today and past days stay open.
     */
    fun getDateTillToday(context: Context, oldFormat: String, newFormat: String, textView: TextView): String {
        var year: Int
        var month: Int
        var day: Int
        val myCalendar = Calendar.getInstance()

        year = myCalendar.get(Calendar.YEAR)
        month = myCalendar.get(Calendar.MONTH)
        day = myCalendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog =
            DatePickerDialog(context, OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                myCalendar.set(Calendar.YEAR, year)
                myCalendar.set(Calendar.MONTH, monthOfYear)
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                textView.text =
                    convertDateFormat(oldFormat, newFormat, date_in_yyyy_MM_dd(myCalendar.time))
            }, year, month, day)
        datePickerDialog.datePicker.maxDate = myCalendar.timeInMillis
        datePickerDialog.show()
        return ""
    }

    /**
     * Identical to getDateTillToday apart from the Holo light dialog theme.
     */
    fun getDateTillTodaySimpleView(context: Context, oldFormat: String, newFormat: String, textView: TextView): String {
        var year: Int
        var month: Int
        var day: Int
        val myCalendar = Calendar.getInstance()

        year = myCalendar.get(Calendar.YEAR)
        month = myCalendar.get(Calendar.MONTH)
        day = myCalendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog =
            DatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT, OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                myCalendar.set(Calendar.YEAR, year)
                myCalendar.set(Calendar.MONTH, monthOfYear)
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                textView.text =
                    convertDateFormat(oldFormat, newFormat, date_in_yyyy_MM_dd(myCalendar.time))
            }, year, month, day)
        datePickerDialog.datePicker.maxDate = myCalendar.timeInMillis
        datePickerDialog.show()
        return ""
    }

    /**
     * Parses as a double and prints with comma grouping and no decimals, rounding half-even:
     * "1234567.5" gives "1,234,568" and "2.5" gives "2". Input that already contains commas throws
     * NumberFormatException.
     */
    fun amtFormat(amount: String): String {
        val amt = amount.toDouble()
        return DecimalFormat("#,###").format(amt)

    }

    /**
     * Pads single digits with a leading zero for time and date text: 7 gives "07", 12 stays "12".
     */
    fun checkDigit(number: Int): String {
        return if (number <= 9) "0$number" else number.toString()
    }

    /**
     * Shows a 12-hour time picker starting at the current time and writes the choice as hh:mm plus
     * AM or PM, so 14:05 becomes "02:05 PM". startTime is the same Calendar object as currentTime;
     * the starting hour and minute are read when the dialog is built, before the listener changes
     * it.
     */
    fun getTimePicker(context: Context, textView: TextView) {
        var amPM: String = ""
        val currentTime = Calendar.getInstance()
        val startTime = currentTime
        val mTimePicker =
            TimePickerDialog(context, OnTimeSetListener { timePicker, hourOfDay, minute ->
                startTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
                startTime.set(Calendar.MINUTE, minute)
                if (startTime.get(Calendar.AM_PM) == Calendar.AM) {
                    amPM = " AM"
                } else if (startTime.get(
                        Calendar.AM_PM
                    ) == Calendar.PM
                ) {
                    amPM = " PM"
                }
                val timer = SimpleDateFormat("hh:mm")
                val times = timer.format(startTime.time) + amPM
                textView.text = times
            }, currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(
                Calendar.MINUTE
            ), false)
        mTimePicker.show()
    }



    /**
     * Returns the seven days from Monday to Sunday of the current week, each with a label and a
     * dd-MMM-yyyy date. Setting firstDayOfWeek to Monday before setting DAY_OF_WEEK makes a Sunday
     * map back to the Monday six days earlier.
     */
    fun getWeekCalenderList(): ArrayList<WeekCalender> {
        val dateFormat: DateFormat = SimpleDateFormat("dd-MMM-yyyy")
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.set(
            Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        val days = arrayOfNulls<String>(7)
        for (i in 0..6) {
            days[i] = dateFormat.format(calendar.time)
            calendar.add(Calendar.DATE, 1)
        }


        val weekList: ArrayList<WeekCalender> = ArrayList()
        // Labels are fixed in Monday-first order to match the seven dates gathered above.
        weekList.add(WeekCalender("Mon", days[0]!!))
        weekList.add(WeekCalender("Tue", days[1]!!))
        weekList.add(WeekCalender("Wed", days[2]!!))
        weekList.add(WeekCalender("Thu", days[3]!!))
        weekList.add(WeekCalender("Fri", days[4]!!))
        weekList.add(WeekCalender("Sat", days[5]!!))
        weekList.add(WeekCalender("Sun", days[6]!!))

        return weekList
    }

    /**
     * Prints each day of the current month to standard output and returns nothing; the loop stops
     * once adding a day changes the month.
     */
    fun getMonthDaysList() {
        val cal = Calendar.getInstance()
        cal.time = Date()

        cal.set(Calendar.DAY_OF_MONTH, 1)
        val month = cal[Calendar.MONTH]
        while (month == cal[Calendar.MONTH]) {
            print(cal.time)
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }
    }


    /**
     * One entry of the weekly strip: an English weekday label and a dd-MMM-yyyy date.
     */
    data class WeekCalender(var day: String, var date: String)


    /**
     * One day in the month lists: the weekday from the "EEE" pattern in the default locale and a
     * dd/MM/yyyy date.
     */
    data class MonthCalender(var day: String, var date: String)

    /**
     * Concatenates every day of the previous, current and next month, wrapping the year at January
     * and December, so in January the previous month is December of the prior year. The length is
     * the sum of the three month lengths, such as 31 + 28 + 31 = 90.
     */
    fun getMonthList(): ArrayList<MonthCalender> {
        val monthList: ArrayList<MonthCalender> = ArrayList()


        if (getCurrentMonthNo() == 1) {
            monthList.addAll(
                printDatesInMonth(
                    getCurrentDate("yyyy").toInt() - 1,
                    12
                )
            )
        } else {
            monthList.addAll(
                printDatesInMonth(
                    getCurrentDate("yyyy").toInt(),
                    getCurrentMonthNo() - 1
                )
            )
        }

        monthList.addAll(
            printDatesInMonth(
                getCurrentDate("yyyy").toInt(),
                getCurrentMonthNo()
            )
        )

        if (getCurrentMonthNo() == 12) {
            monthList.addAll(
                printDatesInMonth(
                    getCurrentDate("yyyy").toInt() + 1,
                    1
                )
            )

        } else {
            monthList.addAll(
                printDatesInMonth(
                    getCurrentDate("yyyy").toInt(),
                    getCurrentMonthNo() + 1
                )
            )

        }

        return monthList
    }


    /**
     * Takes a 1-based month, so 3 means March; Calendar months are 0-based, hence month - 1.
     * clear() drops the current time, so every entry sits at midnight.
     */
    fun printDatesInMonth(year: Int, month: Int): ArrayList<MonthCalender> {
        val monthList: ArrayList<MonthCalender> = ArrayList()
        val calFormatter: DateFormat = SimpleDateFormat("dd/MM/yyyy")
        val calendar = Calendar.getInstance()

        calendar.clear()
        calendar[year, month - 1] = 1

        val formatter: DateFormat = SimpleDateFormat("EEE")
        var day: String
        var date: String
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // getActualMaximum is at least 28, so the loop always runs, and it emits exactly days
        // entries.
        if (days > 0) {
            var x = 0
            do {
                ++x
                day = formatter.format(calendar.time)
                date = calFormatter.format(calendar.time)
                monthList.add(MonthCalender(day, date))
                calendar.add(Calendar.DATE, 1)
            } while (x < days)
        }


        return monthList
    }

    /**
     * Starts one month back on today's day of month, which Calendar clamps, so day 31 becomes day
     * 30 when the previous month has 30 days, and emits as many consecutive days as that month
     * has; then it emits days from today onward, one more than the current month's length. Each
     * date is also printed to standard output.
     */
    fun printDatesInMonth(): ArrayList<MonthCalender> {
        val monthList: ArrayList<MonthCalender> = ArrayList()
        val calFormatter: DateFormat = SimpleDateFormat("dd/MM/yyyy")
        var calendar = Calendar.getInstance()

        calendar.add(Calendar.MONTH, -1)

        val formatter: DateFormat = SimpleDateFormat("EEE")
        var day: String
        var date: String
        var days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        if (days > 0) {
            var x = 0
            do {
                ++x
                println("Here" + calFormatter.format(calendar.time))
                day = formatter.format(calendar.time)
                date = calFormatter.format(calendar.time)
                monthList.add(MonthCalender(day, date))
                calendar.add(Calendar.DATE, 1)
            } while (x < days)
        }

        calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, 0)
        days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + 1

        if (days > 0) {
            var x = 0
            do {
                ++x
                println("Next " + calFormatter.format(calendar.time))
                day = formatter.format(calendar.time)
                date = calFormatter.format(calendar.time)
                monthList.add(MonthCalender(day, date))
                calendar.add(Calendar.DATE, 1)
            } while (x < days)
        }

        return monthList
    }

    /**
     * Calendar months are 0-based, so adding 1 gives 1 for January through 12 for December,
     * matching printDatesInMonth's month argument.
     */
    fun getCurrentMonthNo(): Int {
        val currentDate = Calendar.getInstance()
        return currentDate.get(Calendar.MONTH) + 1
    }

    fun getDummyList(): ArrayList<String> {
        var arrayList: ArrayList<String> = ArrayList()
        arrayList.add("")
        arrayList.add("")
        arrayList.add("")
        // ArrayList.addAll copies the source to an array first, so adding the list to itself
        // doubles it to six entries.
        arrayList.addAll(arrayList)

        return arrayList
    }

    /**
     * Nine fixed English reasons in display order; the retailer list below inserts one more as its
     * second entry, giving ten.
     */
    fun getCancelReasonList(): ArrayList<String> {
        var arrayList: ArrayList<String> = ArrayList()
        arrayList.add("Quality Issue")
        arrayList.add("Delivery is always late")
        arrayList.add("Bill issue")
        arrayList.add("Changing Product")
        arrayList.add("Moving out of Society")
        arrayList.add("Irregular delivery")
        arrayList.add("Bag Not received")
        arrayList.add("issue with customer care")
        arrayList.add("other")

        return arrayList
    }

    fun getCancelReasonRetailerList(): ArrayList<String> {
        var arrayList: ArrayList<String> = ArrayList()

        arrayList.add("Quality Issue")
        arrayList.add("I don't receive item")
        arrayList.add("Delivery is always late")
        arrayList.add("Bill issue")
        arrayList.add("Changing Product")
        arrayList.add("Moving out of Society")
        arrayList.add("Irregular delivery")
        arrayList.add("Bag Not received")
        arrayList.add("issue with customer care")
        arrayList.add("other")

        return arrayList
    }

    /**
     * Removes only one trailing comma: "a,b," gives "a,b", "a,b,," gives "a,b,", and empty input
     * comes back unchanged.
     */
    fun removeLastComma(str: String): String {
        var str = str

        if (str.length > 0 && str[str.length - 1] == ',') {
            str = str.substring(0, str.length - 1)
        }
        return str
    }

    /**
     * Requests fine location only; the answer reaches the activity's onRequestPermissionsResult
     * with the given request code. The context must be an Activity.
     */
    fun requestForLocation(context: Context, permission: Int) {
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf<String>(android.Manifest.permission.ACCESS_FINE_LOCATION),
            permission
        );
    }

    /**
     * Requests storage read, storage write and camera together under one request code.
     */
    fun requestForStorage(context: Context, permission: Int) {
        ActivityCompat.requestPermissions(
            (context as Activity),
            arrayOf<String>(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA),
            permission
        )
    }

    /**
     * Requests six permissions at once; INTERNET, ACCESS_NETWORK_STATE and RECEIVE_BOOT_COMPLETED
     * are install-time permissions on Android, so they are granted without a prompt.
     */
    fun requestPermissionAll(context: Context, permission: Int) {
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf<String>(
                android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.RECEIVE_BOOT_COMPLETED,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ),
            permission
        )
    }

    /**
     * Checks eight permissions in a fixed order and stops at the first one not granted, returning
     * false, otherwise true; it never prompts. The context must be an Activity because of the cast
     * in the first check.
     */
    fun checkPermissionAll(context: Context): Boolean {
        var result = true
        if (ContextCompat.checkSelfPermission(
                context as Activity,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            result = false
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            result = false
        } else if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            result = false
        } else if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.RECEIVE_BOOT_COMPLETED
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            result = false
        } else if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            result = false
        } else if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            result = false
        } else if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            result = false
        } else if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            result = false
        }

        return result
    }


    /**
     * Builds 14 hex color strings, then appends the list to itself twice, growing it to 28 and
     * then 56 entries in a repeating order.
     */
    fun getColor(): ArrayList<String> {

        var arrayList = ArrayList<String>()

        arrayList.add("#feebe7")
        arrayList.add("#fbf2e8")
        arrayList.add("#faf1ea")
        arrayList.add("#f7f2e5")
        arrayList.add("#fef7e5")

        arrayList.add("#feebe7")
        arrayList.add("#e5f6fe")
        arrayList.add("#fbf3e8")
        arrayList.add("#e5f6fe")
        arrayList.add("#fdf6e5")
        arrayList.add("#fbf2e8")
        arrayList.add("#feebe7")
        arrayList.add("#fbf3e8")
        arrayList.add("#feebe7")


        arrayList.addAll(arrayList)

        arrayList.addAll(arrayList)


        return arrayList

    }


    /**
     * Colors the first occurrence of highlightTxt with colorCode, which Color.parseColor must
     * accept or it throws. highlightTxt must occur in text, since a missing one gives index -1 and
     * setSpan rejects it.
     */
    fun getStringHighlighter(text: String, highlightTxt: String, colorCode: String): SpannableString {
        var text: String = text
        var highlightTxt: String = highlightTxt
        val str1: SpannableString = SpannableString(text)
        str1.setSpan(
            ForegroundColorSpan(Color.parseColor(colorCode)),
            text.indexOf(highlightTxt),
            text.indexOf(highlightTxt) + highlightTxt.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return str1
    }


    /**
     * Great-circle distance by the spherical law of cosines: the central angle in degrees times 60
     * nautical miles per degree times 1.1515 gives statute miles, then 'K' converts to kilometres
     * and 'N' to nautical miles, while any other unit leaves miles. Two points one degree of
     * latitude apart on one meridian give 69.09 miles, about 111.19 km.
     */
    fun checkDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double, unit: Char): Double {
        val theta = lon1 - lon2
        var dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta))
        // acos returns radians between 0 and π, converted back to degrees for the per-degree
        // factor.
        dist = Math.acos(dist)
        dist = rad2deg(dist)
        dist = dist * 60 * 1.1515
        if (unit == 'K') {
            dist = dist * 1.609344
        } else if (unit == 'N') {
            dist = dist * 0.8684
        }
        if (dist.toInt() % 1 != 0) {
            return 0.0
        } else {
            return dist
        }
    }


    fun deg2rad(deg: Double): Double {
        return deg * Math.PI / 180.0
    }


    fun rad2deg(rad: Double): Double {
        return rad * 180.0 / Math.PI
    }


}
