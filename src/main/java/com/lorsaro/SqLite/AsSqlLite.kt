/*
 * Keeps the app's on-device SQLite data in one database file: the signed-in user's identity and
 * token, a cached account list with paging and counts, per-route order summaries, a product
 * catalogue and a shopping cart. Most write methods fill a ContentValues, look for an existing row
 * by one or more key columns, then update that row or insert a new one, so repeated calls with the
 * same key replace data instead of adding rows. Read methods either reduce the result to a String
 * or Int and close the cursor themselves, or return the open Cursor, which the caller must then
 * close. The delete… properties clear a whole table each time they are read, and deleteDb reads
 * seven of them to wipe the cached data. Most exceptions are caught and dropped, so a failed read
 * usually comes back as an empty string, zero, "0" or null.
 */
package com.lorsaro.SqLite

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.Utils.Utils
import com.google.gson.Gson

/**
 * SQLiteOpenHelper does not open the file when it is constructed; the file is opened on the first
 * writableDatabase or readableDatabase access, and onCreate runs at that point if the file does
 * not exist yet.
 */
class AsSqlLite(private val mContext: Context) : SQLiteOpenHelper(
    mContext, DATABASE_NAME, null, DATABASE_VERSION
) {
    private var database: SQLiteDatabase? = null

    /**
     * Runs once, when the database file is first created. Every column except the autoincrement
     * key is TEXT, so quantities, prices and counts are stored as strings and only become numbers
     * inside SQL aggregates such as sum().
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("create table CategoryTB(sr INTEGER PRIMARY KEY AUTOINCREMENT,groupSr text,groupName text,imgUrl text,orderBy text)")
        // Catalogue rows. getItemByCategoryJoin and getAllItems join this table to MyCartTb on
        // itemTbSr to show each item together with its cart state.
        db.execSQL("create table CategoryItemsTB(sr INTEGER PRIMARY KEY AUTOINCREMENT,groupImgUrl text, groupTBSr text,imgUrl text,isSubscribe text, itemCode text, itemGroupName text, itemName text, itemTbSr text,mrp text,packName text,packSize text,productId text,salePrice text,sizeName text,skuNo text,strskuNo text,unit text,uom text,userID text,demandQty text,systemQty text,packQty text)")

        // Cart rows. Every write to this table looks up by ItemTbSr before it inserts, so writes
        // made through this class keep at most one cart row per item.
        db.execSQL("create table MyCartTb(sr INTEGER PRIMARY KEY AUTOINCREMENT,Type text,ProductId text,Quantity text,price text,totalprice text,Discount text,startdate text,deliveriesCount text,repeatDay text,Imgurl text,ProductName text,isSubscription text,unit text,skuNo text,ItemTbSr text,deliveryDate text,mrp text,sizeName text,packName text,packSize text,packQty text,demandQty text,systemQty text)")
        // insertLastUpdate empties this table before it writes, so the table normally holds a
        // single row.
        db.execSQL("create table CheckLastUpdate(sr INTEGER PRIMARY KEY AUTOINCREMENT,lstUpDate text)")
        db.execSQL("create table UserDetails(sr INTEGER PRIMARY KEY AUTOINCREMENT,tokenKey Text,partyAcTBSr Text,contactPersonTBSr Text,customerEmail Text,customerName Text,partyAcName Text,partyAddress Text,partyLocation Text,partyLocationSr Text,partyCity Text,districtSr Text,societySr Text,blockSr Text,block Text,buildingno Text,mobileCountry Text,society Text,partyState Text,partyCountry Text,partyPinCode Text,parentID Text,loginKey Text,partyLocalitySr Text,lati Text,longti Text,accuracy Text,partyLandmark Text,gender Text,imgUrl Text,CustomerMobile Text,erpName Text,aliasName Text,dob Text,doa Text,branchPartyACTBSr text,branch text)")
        // The key column here is srN, not sr. Rows are identified by the combination of partySr,
        // orderDate and deliveryRoute, and that combination is what insertDeliveryRouteOrder uses
        // for its upsert.
        db.execSQL("create table DeliveryRouteOrderLastSync(srN INTEGER PRIMARY KEY AUTOINCREMENT, lstUpDate Text,orderDate Text,partySr Text,deliveryRoute Text,countOrder Text,orderAmt Text)")
        // ObjAllocations and objOrders hold JSON text. mDate holds a sortable copy of strCdt, and
        // the paged account queries order by it.
        db.execSQL("create table AccountListTable(sr INTEGER PRIMARY KEY AUTOINCREMENT, isDirectConsumer Text, deliveryRouteName Text, stageRating Text, stageName Text, dealValue Text, dealProbability Text, crmTemplateStagesTBSr Text, crmTemplateTBSr Text, dealTBSr Text, expectedClosure Text, leadStatus Text , strLeadStatus Text, billAmount Text, billDate Text, longti Text, lati Text, accuracy Text, dob Text, doa Text, assignToName Text,cBy Text, partySr Text, erpName Text, partyAcName Text, partyAddress Text, partyLocation Text, partyCity Text, partyCitySr Text, partyState Text, partyStateSr Text, partyCountry Text, partyCountrySr Text, partyPinCode Text, partyPinCodeSr Text, allocationTBSr Text, deliveryRouteSr Text, partyLandmark Text, groupType Text, partyGroupName Text, strCdt Text, refByErpID Text, refByErpName Text, aliasName Text, strStatus Text, status Text, mobile Text, personName Text, designation Text, emailID Text, mobileCountry Text, gender Text, groupTBSr Text, contactSr Text, divisionTBSr Text, divisionName Text,branchErpName Text,branchPartyACTBSr Text, assignToEmployeeErpID Text, assignToEmployeeName Text, assignToEmployeeGroup Text, isEditable Text, ObjAllocations Text, objOrders Text, mDate Text,panNo Text,gst Text,stateCode Text,tinNo Text,aliasID Text)")
        // The getters below read this table by column position: 0 is sr, 1 is erpId, 2 is
        // authToken, 3 is divisionName and 4 is divisionTBSr. Inserting a column before these
        // would make each getter return the wrong field.
        db.execSQL("create table UserDetailsTb(sr INTEGER PRIMARY KEY AUTOINCREMENT,erpId Text,authToken Text,divisionName Text,divisionTBSr Text,lastSyncDateSaleRoute Text)")
    }

    /**
     * Walks every row of UserDetailsTb and keeps the value from the last row read. It returns ""
     * when the table is empty or the query throws, so callers cannot tell "no user" apart from a
     * read failure.
     */
    fun getErpId(): String? {
        var erpId = ""
        var cursor: Cursor? = null
        try {
            // This asks for the writable handle even though the method only reads. The first such
            // call in the process may create the file and run onCreate.
            val db = this.writableDatabase
            cursor = db.rawQuery("select * from UserDetailsTb", null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Column 1 is erpId. If two rows existed, the loop would overwrite the first
                    // value, and the second row's erpId would be returned.
                    erpId = cursor.getString(1)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
        } finally {
            cursor?.close()
        }
        return erpId
    }

    /**
     * Same pattern as getErpId, but reads column 3 (divisionName). It returns the last row's
     * value, or "" when there are no rows or on error.
     */
    fun getDevisonName(): String? {
        var cursor: Cursor? = null
        var devisionName = ""
        try {
            val db = this.writableDatabase
            cursor = db.rawQuery("select * from UserDetailsTb", null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    devisionName = cursor.getString(3)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
        } finally {
            cursor?.close()
        }
        return devisionName
    }

    /**
     * Same pattern, reading column 4 (divisionTBSr) from the last row. It returns "" when there
     * are no rows or on error.
     */
    fun getDevisionSr(): String? {
        var devisionTBSr = ""
        var cursor: Cursor? = null
        try {
            val db = this.writableDatabase
            cursor = db.rawQuery("select * from UserDetailsTb", null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    devisionTBSr = cursor.getString(4)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
        } finally {
            cursor?.close()
        }
        return devisionTBSr
    }

    /**
     * Same pattern, reading column 2 (authToken) from the last row. It returns "" when there are
     * no rows or on error.
     */
    fun getAuthToken(): String? {
        var cursor: Cursor? = null
        var authToken = ""
        try {
            val db = this.writableDatabase
            cursor = db.rawQuery("select * from UserDetailsTb", null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    authToken = cursor.getString(2)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
        } finally {
            cursor?.close()
        }
        return authToken
    }

    /**
     * A property whose getter has a side effect: merely reading deleteUserTb deletes every row of
     * UserDetailsTb. Any error is dropped without notice.
     */
    val deleteUserTb: Unit
        get() {
            try {
                val db = this.writableDatabase
                db.execSQL("delete from UserDetailsTb")
            } catch (e: Exception) {
            }
        }

    /**
     * Upserts the signed-in user's row, keyed on erpId. Only the four given columns are written,
     * so an update leaves lastSyncDateSaleRoute as it was.
     */
    fun insertUserDetail(
        erpId: String?,
        authToken: String?,
        divisionName: String?,
        divisionTBSr: String?
    ) {
        val db = this.writableDatabase
        try {
            val cValues = ContentValues()
            cValues.put("erpId", erpId)
            cValues.put("authToken", authToken)
            cValues.put("divisionName", divisionName)
            cValues.put("divisionTBSr", divisionTBSr)
            // the auth token is left out of the log
            AppLog.printLog("InsertUserDetail", ContentValues(cValues).apply { remove("authToken") })
            // toString turns a null erpId into the text "null" for the lookup, but put() stores a
            // null as SQL NULL. Such a row never matches the lookup, so each call with a null
            // erpId inserts another row.
            val Query = "SELECT erpId FROM UserDetailsTb where erpId=?"
            val c = db.rawQuery(Query, arrayOf(erpId.toString()))
            try {
                if (c.moveToFirst()) {
                    val args = arrayOf(erpId)
                    // Updates every row whose erpId equals the given one. That is normally one
                    // row, because the insert branch is taken only when no such row exists.
                    db.update("UserDetailsTb", cValues, "erpId=?", args)
                } else {
                    db.insert("UserDetailsTb", null, cValues)
                }
            } finally {
                c.close()
            }
        } catch (e: Exception) {
            // Failures are only printed. The caller receives no signal and may carry on as if the
            // user row had been saved.
            e.printStackTrace()
        }
    }


    /**
     * Upserts one order summary per (partySr, orderDate, deliveryRoute). For example, two calls
     * for the same party, date and route, first with countOrder "3" and then with "5", leave a
     * single row holding "5" and the second call's lstUpDate.
     */
    fun insertDeliveryRouteOrder(
        lstUpDate: String?,
        orderDate: String,
        partySr: String,
        deliveryRoute: String,
        countOrder: String,
        orderAmt: String,
    ) {
        val db = this.writableDatabase
        try {
            val cValues = ContentValues()
            cValues.put("lstUpDate", lstUpDate)
            cValues.put("orderDate", orderDate)
            cValues.put("partySr", partySr)
            cValues.put("deliveryRoute", deliveryRoute)
            cValues.put("countOrder", countOrder)
            cValues.put("orderAmt", orderAmt)
            val Query =
                "SELECT partySr,orderDate,deliveryRoute FROM DeliveryRouteOrderLastSync where partySr=? and orderDate=? and deliveryRoute=?"
            // The same three values are used both for this lookup and for the update's where
            // clause, so the update always targets exactly the row set the lookup found.
            val c = db.rawQuery(Query, arrayOf(partySr, orderDate, deliveryRoute))
            try {
                if (c.moveToFirst()) {
                    val args = arrayOf(partySr, orderDate, deliveryRoute)
                    db.update(
                        "DeliveryRouteOrderLastSync",
                        cValues,
                        "partySr=? and orderDate=? and deliveryRoute=?",
                        args
                    )
                } else {
                    db.insert("DeliveryRouteOrderLastSync", null, cValues)
                }
            } finally {
                c.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Returns an open cursor over every stored party summary for one route on one date. The caller
     * owns the cursor and must close it.
     */
    fun getDeliveryRouteOrder(deliveryRoute: String, orderDate: String): Cursor? {
        var c: Cursor? = null
        AppLog.printLog("getDeliveryRouteOrder $deliveryRoute $orderDate")
        try {
            val db = this.writableDatabase
            c = db.rawQuery(
                "select * from DeliveryRouteOrderLastSync where deliveryRoute=? and orderDate=?",
                arrayOf(deliveryRoute, orderDate)
            )
        } catch (e: Exception) {
        }
        return c!!
    }

    /**
     * Narrower overload that adds partySr and stops at one row, so the cursor holds zero or one
     * summary. The caller must close it.
     */
    fun getDeliveryRouteOrder(
        partySr: String,
        deliveryRoute: String,
        orderDate: String,
    ): Cursor? {
        var c: Cursor? = null
        AppLog.printLog("getDeliveryRouteOrder $partySr $deliveryRoute $orderDate")
        try {
            val db = this.writableDatabase
            c = db.rawQuery(
                "select * from DeliveryRouteOrderLastSync where partySr=? and deliveryRoute=? and orderDate=? limit 1",
                arrayOf(partySr, deliveryRoute, orderDate)
            )
        } catch (e: Exception) {
        }
        return c!!
    }


    /**
     * Returns the lstUpDate of the first row matching the route and date, or "" if there is none
     * or the query throws. The query has no ORDER BY, so when several parties share a route and
     * date, which row counts as first is up to SQLite.
     */
    fun getDeliveryRouteOrderLastSync(deliveryRoute: String, orderDate: String): String {
        var lastUpdate = ""
        val c: Cursor?
        val sql =
            "select lstUpDate from DeliveryRouteOrderLastSync where deliveryRoute=? and orderDate=? limit 1"
        val dbConn = this.readableDatabase
        try {
            c = dbConn.rawQuery(sql, arrayOf(deliveryRoute, orderDate))
            if (c != null && c.moveToFirst()) {
                lastUpdate = c.getString(0)
            }
            c?.close()
        } catch (e: Exception) {
        }
        AppLog.printLog("getDeliveryRouteOrderLastSync $lastUpdate ")
        return lastUpdate
    }


    /**
     * Reading this property deletes every row of DeliveryRouteOrderLastSync, and any error is
     * dropped.
     */
    val deleteDeliveryRouteOrder: Unit
        get() {
            try {
                val db = this.writableDatabase
                db.execSQL("delete from DeliveryRouteOrderLastSync")
            } catch (e: Exception) {
            }
        }

    /**
     * Upserts one account, keyed on partySr. Every column except sr is written on both insert and
     * update, so an update fully replaces the stored account. mDate is computed here, not passed
     * in.
     */
    fun insertAccounts(
        isDirectConsumer: String,
        deliveryRouteName: String,
        stageRating: String,
        stageName: String,
        dealValue: String,
        dealProbability: String,
        crmTemplateStagesTBSr: String,
        crmTemplateTBSr: String,
        dealTBSr: String,
        expectedClosure: String,
        leadStatus: String,
        strLeadStatus: String,
        billAmount: String,
        billDate: String,
        longti: String,
        lati: String,
        accuracy: String,
        dob: String,
        doa: String,
        assignToName: String,
        cBy: String,
        partySr: String,
        erpName: String,
        partyAcName: String,
        partyAddress: String,
        partyLocation: String,
        partyCity: String,
        partyCitySr: String,
        partyState: String,
        partyStateSr: String,
        partyCountry: String,
        partyCountrySr: String,
        partyPinCode: String,
        partyPinCodeSr: String,
        allocationTBSr: String,
        deliveryRouteSr: String,
        partyLandmark: String,
        groupType: String,
        partyGroupName: String,
        strCdt: String,
        refByErpID: String,
        refByErpName: String,
        aliasName: String,
        strStatus: String,
        status: String,
        mobile: String,
        personName: String,
        designation: String,
        emailID: String,
        mobileCountry: String,
        gender: String,
        groupTBSr: String,
        contactSr: String,
        divisionTBSr: String,
        divisionName: String,
        branchErpName: String,
        branchPartyACTBSr: String,
        assignToEmployeeErpID: String,
        assignToEmployeeName: String,
        assignToEmployeeGroup: String,
        isEditable: String,
        ObjAllocations: String,
        objOrders: String,
        panNo: String,
        gst: String,
        stateCode: String,
        tinNo: String,
        aliasID: String,
    ) {
        val db = this.writableDatabase
        try {
            val cValues = ContentValues()
            cValues.put("isDirectConsumer", isDirectConsumer)
            cValues.put("deliveryRouteName", deliveryRouteName)
            cValues.put("stageRating", stageRating)
            cValues.put("stageName", stageName)
            cValues.put("dealValue", dealValue)
            cValues.put("dealProbability", dealProbability)
            cValues.put("crmTemplateStagesTBSr", crmTemplateStagesTBSr)
            cValues.put("crmTemplateTBSr", crmTemplateTBSr)
            cValues.put("dealTBSr", dealTBSr)
            cValues.put("expectedClosure", expectedClosure)
            cValues.put("leadStatus", leadStatus)
            cValues.put("strLeadStatus", strLeadStatus)
            cValues.put("billAmount", billAmount)
            cValues.put("billDate", billDate)
            cValues.put("longti", longti)
            cValues.put("lati", lati)
            cValues.put("accuracy", accuracy)
            cValues.put("dob", dob)
            cValues.put("doa", doa)
            cValues.put("assignToName", assignToName)
            cValues.put("cBy", cBy)
            cValues.put("partySr", partySr)
            cValues.put("erpName", erpName)
            cValues.put("partyAcName", partyAcName)
            cValues.put("partyAddress", partyAddress)
            cValues.put("partyLocation", partyLocation)
            cValues.put("partyCity", partyCity)
            cValues.put("partyCitySr", partyCitySr)
            cValues.put("partyState", partyState)
            cValues.put("partyStateSr", partyStateSr)
            cValues.put("partyCountry", partyCountry)
            cValues.put("partyCountrySr", partyCountrySr)
            cValues.put("partyPinCode", partyPinCode)
            cValues.put("partyPinCodeSr", partyPinCodeSr)
            cValues.put("allocationTBSr", allocationTBSr)
            cValues.put("deliveryRouteSr", deliveryRouteSr)
            cValues.put("partyLandmark", partyLandmark)
            cValues.put("groupType", groupType)
            cValues.put("partyGroupName", partyGroupName)
            cValues.put("strCdt", strCdt)
            cValues.put("refByErpID", refByErpID)
            cValues.put("refByErpName", refByErpName)
            cValues.put("aliasName", aliasName)
            cValues.put("strStatus", strStatus)
            cValues.put("status", status)
            cValues.put("mobile", mobile)
            cValues.put("personName", personName)
            cValues.put("designation", designation)
            cValues.put("emailID", emailID)
            cValues.put("mobileCountry", mobileCountry)
            cValues.put("gender", gender)
            cValues.put("groupTBSr", groupTBSr)
            cValues.put("contactSr", contactSr)
            cValues.put("divisionTBSr", divisionTBSr)
            cValues.put("divisionName", divisionName)
            cValues.put("branchErpName", branchErpName)
            cValues.put("branchPartyACTBSr", branchPartyACTBSr)
            cValues.put("assignToEmployeeErpID", assignToEmployeeErpID)
            cValues.put("assignToEmployeeName", assignToEmployeeName)
            cValues.put("assignToEmployeeGroup", assignToEmployeeGroup)
            cValues.put("isEditable", isEditable)
            cValues.put("ObjAllocations", ObjAllocations)
            cValues.put("objOrders", objOrders)
            // strCdt arrives as day, month name, year and time. Rewriting it as year, month
            // number, day, hour and minute makes text order match time order. Month names sort
            // alphabetically instead, so "Apr" would sort before "Jan". The ORDER BY mDate in the
            // paged queries depends on this conversion.
            cValues.put(
                "mDate",
                Utils.convertDateFormat("dd-MMM-yyyy HH:mm:ss", "yyyy-MM-dd HH:mm", strCdt)
            )
            cValues.put("panNo", panNo)
            cValues.put("gst", gst)
            cValues.put("stateCode", stateCode)
            cValues.put("tinNo", tinNo)
            cValues.put("aliasID", aliasID)
            // An update here replaces all columns of every row with this partySr. The insert
            // branch runs only when none exists, so writes through this method keep partySr
            // unique.
            val Query = "SELECT partySr FROM AccountListTable where partySr=?"
            val c = db.rawQuery(Query, arrayOf(partySr))
            try {
                if (c.moveToFirst()) {
                    val args = arrayOf(partySr)
                    db.update("AccountListTable", cValues, "partySr=?", args)
                } else {
                    db.insert("AccountListTable", null, cValues)
                }
            } finally {
                c.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns one row per (groupTBSr, leadStatus) pair, with the pair's row total in a column
     * named count. The caller must close the cursor.
     */
    fun getGroupCount(): Cursor? {
        var c: Cursor? = null
        try {
            val db = this.writableDatabase
            c =
                db.rawQuery(
                    "select count(*)as count,groupTBSr,leadStatus from AccountListTable group By groupTBSr,leadStatus",
                    null
                )
        } catch (e: Exception) {
        }
        return c!!
    }


    /**
     * Pages through accounts for one route, lead status and consumer type, newest mDate first.
     * "limit index,30" skips index rows and returns up to 30, so index 60 yields rows 61 to 90.
     * The search text is wrapped in % on both sides, so it matches anywhere inside erpName or
     * mobile, and any % or _ in the text acts as a LIKE wildcard.
     */
    fun getAccountsByDeliveryRoute(
        leadStatus: String,
        isDirectConsumer: String,
        search: String,
        deliveryRouteSr: String,
        index: Int
    ): Cursor? {
        var c: Cursor? = null
        try {
            val db = this.writableDatabase
            c =
                db.rawQuery(
                    "select * from AccountListTable where leadStatus=? and isDirectConsumer=? and deliveryRouteSr=? and (erpName like ? or mobile like ?) " +
                            "order by mDate desc limit " + index + ",30",
                    arrayOf(leadStatus, isDirectConsumer, deliveryRouteSr, "%" + search + "%", "%" + search + "%")
                )
        } catch (e: Exception) {
        }
        return c!!
    }


    /**
     * Counts the accounts with the given groupTBSr and leadStatus, filtering on those two columns
     * only. It returns 0 when nothing matches or the query throws.
     */
    fun getAccountsByGroupTotalRecords(
        groupTBSr: String,
        leadStatus: String,
        isDirectConsumer: String,
    ): Int {
        var tot = 0
        val c: Cursor?
        val db = this.writableDatabase
        try {
            val query =
                "select count(*) from AccountListTable where groupTBSr=? and leadStatus=?"
            c = db.rawQuery(query, arrayOf(groupTBSr, leadStatus))
            if (c != null && c.moveToFirst()) {
                tot = c.getInt(0)
            }
            c?.close()
        } catch (e: Exception) {
        }
        return tot
    }

    /**
     * Returns one row per stageRating within a group and lead status, holding that rating's count
     * as Total. stageName is not aggregated, so SQLite takes it from one of the rows in each
     * rating group.
     */
    fun getGroupStarCount(
        groupTBSr: String,
        leadStatus: String,
    ): Cursor? {
        var c: Cursor? = null
        try {
            val db = this.writableDatabase
            c =
                db.rawQuery(
                    "select count(*) Total,stageName,stageRating from AccountListTable where groupTBSr=? and leadStatus=? group by stageRating",
                    arrayOf(groupTBSr, leadStatus)
                )
        } catch (e: Exception) {
        }
        return c!!
    }

    /**
     * Same paging and search rules as getAccountsByDeliveryRoute (up to 30 rows after skipping
     * index, newest mDate first), filtered by group instead of route.
     */
    fun getAccountsByGroup(
        groupTBSr: String,
        leadStatus: String,
        isDirectConsumer: String,
        search: String,
        index: Int,
    ): Cursor? {
        var c: Cursor? = null
        try {
            val db = this.writableDatabase
            c =
                db.rawQuery(
                    "select * from AccountListTable where groupTBSr=? and leadStatus=? and isDirectConsumer=? and (erpName like ? or mobile like ?)" +
                            " order by mDate desc limit " + index + ",30",
                    arrayOf(groupTBSr, leadStatus, isDirectConsumer, "%" + search + "%", "%" + search + "%")
                )
        } catch (e: Exception) {
        }
        return c!!
    }

    /**
     * Counts the accounts with the given lead status whose isDirectConsumer is exactly the text
     * '1'. The count is returned as a string, and "0" means either no match or an error.
     */
    fun getAccountsCountByDeliveryRoute(leadStatus: String): String? {
        var tot = 0
        val c: Cursor?
        val sql =
            "SELECT count(*) FROM AccountListTable WHERE leadStatus=? AND isDirectConsumer='1'"
        val dbConn = this.readableDatabase
        try {
            c = dbConn.rawQuery(sql, arrayOf(leadStatus))
            if (c != null && c.moveToFirst()) {
                tot = c.getInt(0)
            }
            c?.close()
        } catch (e: Exception) {
        }
        return tot.toString()
    }

    /**
     * Same count, narrowed to one deliveryRouteSr. The result is again a string, "0" on no match
     * or error.
     */
    fun getAccountsCountByDeliveryRoute(leadStatus: String, deliveryRouteSr: String): String {
        var tot = 0
        val c: Cursor?
        val sql =
            "SELECT count(*) FROM AccountListTable WHERE leadStatus=? AND isDirectConsumer='1' AND deliveryRouteSr=?"
        val dbConn = this.readableDatabase
        try {
            c = dbConn.rawQuery(sql, arrayOf(leadStatus, deliveryRouteSr))
            if (c != null && c.moveToFirst()) {
                tot = c.getInt(0)
            }
            c?.close()
        } catch (e: Exception) {
        }
        return tot.toString()
    }

    /**
     * Combines the group and route filters with the same search, ordering and 30-row paging as the
     * other account list queries.
     */
    fun getAccountsByGroupNRoute(
        groupTBSr: String,
        leadStatus: String,
        isDirectConsumer: String,
        search: String,
        deliveryRouteSr: String,
        index: Int
    ): Cursor? {
        var c: Cursor? = null
        try {
            val db = this.writableDatabase
            c =
                db.rawQuery(
                    "select * from AccountListTable where groupTBSr=? and leadStatus=? and isDirectConsumer=? and deliveryRouteSr=? and (erpName like ? or mobile like ?)" +
                            " order by mDate desc limit " + index + ",30",
                    arrayOf(groupTBSr, leadStatus, isDirectConsumer, deliveryRouteSr, "%" + search + "%", "%" + search + "%")
                )
        } catch (e: Exception) {
        }
        return c!!
    }

    /**
     * Inserts the whole list inside one transaction, so either every account is committed or none
     * is. There is no lookup by partySr here, so calling it on a non-empty table adds rows
     * alongside the existing ones. Clearing with deleteAccountList first prevents duplicate
     * accounts.
     */
    fun insertBulkAccounts(list: List<ApiResponseModels.MerchantListResponseOffLine.Response.ObjLst>) {
        val db = this.writableDatabase
        db.beginTransaction()
        try {
            for (objLst in list) {
                // Kotlin turns a null String plus "" into the text "null". Blanking these fields
                // first makes them store "" instead. Fields not blanked here, such as stageName,
                // are stored as "null" when absent. The blanking changes the caller's objects in
                // place.
                if (objLst.deliveryRouteName == null) objLst.deliveryRouteName = ""
                if (objLst.billAmount == null) objLst.billAmount = ""
                if (objLst.billDate == null) objLst.billDate = ""
                if (objLst.assignToName == null) objLst.assignToName = ""
                if (objLst.partyAddress == null) objLst.partyAddress = ""
                if (objLst.partyLocation == null) objLst.partyLocation = ""
                if (objLst.partyCity == null) objLst.partyCity = ""
                if (objLst.partyLandmark == null) objLst.partyLandmark = ""
                if (objLst.strCdt == null) objLst.strCdt = ""
                if (objLst.strStatus == null) objLst.strStatus = ""
                if (objLst.assignToEmployeeName == null) objLst.assignToEmployeeName = ""
                if (objLst.assignToEmployeeErpID == null) objLst.assignToEmployeeErpID = ""
                if (objLst.assignToEmployeeGroup == null) objLst.assignToEmployeeGroup = ""

                // The !! throws when objPincodeAddress is null. The catch then skips
                // setTransactionSuccessful, so endTransaction rolls back every account already
                // inserted in this batch.
                for (objAllocations in objLst.objPincodeAddress!!) {
                    if (objAllocations.sr == null) objAllocations.sr = ""
                    if (objAllocations.allocationCode == null) objAllocations.allocationCode = ""
                    if (objAllocations.allocationName == null) objAllocations.allocationName = ""
                    if (objAllocations.allocationLevel == null) objAllocations.allocationLevel = ""
                    if (objAllocations.allocationSr == null) objAllocations.allocationSr = ""
                    if (objAllocations.areaName == null) objAllocations.areaName = ""
                    if (objAllocations.fieldType == null) objAllocations.fieldType = ""
                    if (objAllocations.allocLevelType == null) objAllocations.allocLevelType = ""
                    if (objAllocations.areaSr == null) objAllocations.areaSr = ""
                    if (objAllocations.addressType == null) objAllocations.addressType = ""
                }

                // Gson writes each nested list, after its nulls have been blanked, as JSON text.
                // The pincode list is stored in the ObjAllocations column. Gson renders a null
                // objOrders as the text "null".
                val ObjPincodeAddress = Gson().toJson(objLst.objPincodeAddress)
                val ObjOrders = Gson().toJson(objLst.objOrders)

                val cValues = ContentValues()
                cValues.put("isDirectConsumer", objLst.isDirectConsumer + "")
                cValues.put("deliveryRouteName", objLst.deliveryRouteName + "")
                cValues.put("stageRating", objLst.stageRating + "")
                cValues.put("stageName", objLst.stageName + "")
                cValues.put("dealValue", objLst.dealValue + "")
                cValues.put("dealProbability", objLst.dealProbability + "")
                cValues.put("crmTemplateStagesTBSr", objLst.crmTemplateStagesTBSr + "")
                cValues.put("crmTemplateTBSr", objLst.crmTemplateTBSr + "")
                cValues.put("dealTBSr", objLst.dealTBSr + "")
                cValues.put("expectedClosure", objLst.expectedClosure + "")
                cValues.put("leadStatus", objLst.leadStatus + "")
                cValues.put("strLeadStatus", objLst.strLeadStatus + "")
                cValues.put("billAmount", objLst.billAmount + "")
                cValues.put("billDate", objLst.billDate + "")
                cValues.put("longti", objLst.longti + "")
                cValues.put("lati", objLst.lati + "")
                cValues.put("accuracy", objLst.accuracy + "")
                cValues.put("dob", objLst.dob + "")
                cValues.put("doa", objLst.doa + "")
                cValues.put("assignToName", objLst.assignToName + "")
                cValues.put("cBy", objLst.cBy + "")
                cValues.put("partySr", objLst.partySr + "")
                cValues.put("erpName", objLst.erpName + "")
                cValues.put("partyAcName", objLst.partyAcName + "")
                cValues.put("partyAddress", objLst.partyAddress + "")
                cValues.put("partyLocation", objLst.partyLocation + "")
                cValues.put("partyCity", objLst.partyCity + "")
                cValues.put("partyCitySr", objLst.partyCitySr + "")
                cValues.put("partyState", objLst.partyState + "")
                cValues.put("partyStateSr", objLst.partyStateSr + "")
                cValues.put("partyCountry", objLst.partyCountry + "")
                cValues.put("partyCountrySr", objLst.partyCountrySr + "")
                cValues.put("partyPinCode", objLst.partyPinCode + "")
                cValues.put("partyPinCodeSr", objLst.partyPinCodeSr + "")
                cValues.put("allocationTBSr", objLst.allocationTBSr + "")
                cValues.put("deliveryRouteSr", objLst.deliveryRouteSr + "")
                cValues.put("partyLandmark", objLst.partyLandmark + "")
                cValues.put("groupType", objLst.groupType + "")
                cValues.put("partyGroupName", objLst.partyGroupName + "")
                cValues.put("strCdt", objLst.strCdt + "")
                cValues.put("refByErpID", objLst.refByErpID + "")
                cValues.put("refByErpName", objLst.refByErpName + "")
                cValues.put("aliasName", objLst.aliasName + "")
                cValues.put("strStatus", objLst.strStatus + "")
                cValues.put("status", objLst.status + "")
                cValues.put("mobile", objLst.mobile + "")
                cValues.put("personName", objLst.personName + "")
                cValues.put("designation", objLst.designation + "")
                cValues.put("emailID", objLst.emailID + "")
                cValues.put("mobileCountry", objLst.mobileCountry + "")
                cValues.put("gender", objLst.gender + "")
                cValues.put("groupTBSr", objLst.groupTBSr + "")
                cValues.put("contactSr", objLst.contactSr + "")
                cValues.put("divisionTBSr", objLst.divisionTBSr + "")
                cValues.put("divisionName", objLst.divisionName + "")
                cValues.put("branchErpName", objLst.branchErpName + "")
                cValues.put("branchPartyACTBSr", objLst.branchPartyACTBSr + "")
                cValues.put("assignToEmployeeErpID", objLst.assignToEmployeeErpID + "")
                cValues.put("assignToEmployeeName", objLst.assignToEmployeeName + "")
                cValues.put("assignToEmployeeGroup", objLst.assignToEmployeeGroup + "")
                cValues.put("isEditable", objLst.isEditable + "")
                cValues.put("ObjAllocations", ObjPincodeAddress + "")
                cValues.put("objOrders", ObjOrders + "")
                // mDate is derived the same way as in insertAccounts, so accounts stored by either
                // path sort together. strCdt has already been turned from null into "" above.
                cValues.put(
                    "mDate",
                    Utils.convertDateFormat(
                        "dd-MMM-yyyy HH:mm:ss",
                        "yyyy-MM-dd HH:mm",
                        "" + objLst.strCdt
                    )
                )
                cValues.put("panNo", objLst.panNo + "")
                cValues.put("gst", objLst.gst + "")
                cValues.put("stateCode", objLst.stateCode + "")
                cValues.put("tinNo", objLst.tinNo + "")
                cValues.put("aliasID", objLst.aliasID + "")
                db.insert("AccountListTable", null, cValues)
            }
            // The batch commits only if this line is reached, which means every item was inserted
            // without throwing.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Ends the transaction in every case. The changes are committed if the successful mark
            // was set and rolled back otherwise.
            db.endTransaction()
        }
    }


    /**
     * Returns the total number of cached accounts, or 0 on error. This makes it a quick check for
     * whether the account cache holds anything.
     */
    fun getAccountsCount(): Int {
        var tot = 0
        val c: Cursor?
        val sql = "SELECT count(*) FROM AccountListTable"
        val dbConn = this.readableDatabase
        try {
            c = dbConn.rawQuery(sql, null)
            if (c != null && c.moveToFirst()) {
                tot = c.getInt(0)
            }
            c?.close()
        } catch (e: Exception) {
        }
        return tot
    }

    /**
     * Reading this property deletes every cached account, and any error is dropped.
     */
    val deleteAccountList: Unit
        get() {
            try {
                val db = this.writableDatabase
                db.execSQL("delete from AccountListTable")
            } catch (e: Exception) {
            }

        }

    /**
     * Stores a single last-update stamp. Because the table is emptied first, the lookup below
     * normally finds nothing and the new value is inserted, which leaves exactly one row.
     */
    fun insertLastUpdate(lstUpDate: String?) {
        // Reading the property runs its DELETE. Removing this line would let stamps pile up, and
        // getLastUpdate would then return several rows.
        deleteLastUpdate
        val db = this.writableDatabase
        try {
            val cValues = ContentValues()
            cValues.put("lstUpDate", lstUpDate)

            val Query = "SELECT lstUpDate FROM CheckLastUpdate where lstUpDate=?"
            val c = db.rawQuery(Query, arrayOf(lstUpDate.toString()))
            try {
                if (c.moveToFirst()) {
                    val args = arrayOf(lstUpDate)
                    db.update("CheckLastUpdate", cValues, "lstUpDate=?", args)
                } else {
                    db.insert("CheckLastUpdate", null, cValues)
                }
            } finally {
                c.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an open cursor over CheckLastUpdate, which normally holds one row. The caller must
     * close it.
     */
    fun getLastUpdate(): Cursor? {
        var c: Cursor? = null
        try {
            val db = this.writableDatabase
            c = db.rawQuery("select * from CheckLastUpdate", null)
        } catch (e: Exception) {
        }
        return c!!
    }


    /**
     * Upserts an item into the cart, keyed on ItemTbSr. Every cart column is rewritten, so any
     * argument passed as null clears that column for an existing item.
     */
    fun insertInMyCart(
        Type: String?,
        productId: String?,
        Quantity: String?,
        price: String?,
        totalprice: String,
        Discount: String?,
        startdate: String?,
        deliveriesCount: String?,
        repeatDay: String?,
        Imgurl: String?,
        productName: String?,
        isSubscription: String?,
        unit: String?,
        skuNo: String?,
        ItemTbSr: String,
        deliveryDate: String?,
        mrp: String?,
        sizeName: String?,
        packName: String?,
        packSize: String?,
        packQty: String?,
        demandQty: String?,
        systemQty: String?,
    ) {
        val db = this.writableDatabase
        try {
            val cValues = ContentValues()
            cValues.put("Type", Type)
            cValues.put("ProductId", productId)
            cValues.put("Quantity", Quantity)
            cValues.put("price", price)
            cValues.put("totalprice", totalprice)
            cValues.put("Discount", Discount)
            cValues.put("startdate", startdate)
            cValues.put("deliveriesCount", deliveriesCount)
            cValues.put("repeatDay", repeatDay)
            cValues.put("Imgurl", Imgurl)
            cValues.put("ProductName", productName)
            cValues.put("isSubscription", isSubscription)
            cValues.put("unit", unit)
            cValues.put("skuNo", skuNo)
            cValues.put("ItemTbSr", ItemTbSr)
            cValues.put("deliveryDate", deliveryDate)
            cValues.put("mrp", mrp)
            cValues.put("sizeName", sizeName)
            cValues.put("packName", packName)
            cValues.put("packSize", packSize)
            cValues.put("packQty", packQty)
            cValues.put("demandQty", demandQty)
            cValues.put("systemQty", systemQty)
            val Query = "SELECT ItemTbSr FROM MyCartTb where ItemTbSr=?"
            // The same ItemTbSr drives this lookup, the update's where clause and the stored key
            // column, which keeps one cart row per item.
            val c = db.rawQuery(Query, arrayOf(ItemTbSr))

            try {
                if (c.moveToFirst()) {
                    val args = arrayOf(ItemTbSr)
                    db.update("MyCartTb", cValues, "ItemTbSr=?", args)
                } else {
                    db.insert("MyCartTb", null, cValues)
                }
            } finally {
                c.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads seven delete properties, and each read clears one table. Each getter catches its own
     * errors, so a failure in one table does not stop the others from being cleared.
     */
    fun deleteDb() {
        deleteUserTb
        deleteMyCartAll
        deleteCategoryProductItem
        deleteProductItems
        deleteLastUpdate
        deleteDeliveryRouteOrder
        deleteAccountList
    }

    /**
     * Reading this property empties the cart, and any error is dropped.
     */
    val deleteMyCartAll: Unit
        get() {
            try {
                val db = this.writableDatabase
                db.execSQL("delete from MyCartTb")
            } catch (e: Exception) {
            }

        }

    /**
     * Reading this property empties CheckLastUpdate. insertLastUpdate also reads it before every
     * write.
     */
    val deleteLastUpdate: Unit
        get() {
            try {
                val db = this.writableDatabase
                db.execSQL("delete from CheckLastUpdate")
            } catch (e: Exception) {
            }

        }

    /**
     * Returns an open cursor over every cart row, or null if the query throws. The caller must
     * check for null and close the cursor.
     */
    fun getMyCartAllData(): Cursor? {
        var c: Cursor? = null
        try {
            val db = this.writableDatabase
            c = db.rawQuery("select * from MyCartTb", null)
            return c
        } catch (e: Exception) {
            return c
        }
    }

    /**
     * Deletes every cart row with the given ItemTbSr. Nothing happens if the item is not in the
     * cart, and errors are dropped.
     */
    fun getDeleteMyCartRow(ItemTbSr: String) {
        try {
            val db = this.writableDatabase
            db.execSQL("delete from MyCartTb where ItemTbSr=?", arrayOf(ItemTbSr))
        } catch (e: Exception) {
        }

    }


    fun itemIsExists(ItemTbSr: String): Boolean {
        // EXISTS always produces exactly one row holding 1 or 0, so the single moveToFirst needs
        // no emptiness check.
        val Query = "SELECT EXISTS (SELECT * FROM MyCartTb WHERE ItemTbSr=? LIMIT 1)"
        val cursor = database!!.rawQuery(Query, arrayOf(ItemTbSr))
        cursor.moveToFirst()
        val exists: Boolean = cursor.getInt(0) == 1
        cursor.close()
        return exists
    }

    fun getMyCartRow(ItemTbSr: String) {
        try {
            val db = this.writableDatabase
            db.execSQL("select * from MyCartTb where ItemTbSr=?", arrayOf(ItemTbSr))
        } catch (e: Exception) {
        }

    }


    /**
     * Returns true when at least one cart row has the given ItemTbSr. Unlike most methods here, it
     * has no try block, so a database error reaches the caller.
     */
    fun rawIsExits(ItemTbSr: String): Boolean {
        val checkQuery = "select * from MyCartTb where ItemTbSr=?"
        val cursor = writableDatabase.rawQuery(checkQuery, arrayOf(ItemTbSr))
        // check is true when the cursor is empty, so the branch below runs only when a match
        // exists. In both paths the cursor is closed before the method returns.
        val check = cursor.count <= 0
        if (!check) {
            cursor.close()
            return true
        }
        cursor.close()
        return false
    }


    /**
     * Changes only the quantity, unit price and total for an item already in the cart, and leaves
     * its other columns alone. If the item is missing, it inserts a row holding just these four
     * columns, with every other cart column NULL.
     */
    fun getUpdatetoMyCartTb(
        ItemTbSr: String,
        Quantity: String?,
        price: String?,
        totalprice: String,
    ) {
        val db = this.writableDatabase
        try {
            val cValues = ContentValues()
            cValues.put("ItemTbSr", ItemTbSr)
            cValues.put("Quantity", Quantity)
            cValues.put("price", price)
            cValues.put("totalprice", totalprice)
            val Query: String = "SELECT ItemTbSr FROM MyCartTb where ItemTbSr=?"
            val c: Cursor = db.rawQuery(Query, arrayOf(ItemTbSr))

            try {
                if (c.moveToFirst()) {
                    val args = arrayOf(ItemTbSr)
                    db.update("MyCartTb", cValues, "ItemTbSr=?", args)
                } else {
                    db.insert("MyCartTb", null, cValues)
                }
            } finally {
                c.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Changes only startdate and deliveryDate for a cart item. If the item is missing, the
     * inserted row holds only ItemTbSr and the two dates.
     */
    fun getUpdateStartDeliveryDate(
        ItemTbSr: String,
        startdate: String?,
        deliveryDate: String?,
    ) {
        val db = this.writableDatabase
        try {
            val cValues = ContentValues()
            cValues.put("ItemTbSr", ItemTbSr)
            cValues.put("startdate", startdate)
            cValues.put("deliveryDate", deliveryDate)
            val Query: String = "SELECT ItemTbSr FROM MyCartTb where ItemTbSr=?"
            val c: Cursor = db.rawQuery(Query, arrayOf(ItemTbSr))
            try {
                if (c.moveToFirst()) {
                    val args = arrayOf(ItemTbSr)
                    db.update("MyCartTb", cValues, "ItemTbSr=?", args)
                } else {
                    db.insert("MyCartTb", null, cValues)
                }
            } finally {
                c.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The cursor columns come in this fixed order: Type, Quantity, isSubscription, packQty,
     * demandQty, systemQty, packName, totalprice, unit, deliveryDate. Callers that read by index
     * depend on that order. The caller must close the cursor.
     */
    fun getQty(ItemTbSr: String): Cursor? {
        var c: Cursor? = null
        try {
            val db = this.writableDatabase
            c =
                db.rawQuery(
                    "SELECT Type,Quantity,isSubscription,packQty,demandQty,systemQty,packName,totalprice,unit,deliveryDate FROM MyCartTb where ItemTbSr=?",
                    arrayOf(ItemTbSr)
                )
        } catch (e: Exception) {
        }
        return c!!
    }

    /**
     * Returns a single row: the cart's summed totalprice, its row count and its summed Quantity.
     * SQLite converts the text values to numbers for sum(). On an empty cart the count is 0 and
     * both sums are NULL.
     */
    fun SumAmountTotalItemCart(): Cursor? {
        var c: Cursor? = null
        try {
            val db = this.writableDatabase
            c =
                db.rawQuery(
                    "select sum(totalprice),count(*),sum(Quantity) from MyCartTb",
                    null
                )
        } catch (e: Exception) {
        }
        return c!!
    }

    /**
     * Returns the cart total as text. For example, rows with totalprice "10" and "2.5" give
     * "12.5". An empty cart makes sum() return NULL, which becomes "0", and any error also leaves
     * "0".
     */
    fun SumAmountCart(): String? {
        var SumAmt: Cursor? = null

        var SumAmtStr = "0"
        try {
            val db = this.writableDatabase
            SumAmt = db.rawQuery("select sum(totalprice) from MyCartTb", null)
            if (SumAmt.moveToFirst()) {
                do {
                    SumAmtStr = if (SumAmt.getString(0) != null) SumAmt.getString(0) else "0"
                } while (SumAmt.moveToNext())
            }
        } catch (e: Exception) {
        } finally {
            SumAmt?.close()
        }
        return SumAmtStr
    }


    /**
     * Upserts one category, keyed on groupSr. An update rewrites the name, image and orderBy
     * values.
     */
    fun AddCategoryTb(groupSr: String, groupName: String?, imgUrl: String?, orderBy: String?) {
        val db = this.writableDatabase
        try {
            val cValues = ContentValues()
            cValues.put("groupSr", groupSr)
            cValues.put("groupName", groupName)
            cValues.put("imgUrl", imgUrl)
            cValues.put("orderBy", orderBy)
            val Query = "SELECT groupSr FROM CategoryTB where groupSr=?"
            val c = db.rawQuery(Query, arrayOf(groupSr))

            try {
                if (c.moveToFirst()) {
                    val args = arrayOf(groupSr)
                    db.update("CategoryTB", cValues, "groupSr=?", args)
                } else {
                    db.insert("CategoryTB", null, cValues)
                }
            } finally {
                c.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a cursor over a single row holding the category count, so 0 in column 0 means no
     * categories are cached. The caller must close it.
     */
    fun getCategoryDbIsNullOrNot(): Cursor? {
        var c: Cursor? = null
        try {
            val db = this.writableDatabase
            c = db.rawQuery("select count(*) from CategoryTB", null)
        } catch (e: Exception) {
        }

        return c!!
    }

    /**
     * Reading this property empties CategoryTB, the category list; the item table is cleared by
     * deleteProductItems.
     */
    val deleteCategoryProductItem: Unit
        get() {
            try {
                val db = this.writableDatabase
                db.execSQL("delete from CategoryTB")
            } catch (e: Exception) {
            }

        }

    /**
     * Reading this property empties CategoryItemsTB, the catalogue items.
     */
    val deleteProductItems: Unit
        get() {
            try {
                val db = this.writableDatabase
                db.execSQL("delete from CategoryItemsTB")
            } catch (e: Exception) {
            }

        }

    /**
     * Returns an open cursor over all categories, or null if the query throws. The caller must
     * close it.
     */
    fun getCategory(): Cursor? {
        var c: Cursor? = null
        try {
            val db = this.writableDatabase
            c = db.rawQuery("select * from CategoryTB", null)
            return c
        } catch (e: Exception) {
            return c
        }
    }

    /**
     * Deletes the category with this groupSr. Its items in CategoryItemsTB are left untouched.
     */
    fun getDeleteGroup(groupSr: String) {
        try {
            val db = this.writableDatabase
            db.execSQL("delete from CategoryTB where groupSr=?", arrayOf(groupSr))
        } catch (e: Exception) {
        }

    }

    /**
     * Deletes catalogue items by itemTbSr. Any cart row for the same item stays in MyCartTb.
     */
    fun getDeleteGroupItem(itemTbSr: String) {
        try {
            val db = this.writableDatabase
            db.execSQL("delete from CategoryItemsTB where itemTbSr=?", arrayOf(itemTbSr))
        } catch (e: Exception) {
        }

    }

    /**
     * Returns an open cursor over the catalogue items in one group, without cart data, or null if
     * the query throws.
     */
    fun getItemByCategory(groupsr: String): Cursor? {
        var c: Cursor? = null
        try {
            val db = this.writableDatabase
            c = db.rawQuery(
                "select * from CategoryItemsTB where groupTBSr=? ",
                arrayOf(groupsr)
            )
            return c
        } catch (e: Exception) {
            return c
        }
    }

    /**
     * The LEFT JOIN keeps every item in the group and fills the cart columns with NULL for items
     * not in the cart. Cart fields are aliased (cartPackOty, cartPrice and so on) so they do not
     * clash with the catalogue's own packQty and similar columns. SQLite matches itemTBSr to
     * itemTbSr because column names are case-insensitive.
     */
    fun getItemByCategoryJoin(groupsr: String): Cursor? {
        var c: Cursor? = null
        try {
            val db = this.writableDatabase
            c = db.rawQuery(
                "select a.groupImgUrl,a.groupTBSr,a.imgUrl,a.isSubscribe,a.itemCode,a.itemGroupName,a.itemName,a.itemTbSr,a.mrp,a.packName,a.packSize,a.productId,a.salePrice,a.sizeName,a.skuNo,a.strskuNo,a.unit,a.uom,a.userID,a.demandQty,a.systemQty,a.packQty,b.Quantity,b.Type,b.totalprice,b.startdate,b.deliveryDate,b.packQty as cartPackOty,b.demandQty as cartDemandQty,b.systemQty as cartSystemQty,b.packName as cartPackName,b.isSubscription as cartSubscription,b.price as cartPrice from CategoryItemsTB a left join MyCartTb b on a.itemTBSr=b.ItemTBSr where groupTBSr=? ",
                arrayOf(groupsr)
            )
        } catch (e: Exception) {
            // On failure this logs the error and returns null, so callers must handle a null
            // cursor.
            e.printStackTrace()
            AppLog.printLog("SqliteException", Unit)
        }
        return c
    }

    /**
     * The same join as getItemByCategoryJoin, but across every group. It omits the
     * cartSubscription and cartPrice columns, so cursor positions after cartPackName differ
     * between the two methods.
     */
    fun getAllItems(): Cursor? {
        var c: Cursor? = null
        try {
            val db = this.writableDatabase
            c = db.rawQuery(
                "select a.groupImgUrl,a.groupTBSr,a.imgUrl,a.isSubscribe,a.itemCode,a.itemGroupName,a.itemName,a.itemTbSr,a.mrp,a.packName,a.packSize,a.productId,a.salePrice,a.sizeName,a.skuNo,a.strskuNo,a.unit,a.uom,a.userID,a.demandQty,a.systemQty,a.packQty,b.Quantity,b.Type,b.totalprice,b.startdate,b.deliveryDate,b.packQty as cartPackOty,b.demandQty as cartDemandQty,b.systemQty as cartSystemQty,b.packName as cartPackName from CategoryItemsTB a left join MyCartTb b on a.itemTBSr=b.ItemTBSr",
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.printLog("SqliteException", Unit)
        }
        return c
    }

    /**
     * SQLiteOpenHelper calls this only when DATABASE_VERSION is higher than the version recorded
     * in the existing file.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (newVersion > oldVersion) {
            db.execSQL("create table DeliveryRouteOrderLastSync(srN INTEGER PRIMARY KEY AUTOINCREMENT, lstUpDate Text,orderDate Text,partySr Text,deliveryRoute Text,countOrder Text,orderAmt Text)")
        }
    }

    /**
     * DATABASE_NAME and DATABASE_VERSION are passed to the SQLiteOpenHelper constructor. Changing
     * the name opens a different file, and raising the version triggers onUpgrade for existing
     * installs.
     */
    companion object {
        private const val DATABASE_NAME = "Dispatch.db"
        private const val DATABASE_VERSION = 1
        private const val ACCOUNT_LIST_TABLE = "AccountListTable"
        private const val DELIVERY_ROUTE_ORDER_LASTSYNC = "DeliveryRouteOrderLastSync"
    }
}
