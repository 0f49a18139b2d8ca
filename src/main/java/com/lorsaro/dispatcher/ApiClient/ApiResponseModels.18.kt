package com.lorsaro.dispatcher.ApiClient

import java.io.Serializable

class ApiResponseModels {
	/**
	 * Every nested type must stay Serializable, or serializing this response throws
	 * NotSerializableException.
	 */
	data class GetBillSaleListResponse(
		val errors: String,
		val hasErrors: Boolean,
		val response: Response
	): Serializable {
		data class Response(
			val totalRecords: String,
			val objLst: ArrayList<ObjSaleLst>
		): Serializable {

			/**
			 * Counts, amounts and dates are all raw strings, so parse them before doing arithmetic
			 * or sorting.
			 */
			data class ObjSaleLst(
				val billCount: String,
				val dispatchedDate: String,
				val dispatchedDateTime: String,
				val dispatchedTime: String,
				val partyAcErpName: String,
				val partyAcTBSr: String,
				val planNumber: String,
				val rowNumber: String,
				val sr: String,
				val totBillAmt: String,
				val vehicleNumber: String,
				val vehicleTBSr: String
			): Serializable{

			}
		}
	}
}
