/*
 * Persists the app's user, branch, location, sync and storage-account settings as key-value pairs
 * in one private SharedPreferences file, through a singleton of paired getter and setter
 * functions. Every accessor opens the same file by name with the Context passed in, so any Context
 * in the app sees the same values; the object itself holds only constants and caches nothing.
 * Setters commit with apply, which updates the in-memory copy at once and writes to disk in the
 * background, so a getter called right after a setter already sees the new value. Getters never
 * return null: a missing key yields the default written in that getter, and clearPreferences sends
 * every key back to those defaults.
 */
package com.lorsaro.dispatcher.AppPrefences

import android.content.Context

object AppPreference {
    /**
     * File name shared by every accessor below; changing this string points all reads at a
     * different, empty file, so every getter would fall back to its default until values are saved
     * again.
     */
    private const val PREFS_FILE_NAME = "Dispatch"

    /**
     * The string values here are the keys actually stored on disk. They are case-sensitive and all
     * distinct, so renaming a constant is harmless, but changing its string leaves earlier saved
     * data unreachable under the old key.
     */
    private const val MobileNo = "mobile_num"
    private const val VerificationCallNumber = "verification_number"
    private const val WalletBalance = "wallet_balance"
    private const val BranchName = "branch_name"
    private const val BranchSr = "branch_Sr"

    private const val ProfilePicUrl = "profile_pic"
    /**
     * The keys read with getBoolean (IsValidUser, IsExits, IsAccountsOnline, isDataAvailable,
     * forceToUseOnline) must only ever be written with putBoolean; if a String is stored under one
     * of those names, getBoolean throws ClassCastException.
     */
    private const val IsValidUser = "is_valid_User"
    private const val IsValidUserMsg = "is_valid_User_msg"
    private const val IsExits = "is_exits"
    private const val isDirectConsumer = "isDirectConsumer"
    private const val IsAccountsOnline = "IsAccountsOnline"
    private const val isDataAvailable = "is_data_available"
    private const val divisionName = "m_division_name"
    private const val division_sr = "m_division_sr"
    private const val designation = "designation"
    private const val designation_sr = "designation_sr"
    private const val PunchInDevice = "punchindevice"
    private const val mLong = "m_lond"
    private const val mLat = "m_lat"
    private const val accountsLastSync = "accountsLastSync"
    private const val accountsCounts = "accountsCounts"
    private const val myErpId = "myErpId"
    private const val myPartyName = "myPartyName"
    private const val myParentId = "myParentId"
    private const val forceToUseOnline = "forceToUseOnline"
    private const val azure_accountName = "azure_accountName"
    private const val azure_accountKey = "azure_accountKey"
    private const val azure_accountConnectionString = "azure_accountConnectionString"


    fun getPunchinDevice(ctx: Context): String {
        val prefs =ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        // getString gives back the default when the key is missing, so toString here only turns
        // the nullable type into String; an unset device reads as the empty string, not as "null".
        return prefs.getString(PunchInDevice, "").toString()
    }

    fun setPunchinDevice(ctx: Context, data: String) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(PunchInDevice, data)
        // apply returns at once and writes to disk later, so this is cheap to call on the main
        // thread and no write result is reported.
        editor.apply()
    }
    fun clearPreferences(context: Context) {
        // Removes every key in the file, not just the ones listed above. Afterwards each getter
        // returns its own default, for example isValidUser gives true, getDesignation gives "--"
        // and getDivisionSr gives "0".
        context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply()
    }

    fun getVerificationCallNumber(ctx: Context): String {
        val prefs =ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getString(VerificationCallNumber, "").toString()
    }

    fun setVerificationCallNumber(ctx: Context, data: String) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(VerificationCallNumber, data)
        editor.apply()
    }

    fun setBranchName(ctx: Context, data: String) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(BranchName, data)
        editor.apply()
    }
    fun setBranchSr(ctx: Context, data: String) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(BranchSr, data)
        editor.apply()
    }
    fun getBranchName(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getString(BranchName, "").toString()
    }

    fun getBranchSr(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getString(BranchSr, "").toString()
    }
    fun getWalletBalance(ctx: Context): String {
        val prefs =ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getString(WalletBalance, "").toString()
    }

    fun setWalletBalance(ctx: Context, data: String) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(WalletBalance, data)
        editor.apply()
    }

    fun getMobileNo(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getString(MobileNo, "").toString()
    }

    fun setMobileNo(ctx: Context, data: String) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(MobileNo, data)
        editor.apply()
    }
    fun getProfilePic(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getString(ProfilePicUrl, "").toString()
    }
    fun setProfilePic(ctx: Context, data: String) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(ProfilePicUrl, data)
        editor.apply()
    }

    fun isValidUser(ctx: Context): Boolean {
        val prefs =ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        // The default is true, so a fresh install or a cleared file counts as a valid user until
        // setValidUser(ctx, false) is called; the other boolean flags here default to false.
        return prefs.getBoolean(IsValidUser, true)
    }

    fun setValidUser(ctx: Context, data: Boolean) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putBoolean(IsValidUser, data)
        editor.apply()
    }

    fun isExits(ctx: Context): Boolean {
        val prefs =ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        // Reads false when the key has never been written or the file was cleared.
        return prefs.getBoolean(IsExits, false)
    }

    fun setExits(ctx: Context, data: Boolean) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putBoolean(IsExits, data)
        editor.apply()
    }
    fun isDataAvailable(ctx: Context): Boolean {
        val prefs =ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(isDataAvailable, false)
    }

    fun setDataAvailable(ctx: Context, data: Boolean) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putBoolean(isDataAvailable, data)
        editor.apply()
    }
    fun getDivisionName(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getString(divisionName, "").toString()
    }

    fun setDivisionName(ctx: Context, data: String) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(divisionName, data)
        editor.apply()
    }
    fun getDesignation(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        // An unset designation reads as "--", a display placeholder, instead of the empty string
        // used by most other text getters.
        return prefs.getString(designation, "--").toString()
    }

    fun setDesignation(ctx: Context, data: String) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(designation, data)
        editor.apply()
    }
    fun getDesignationSr(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        // Shares the "--" default with getDesignation, so an unset serial is not numeric and
        // cannot be parsed as a number.
        return prefs.getString(designation_sr, "--").toString()
    }

    fun setDesignationSr(ctx: Context, data: String) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(designation_sr, data)
        editor.apply()
    }
    fun getDivisionSr(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        // Unlike getDivisionName, this defaults to "0", so an unset division serial still parses
        // as a number.
        return prefs.getString(division_sr, "0").toString()
    }

    fun setDivisionSr(ctx: Context, data: String) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(division_sr, data)
        editor.apply()
    }
    fun getDirectConsumer(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        // Stored as a String even though the key reads like a flag; the default "0" is what
        // callers get before any value is saved.
        return prefs.getString(isDirectConsumer, "0").toString()
    }
    fun setDirectConsumer(ctx: Context, data: String) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(isDirectConsumer, data)
        editor.apply()
    }
    fun getValidUserMsg(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getString(IsValidUserMsg, "").toString()
    }
    fun setValidUserMsg(ctx: Context, data: String) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(IsValidUserMsg, data)
        editor.apply()
    }
    /**
     * Longitude and latitude are stored separately as text; an unset coordinate reads as the empty
     * string, so callers cannot tell "never saved" from a saved empty value.
     */
    fun getLong(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getString(mLong, "").toString()
    }
    fun setLong(ctx: Context, data: String) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(mLong, data)
        editor.apply()
    }

    fun getLat(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getString(mLat, "").toString()
    }
    fun setLat(ctx: Context, data: String) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(mLat, data)
        editor.apply()
    }
    fun getAccountsSyncDate(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getString(accountsLastSync, "").toString()
    }
    fun setAccountsSyncDate(ctx: Context, data: String) {
        // Writes through saveString, which does the same open, put and apply steps as the inline
        // setters above.
        saveString(ctx, accountsLastSync,data)
    }
    fun getIsAccountsOnline(ctx: Context): Boolean {
        val prefs =ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        // Reads false until setIsAccountsOnline has stored a value.
        return prefs.getBoolean(IsAccountsOnline, false)
    }

    fun setIsAccountsOnline(ctx: Context, data: Boolean) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putBoolean(IsAccountsOnline, data)
        editor.apply()
    }
    fun isForceToUseOnline(ctx: Context): Boolean {
        val prefs =ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(forceToUseOnline, false)
    }

    /**
     * Same name as the getter above; Kotlin picks this overload from the extra Boolean argument,
     * so isForceToUseOnline(ctx, true) writes the flag and isForceToUseOnline(ctx) reads it.
     */
    fun isForceToUseOnline(ctx: Context, data: Boolean) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putBoolean(forceToUseOnline, data)
        editor.apply()
    }
    fun getAccountsCounts(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        // The count is kept as text with default "0", so an empty store still parses as zero.
        return prefs.getString(accountsCounts, "0").toString()
    }
    fun setAccountsCounts(ctx: Context, data: String) {
        saveString(ctx, accountsCounts,data)
    }
    fun getMyErpID(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        // Defaults to "0" when no id has been saved, the same default getMyParentID uses.
        return prefs.getString(myErpId, "0").toString()
    }
    fun setMyErpID(ctx: Context, data: String) {
        saveString(ctx, myErpId,data)
    }
    fun getMyPartyName(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getString(myPartyName, "").toString()
    }
    fun setMyPartyName(ctx: Context, data: String) {
        saveString(ctx, myPartyName,data)
    }
    fun getMyParentID(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        // A parent id of "0" is also what comes back after clearPreferences.
        return prefs.getString(myParentId, "0").toString()
    }
    fun setMyParentID(ctx: Context, data: String) {
        saveString(ctx, myParentId,data)
    }
    fun getAzureAccountName(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        // An empty result means no account name has been saved since install or since the last
        // clearPreferences.
        return prefs.getString(azure_accountName, "").toString()
    }
    fun setAzureAccountName(ctx: Context, data: String) {
        saveString(ctx, azure_accountName,data)
    }
    fun getAzureAccountKey(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getString(azure_accountKey, "").toString()
    }
    fun setAzureAccountKey(ctx: Context, data: String) {
        saveString(ctx, azure_accountKey,data)
    }
    /**
     * Defaults to the empty string like the name and key getters, so all three read empty together
     * on a fresh or cleared store.
     */
    fun getAzureConnectionString(ctx: Context): String {
        val prefs = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        return prefs.getString(azure_accountConnectionString, "").toString()
    }
    fun setAzureConnectionString(ctx: Context, data: String) {
        saveString(ctx, azure_accountConnectionString,data)
    }
    /**
     * Shared writer for the newer setters. Passing a null value to putString removes the key, so
     * the next matching getter returns its default; for example setMyErpID followed by a read of
     * an absent key still gives "0".
     */
    private fun saveString(ctx: Context, key: String?, value: String?) {
        val settings = ctx.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(key, value)
        editor.apply()
    }
}
