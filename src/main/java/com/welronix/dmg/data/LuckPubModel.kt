/*
 * Holds a user's luck-angle profile as Gson reads it: eight scalar string fields, an album list
 * and a user. normalized() trims the scalars and turns blank ones into null.
 * missingBasicFieldNames() checks the same eight fields, and hasCompleteBasicFields() is true only
 * when that list is empty.
 */
package com.welronix.dmg.data

import com.google.gson.annotations.SerializedName

data class LuckPubModel(
    @SerializedName("luckAngleIncomeMoneyStart") var luckAngleIncomeMoneyStart: String? = null,
    @SerializedName("luckAngleIncomeMoneyEnd") var luckAngleIncomeMoneyEnd: String? = null,
    @SerializedName("luckAngleHouseStatus") var luckAngleHouseStatus: String? = null,
    @SerializedName("luckAngleOrientation") var luckAngleOrientation: String? = null,
    @SerializedName("luckAngleStudy") var luckAngleStudy: String? = null,
    @SerializedName("luckAngleBody") var luckAngleBody: String? = null,
    @SerializedName("luckAngleHistory") var luckAngleHistory: String? = null,
    @SerializedName("luckAngleSign") var luckAngleSign: String? = null,
    @SerializedName("luckAngleAlbum") var luckAngleAlbum: List<SerFile>? = null,
    @SerializedName("user") var user: UserSession? = null,
) {
    /**
     * Trims the receiver and maps null, empty or whitespace-only input to null, so "  8000 "
     * becomes "8000" and "   " becomes null.
     */
    private fun String?.normalizeScalar(): String? =
        this?.trim()?.takeIf { it.isNotEmpty() }

    /** 所有基础字段（含 luckAngleHistory）均非空白时为 true */
    fun hasCompleteBasicFields(): Boolean = missingBasicFieldNames().isEmpty()

    /** 返回为空或空白的基础字段名 */
    fun missingBasicFieldNames(): List<String> = buildList {
        // Names come back in declaration order: with only luckAngleBody null and luckAngleSign set
        // to " ", the result is [luckAngleBody, luckAngleSign]. Blank counts as missing, so the
        // result is the same before and after normalized().
        if (luckAngleIncomeMoneyStart.isNullOrBlank()) add("luckAngleIncomeMoneyStart")
        if (luckAngleIncomeMoneyEnd.isNullOrBlank()) add("luckAngleIncomeMoneyEnd")
        if (luckAngleHouseStatus.isNullOrBlank()) add("luckAngleHouseStatus")
        if (luckAngleOrientation.isNullOrBlank()) add("luckAngleOrientation")
        if (luckAngleStudy.isNullOrBlank()) add("luckAngleStudy")
        if (luckAngleBody.isNullOrBlank()) add("luckAngleBody")
        if (luckAngleHistory.isNullOrBlank()) add("luckAngleHistory")
        if (luckAngleSign.isNullOrBlank()) add("luckAngleSign")
    }

    /**
     * Returns a new copy, and luckAngleAlbum and user are carried over unchanged.
     */
    fun normalized(): LuckPubModel = copy(
        luckAngleIncomeMoneyStart = luckAngleIncomeMoneyStart.normalizeScalar(),
        luckAngleIncomeMoneyEnd = luckAngleIncomeMoneyEnd.normalizeScalar(),
        luckAngleHouseStatus = luckAngleHouseStatus.normalizeScalar(),
        luckAngleOrientation = luckAngleOrientation.normalizeScalar(),
        luckAngleStudy = luckAngleStudy.normalizeScalar(),
        luckAngleBody = luckAngleBody.normalizeScalar(),
        luckAngleHistory = luckAngleHistory.normalizeScalar(),
        luckAngleSign = luckAngleSign.normalizeScalar(),
    )
}
