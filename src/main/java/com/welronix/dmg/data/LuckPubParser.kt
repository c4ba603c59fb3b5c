/*
 * Builds a LuckPubModel from the marryDetail object in the userMarryInfoQry resultData. Each
 * scalar field comes from a direct lookup on the raw JSON first and from a Gson-deserialized copy
 * second. The album comes only from Gson, and the user comes from UserSessionParser. A failed root
 * parse, or a missing or non-object marryDetail, returns null, and each stage is logged under TAG.
 */
package com.welronix.dmg.data

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.welronix.dmg.network.ApiJson

/**
 * 解析 userMarryInfoQry 响应中的 marryDetail。
 */
object LuckPubParser {

    private const val TAG = "[DMGLuckPub]"

    /**
     * Prefers the raw value from ApiJson.readAsString. Only when that is null does the Gson value
     * count, trimmed and dropped if empty. The raw value is not trimmed here; normalized() does
     * that at the end.
     */
    private fun readField(root: JsonObject, key: String, gsonFallback: String?): String? {
        ApiJson.readAsString(root, key)?.let { return it }
        return gsonFallback?.trim()?.takeIf { it.isNotEmpty() }
    }

    /** userMarryInfoQry → 响应根节点下 marryDetail */
    fun parseMarryDetail(resultData: JsonElement?): LuckPubModel? {
        Log.i(TAG, "userMarryInfoQry resultData=$resultData")
        val root = ApiJson.parseJsonObject(resultData) ?: run {
            Log.w(TAG, "userMarryInfoQry parse root failed raw=$resultData")
            return null
        }
        Log.i(TAG, "userMarryInfoQry root=$root")
        val marryDetailEl = root.get("marryDetail")?.takeIf { !it.isJsonNull } ?: run {
            Log.w(TAG, "userMarryInfoQry marryDetail missing keys=${root.keySet()}")
            return null
        }
        Log.i(TAG, "userMarryInfoQry marryDetail=$marryDetailEl")
        if (!marryDetailEl.isJsonObject) {
            Log.w(TAG, "userMarryInfoQry marryDetail is not object type=$marryDetailEl")
            return null
        }
        val o = marryDetailEl.asJsonObject
        Log.i(TAG, "userMarryInfoQry marryDetail keys=${o.keySet()}")
        Log.i(TAG, "userMarryInfoQry luckAngleHistory raw=${o.get("luckAngleHistory")}")

        // gsonModel is used only through ?., so the raw lookups still fill the scalar fields when
        // it is null.
        val gsonModel = ApiJson.fromJson(marryDetailEl, LuckPubModel::class.java)
        Log.i(TAG, "userMarryInfoQry gsonModel=$gsonModel")

        val parsed = LuckPubModel(
            luckAngleIncomeMoneyStart = readField(
                o,
                "luckAngleIncomeMoneyStart",
                gsonModel?.luckAngleIncomeMoneyStart,
            ),
            luckAngleIncomeMoneyEnd = readField(o, "luckAngleIncomeMoneyEnd", gsonModel?.luckAngleIncomeMoneyEnd),
            luckAngleHouseStatus = readField(o, "luckAngleHouseStatus", gsonModel?.luckAngleHouseStatus),
            luckAngleOrientation = readField(o, "luckAngleOrientation", gsonModel?.luckAngleOrientation),
            luckAngleStudy = readField(o, "luckAngleStudy", gsonModel?.luckAngleStudy),
            luckAngleBody = readField(o, "luckAngleBody", gsonModel?.luckAngleBody),
            luckAngleHistory = readField(o, "luckAngleHistory", gsonModel?.luckAngleHistory)
                ?: readField(o, "luckAngleMarrHistory", gsonModel?.luckAngleHistory),
            luckAngleSign = readField(o, "luckAngleSign", gsonModel?.luckAngleSign),
            luckAngleAlbum = gsonModel?.luckAngleAlbum,
            user = o.get("user")?.let { UserSessionParser.parseClient(it) },
        ).normalized()

        Log.i(TAG, "userMarryInfoQry parsed=$parsed")
        return parsed
    }
}
