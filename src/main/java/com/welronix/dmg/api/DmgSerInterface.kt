/*
 * Wraps each server action as a suspend function that builds a string-keyed request map and sends
 * it through one private helper to the shared HTTP client, returning the result payload as a
 * JsonElement or a parsed model. The login calls hand the raw payload to SessionManager before
 * parsing it into a UserSession, and the list calls take their filter values from DmgFilterParams,
 * mostly derived from the current session user. The publishing calls turn attached files into
 * maps, and for the luck profile they check the album, the profile and the basic fields before any
 * request is made. Failures come out as exceptions from the HTTP layer or from local ApiException
 * checks; only the text check turns them into a Boolean.
 */
package com.welronix.dmg.api

import android.util.Log
import com.google.gson.JsonElement
import com.welronix.dmg.data.DmgFilterParams
import com.welronix.dmg.data.DmgServerConfigManager
import com.welronix.dmg.data.LikeFansParser
import com.welronix.dmg.data.LuckParser
import com.welronix.dmg.data.LuckAngleItem
import com.welronix.dmg.data.LuckPubModel
import com.welronix.dmg.data.LuckPubParser
import com.welronix.dmg.data.OnlineParser
import com.welronix.dmg.data.SerFile
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.data.ThemeCircleParser
import com.welronix.dmg.data.ThemeDynamicFilters
import com.welronix.dmg.data.ThemeDynamicItem
import com.welronix.dmg.data.ThemeDynamicPage
import com.welronix.dmg.data.ThemeDynamicParser
import com.welronix.dmg.data.DravenoParser
import com.welronix.dmg.data.UserDetailParser
import com.welronix.dmg.data.UserSession
import com.welronix.dmg.data.UserSessionParser
import com.welronix.dmg.network.ApiException
import com.welronix.dmg.network.ApiJson
import com.welronix.dmg.network.DmgCommonHttp
import kotlin.coroutines.cancellation.CancellationException
import kotlin.random.Random

/** 服务端业务接口 */
object DmgSerInterface {
    private const val TAG = "[DMGSer]"
    /**
     * Default page size for getDraveNo; getDraveNoScoopOne overrides it with 1.
     */
    const val TREE_HOLE_PAGE_SIZE = 33
    /**
     * Separate log tags keep the luck publishing, like/fans and personal-dynamic traces filterable
     * apart from the general TAG output.
     */
    private const val LUCK_PUB_TAG = "[DMGLuckPub]"
    private const val LIKE_FANS_TAG = "[DMGLikeFans]"
    private const val PERSON_DYNAMIC_TAG = "[DMGPersonDynamic]"

    suspend fun sendPhoneCode(mobile: String) {
        // The result payload is discarded; only a thrown exception from commonHttp tells the
        // caller the send failed.
        commonHttp(DmgSerInterConst.PHONE_CODE, mapOf("mobile" to mobile))
    }

    suspend fun codeLogin(mobile: String, vertifyCode: String): UserSession {
        val data = commonHttp(
            DmgSerInterConst.CODE_LOGIN,
            mapOf(
                "mobile" to mobile,
                "vertifyCode" to vertifyCode
            )
        )
        // The raw payload is captured before parsing, so SessionManager receives it even if
        // parseOrThrow then throws on a malformed user object.
        SessionManager.captureLoginPayload(data)
        // The second argument is only a label passed to the parser alongside the payload; pwdLogin
        // and autoLogin pass their own.
        return UserSessionParser.parseOrThrow(data, "vertifyCodeConfirm")
    }

    suspend fun register(loginAccount: String, loginPassword: String, verifyCode: String) {
        // staticMode is always sent as "1"; callers cannot change it.
        commonHttp(
            DmgSerInterConst.REGISTER,
            mapOf(
                "loginAccount" to loginAccount,
                "loginPassword" to loginPassword,
                "verifyCode" to verifyCode,
                "staticMode" to "1"
            )
        )
    }

    suspend fun pwdLogin(loginAccount: String, loginPassword: String): UserSession {
        val data = commonHttp(
            DmgSerInterConst.PWD_LOGIN,
            mapOf(
                "loginAccount" to loginAccount,
                "loginPassword" to loginPassword
            )
        )
        SessionManager.captureLoginPayload(data)
        return UserSessionParser.parseOrThrow(data, "accountLogin")
    }

    /**
     * Returns the raw payload unparsed, so the caller must interpret the JsonElement itself.
     */
    suspend fun registerNimAccount(userId: String, userAvatar: String, userNickName: String): JsonElement? {
        return commonHttp(
            DmgSerInterConst.REGISTER_NIM,
            mapOf(
                "userId" to userId,
                "userAvatar" to userAvatar,
                "userNickName" to userNickName
            )
        )
    }

    suspend fun editPassword(loginAccount: String, loginPassword: String, verifyCode: String) {
        // Shares the request shape of register, plus a fixed "type" of "2" that callers cannot
        // change.
        commonHttp(
            DmgSerInterConst.MODIFY_PASSWORD,
            mapOf(
                "loginAccount" to loginAccount,
                "loginPassword" to loginPassword,
                "verifyCode" to verifyCode,
                "type" to "2"
            )
        )
    }

    suspend fun autoLogin(): UserSession {
        // Sends an empty body, so the server must identify the user from whatever session state
        // DmgCommonHttp attaches.
        val data = commonHttp(DmgSerInterConst.AUTO_LOGIN, emptyMap())
        SessionManager.captureLoginPayload(data)
        val user = UserSessionParser.parseOrThrow(data, "queryInfo")
        // Logs through formatForLog rather than the object itself, keeping the log line to what
        // UserSession chooses to expose.
        Log.i(TAG, "autoLogin user=${user.formatForLog()}")
        return user
    }

    suspend fun updateUserLocation(latitude: String, longitude: String, province: String, city: String) {
        commonHttp(
            DmgSerInterConst.UPDATE_LOCATION,
            mapOf(
                "userLatitude" to latitude,
                "userLongitude" to longitude,
                "userProvince" to province,
                "userCity" to city
            )
        )
    }

    suspend fun updateUser(data: Map<String, Any?>) {
        // Passes the caller's map through unchanged, so key names and value types are entirely the
        // caller's responsibility.
        commonHttp(DmgSerInterConst.UPDATE_USER, data)
    }

    /** 上传认证 attribution：userSex 为 "2" 时返回 1，其余返回 4 */
    fun uploadAttributionForSex(userSex: String): String = if (userSex == "2") "1" else "4"

    suspend fun videoRealAuth(videoAuthUrl: String) {
        commonHttp(
            DmgSerInterConst.VIDEO_REAL_AUTH,
            mapOf("videoAuthUrl" to videoAuthUrl)
        )
    }

    suspend fun checkBlackList(userId: String): JsonElement? {
        // Returns the raw payload unparsed; the caller decides what the JsonElement means.
        return commonHttp(DmgSerInterConst.CHECK_BLACK_LIST, mapOf("userId" to userId))
    }

    suspend fun createBlackList(userId: String) {
        commonHttp(DmgSerInterConst.CREATE_BLACK_LIST, mapOf("userId" to userId))
    }

    suspend fun informOnUser(userId: String, warnReason: String) {
        commonHttp(
            DmgSerInterConst.INFORM_USER,
            mapOf(
                "userId" to userId,
                "warnReason" to warnReason
            )
        )
    }

    suspend fun logoutUser(userId: String) {
        commonHttp(DmgSerInterConst.LOGOUT_USER, mapOf("userId" to userId))
    }

    suspend fun publishDynamic(content: String, circleId: String, files: List<SerFile>) {
        // The type is "1" when no entry has a non-blank URL, so it matches an empty file array.
        val dynamicType = if (files.all { it.url?.trim().isNullOrEmpty() }) "1" else "2"
        // Each file becomes a map only if its trimmed URL is non-empty; fileType falls back to "1"
        // when null or blank, and attribution is added only when non-blank. For example, a file
        // with url " a ", fileType "" and no attribution becomes {fileType=1, url=a}.
        val fileData = files.mapNotNull { file ->
            val url = file.url?.trim().orEmpty()
            if (url.isEmpty()) {
                null
            } else {
                buildMap<String, String> {
                    put("fileType", file.fileType?.takeIf { it.isNotBlank() } ?: "1")
                    put("url", url)
                    file.attribution?.takeIf { it.isNotBlank() }?.let { put("attribution", it) }
                }
            }
        }
        // dynamicFileData is sent as a list of maps, so its JSON encoding is left to
        // DmgCommonHttp.
        commonHttp(
            DmgSerInterConst.THEME_PUBLISH,
            mapOf(
                "dynamicContent" to content,
                "dynamicType" to dynamicType,
                "circleId" to circleId,
                "dynamicCategory" to "2",
                "dynamicFileData" to fileData
            )
        )
    }

    suspend fun publishDynamicComment(dynamicId: String, commentText: String) {
        commonHttp(
            DmgSerInterConst.THEME_COMMENT,
            mapOf(
                "dynamicId" to dynamicId,
                "commentText" to commentText
            )
        )
    }

    suspend fun likeDynamic(dynamicId: String, likeUserId: String) {
        // Dynamic likes and user likes share the LIKE_DT endpoint; this one pins likeType to "2"
        // and supplies the dynamic id.
        commonHttp(
            DmgSerInterConst.LIKE_DT,
            mapOf(
                "likeType" to "2",
                "likeUserId" to likeUserId,
                "dynamicId" to dynamicId
            )
        )
    }

    suspend fun likeUser(userId: String, likeType: String = "1") {
        // Same endpoint as likeDynamic, but dynamicId is sent as an empty string and likeType
        // defaults to "1".
        commonHttp(
            DmgSerInterConst.LIKE_DT,
            mapOf(
                "likeType" to likeType,
                "likeUserId" to userId,
                "dynamicId" to ""
            )
        )
    }

    suspend fun getLikeFansList(
        likeType: String,
        pageNumber: Int,
        pageSize: Int = 20
    ): List<UserSession> {
        // Page numbers and sizes are sent as strings, as in every other list call in this object.
        val data = commonHttp(
            DmgSerInterConst.USER_LIKE_DETAIL,
            mapOf(
                "likeType" to likeType,
                "pageNumber" to pageNumber.toString(),
                "pageSize" to pageSize.toString()
            )
        )
        val list = LikeFansParser.parseList(data)
        Log.i(
            LIKE_FANS_TAG,
            "getLikeFansList likeType=$likeType page=$pageNumber size=${list.size}"
        )
        return list
    }

    /**
     * Returns true only when the server rejects the text with an ApiException; success and any
     * other exception but cancellation return false, so a network failure lets the content
     * through.
     */
    suspend fun checkBaiduTextForbidden(content: String): Boolean {
        return try {
            // The response body is ignored; reaching the next line without an exception is what
            // counts as a pass.
            commonHttp(
                DmgSerInterConst.CHECK_IM_TXT,
                mapOf("dynamicContent" to content)
            )
            Log.i("[DMGChatTextCheck]", "checkBaiduTextForbidden pass contentLen=${content.length}")
            false
        } catch (e: ApiException) {
            Log.w(
                "[DMGChatTextCheck]",
                "checkBaiduTextForbidden hit code=${e.resultCode} msg=${e.message}"
            )
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("[DMGChatTextCheck]", "checkBaiduTextForbidden error msg=${e.message}")
            false
        }
    }

    suspend fun sendImMessageSuccess(receiveUserId: String): JsonElement? {
        return commonHttp(DmgSerInterConst.SEND_IM_MESSAGE, mapOf("receiveUserId" to receiveUserId))
    }

    suspend fun fetchServerConfig(): Map<String, Any?>? {
        // The config key is fixed; the whole configuration comes back from one request under that
        // key.
        val data = commonHttp(
            DmgSerInterConst.SER_CONFIG,
            mapOf("configKey" to "iosConfig")
        )
        Log.d("[DMGAd]", "fetchServerConfig resultDataRaw=$data")
        // parseMap yields null when the payload cannot be read as an object, and the function then
        // returns null without touching DmgServerConfigManager.
        val map = ApiJson.parseMap(data)
        if (map != null) {
            val allKeys = map.keys.sorted()
            Log.d("[DMGAd]", "fetchServerConfig allKeys=$allKeys")
            // The three ad-related values are read only for the debug log below; applyFromMap
            // receives the full map regardless.
            val chatAdTimesNew = map["chatAdTimesNew"]
            val freeChatNumbers = map["freeChatNumbers"]
            val chatAdTipNew = map["chatAdTipNew"]
            Log.d(
                "[DMGAd]",
                "fetchServerConfig chatAdRaw chatAdTimesNew=$chatAdTimesNew freeChatNumbers=$freeChatNumbers chatAdTipNew=$chatAdTipNew"
            )
            DmgServerConfigManager.applyFromMap(map)
            Log.i(TAG, "fetchServerConfig systemConfig ok keys=${map.keys}")
        } else {
            Log.w("[DMGAd]", "fetchServerConfig parseMap null resultDataRaw=$data")
            Log.w(TAG, "fetchServerConfig systemConfig empty response")
        }
        return map
    }

    suspend fun getLuckPubInfo(): LuckPubModel {
        Log.i(LUCK_PUB_TAG, "userMarryInfoQry request")
        val data = commonHttp(DmgSerInterConst.LUCK_PUB_INFO, emptyMap())
        // A payload that fails to parse becomes a default LuckPubModel instead of null, unlike
        // getLuckDetailById, which returns the parser's null to the caller.
        return LuckPubParser.parseMarryDetail(data)
            ?: LuckPubModel().also {
                Log.w(LUCK_PUB_TAG, "userMarryInfoQry parse failed, use empty model")
            }
    }

    suspend fun getLuckDetailById(userId: String): LuckPubModel? {
        Log.i(LUCK_PUB_TAG, "userMarryInfoQryById userId=$userId")
        val data = commonHttp(
            DmgSerInterConst.LUCK_DETAIL,
            mapOf("userId" to userId)
        )
        return LuckPubParser.parseMarryDetail(data)
    }

    suspend fun publishDraveNo(text: String, pics: List<SerFile>) {
        // Uses the same file rules as publishDynamic: entries with blank URLs are dropped,
        // fileType defaults to "1", and attribution is kept only when non-blank.
        val pic = pics.mapNotNull { file ->
            val url = file.url?.trim().orEmpty()
            if (url.isEmpty()) null else buildMap<String, String> {
                put("fileType", file.fileType?.takeIf { it.isNotBlank() } ?: "1")
                put("url", url)
                file.attribution?.takeIf { it.isNotBlank() }?.let { put("attribution", it) }
            }
        }
        // The tree hole has no type field, and an empty pic list is sent as-is.
        commonHttp(
            DmgSerInterConst.PUBLISH_TREE_HOLE,
            mapOf(
                "draveNoText" to text,
                "draveNoPic" to pic
            )
        )
        Log.i(TAG, "publishDraveNo textLen=${text.length} pics=${pic.size}")
    }

    /**
     * body 字段：luckAngleIncomeMoneyStart/luckAngleIncomeMoneyEnd/luckAngleHouseStatus/
     * luckAngleOrientation/luckAngleStudy/luckAngleBody/luckAngleHistory/luckAngleSign/luckAngleAlbum/
     * luckAngleNickName/luckAngleSex/luckAngleIsAuth/luckAngleAvatar
     */
    private fun buildLuckPublishBody(
        model: LuckPubModel,
        album: List<SerFile>,
        user: UserSession?
    ): Map<String, Any?> {
        // The album goes through the same file mapping as the other publish calls; only entries
        // with a non-empty trimmed URL count toward the check below.
        val luckAngleAlbum = album.mapNotNull { file ->
            val url = file.url?.trim().orEmpty()
            if (url.isEmpty()) null else buildMap<String, String> {
                put("fileType", file.fileType?.takeIf { it.isNotBlank() } ?: "1")
                put("url", url)
                file.attribution?.takeIf { it.isNotBlank() }?.let { put("attribution", it) }
            }
        }
        // The checks run in a fixed order (album, nickname and avatar, sex, then each basic
        // field), and the first failure throws ApiException(-1), so the user sees one message at a
        // time.
        if (luckAngleAlbum.isEmpty()) {
            throw ApiException(-1, "请选择照片")
        }
        // A null user gives empty strings here, so the nickname and avatar check already throws
        // for it.
        val nick = user?.userNickName?.trim().orEmpty()
        val sex = user?.userSex?.trim().orEmpty()
        val avatar = user?.userAvatar?.trim().orEmpty()
        if (nick.isEmpty() || avatar.isEmpty()) {
            Log.w(LUCK_PUB_TAG, "profile incomplete nick=$nick sex=$sex avatar=$avatar")
            throw ApiException(-1, "请先完善个人资料")
        }
        // Only "1" or "2" pass; a blank or any other sex value throws the same message as an
        // incomplete profile.
        if (sex != "1" && sex != "2") {
            Log.w(LUCK_PUB_TAG, "invalid luckAngleSex=$sex")
            throw ApiException(-1, "请先完善个人资料")
        }
        // This check cannot fail once the nickname check has passed, but it lets the compiler
        // treat user as non-null for normalizedIsAuth below.
        if (user == null) {
            throw ApiException(-1, "请先完善个人资料")
        }
        // Each basic field is trimmed and checked by requireBasicField in the order listed, so the
        // first empty one throws before the map is finished.
        return mapOf(
            "luckAngleIncomeMoneyStart" to requireBasicField(model.luckAngleIncomeMoneyStart),
            "luckAngleIncomeMoneyEnd" to requireBasicField(model.luckAngleIncomeMoneyEnd),
            "luckAngleHouseStatus" to requireBasicField(model.luckAngleHouseStatus),
            "luckAngleOrientation" to requireBasicField(model.luckAngleOrientation),
            "luckAngleStudy" to requireBasicField(model.luckAngleStudy),
            "luckAngleBody" to requireBasicField(model.luckAngleBody),
            "luckAngleHistory" to requireBasicField(model.luckAngleHistory),
            "luckAngleSign" to requireBasicField(model.luckAngleSign),
            "luckAngleAlbum" to luckAngleAlbum,
            "luckAngleNickName" to nick,
            "luckAngleSex" to sex,
            "luckAngleIsAuth" to user.normalizedIsAuth(),
            "luckAngleAvatar" to avatar
        )
    }

    suspend fun publishPersonLuck(model: LuckPubModel, album: List<SerFile>, user: UserSession?) {
        // An explicit user wins; otherwise the current session user is used, and a null from both
        // ends in the profile-incomplete exception.
        val body = buildLuckPublishBody(model, album, user ?: SessionManager.currentUser)
        Log.i(LUCK_PUB_TAG, "publishPersonLuck body=$body")
        commonHttp(DmgSerInterConst.LUCK_PUBLISH, body)
    }

    /**
     * Returns the trimmed value, so padded input is sent without its surrounding whitespace.
     */
    private fun requireBasicField(value: String?): String {
        val text = value?.trim().orEmpty()
        if (text.isEmpty()) {
            throw ApiException(-1, "请完善基础资料")
        }
        return text
    }

    suspend fun getLuckList(
        pageNumber: Int,
        pageSize: Int = 20,
        user: UserSession? = SessionManager.currentUser
    ): List<LuckAngleItem> {
        // The sex filter is computed from the given user, which defaults to the current session
        // user when the caller passes none.
        val data = commonHttp(
            DmgSerInterConst.LUCK_LIST,
            mapOf(
                "luckAngleSex" to DmgFilterParams.luckAngleSex(user),
                "pageNumber" to pageNumber.toString(),
                "pageSize" to pageSize.toString()
            )
        )
        return LuckParser.parseList(data)
    }

    /**
     * Random.nextInt(1, 61) picks a page from 1 to 60 inclusive, and with a page size of 1 that is
     * one item; null is returned when that page is empty.
     */
    suspend fun getDraveNoScoopOne(user: UserSession? = SessionManager.currentUser) =
        getDraveNo(pageNumber = Random.nextInt(1, 61), pageSize = 1, user = user).firstOrNull()

    /**
     * The city filter takes no user argument, unlike the sex filter, so it does not follow the
     * user parameter.
     */
    suspend fun getDraveNo(
        pageNumber: Int,
        pageSize: Int = TREE_HOLE_PAGE_SIZE,
        user: UserSession? = SessionManager.currentUser
    ) = DravenoParser.parseList(
        commonHttp(
            DmgSerInterConst.GET_TREE_HOLE,
            mapOf(
                "userSex" to DmgFilterParams.userSexForDraveNo(user),
                "userCity" to DmgFilterParams.userCityForDraveNo(),
                "pageNumber" to pageNumber.toString(),
                "pageSize" to pageSize.toString()
            )
        )
    )

    /**
     * The age range is fixed at 0 to 100, and the sort and auth filters come from DmgFilterParams
     * without the user.
     */
    suspend fun getOnlineList(
        pageNumber: Int,
        pageSize: Int = 20,
        user: UserSession? = SessionManager.currentUser
    ) = OnlineParser.parseList(
        commonHttp(
            DmgSerInterConst.ONLINE_LIST,
            mapOf(
                "userCity" to DmgFilterParams.userCityForOnline(user),
                "userProvince" to DmgFilterParams.userProvinceForOnline(user),
                "userSex" to DmgFilterParams.userSexForOnline(user),
                "userMinAge" to "0",
                "userMaxAge" to "100",
                "sortType" to DmgFilterParams.sortTypeForOnline(),
                "userIsAuth" to DmgFilterParams.userIsAuthForOnline(),
                "pageNumber" to pageNumber.toString(),
                "pageSize" to pageSize.toString()
            )
        )
    )

    suspend fun getUserDetail(userId: String): UserSession? {
        val data = commonHttp(
            DmgSerInterConst.USER_DETAIL,
            mapOf("userId" to userId)
        )
        // Returns whatever the parser yields, which may be null for an unreadable payload.
        return UserDetailParser.parseUserInfo(data)
    }

    suspend fun getNewDynamicList(
        pageNumber: Int,
        pageSize: Int = 20,
        user: UserSession? = SessionManager.currentUser,
        circleId: String? = null,
        circleName: String? = null
    ): ThemeDynamicPage {
        // Age bounds are sent as empty strings here, not the 0 to 100 range used by getOnlineList.
        val data = commonHttp(
            DmgSerInterConst.THEME_DYNAMIC,
            mapOf(
                "userCity" to DmgFilterParams.userCityForTopic(user),
                "userProvince" to DmgFilterParams.userProvinceForTopic(user),
                "userSex" to DmgFilterParams.userSexForTopic(user),
                "userMinAge" to "",
                "userMaxAge" to "",
                "pageNumber" to pageNumber.toString(),
                "pageSize" to pageSize.toString()
            )
        )
        val raw = ThemeDynamicParser.parseList(data)
        // Circle filtering happens on the client after the page is fetched, so a page can come
        // back with fewer items than pageSize or even none.
        val filtered = ThemeDynamicFilters.filterByCircle(raw, circleId, circleName)
        // The unfiltered count is kept next to the filtered items, so the page still reports how
        // many rows the server returned.
        return ThemeDynamicPage(filtered, raw.size)
    }

    suspend fun getThemeCircleList(
        pageNumber: Int,
        pageSize: Int = 20
    ) = ThemeCircleParser.parseList(
        commonHttp(
            DmgSerInterConst.THEME_CIRCLE,
            mapOf(
                "circleType" to "",
                "pageNumber" to pageNumber.toString(),
                "pageSize" to pageSize.toString()
            )
        )
    )

    /** 按 userId 拉取指定用户动态，并分段打印原始响应。 */
    suspend fun getPersonDynamicList(
        userId: String,
        pageNumber: Int,
        pageSize: Int = 20
    ): List<ThemeDynamicItem> {
        val body = mapOf(
            "userId" to userId,
            "pageNumber" to pageNumber.toString(),
            "pageSize" to pageSize.toString()
        )
        Log.i(
            PERSON_DYNAMIC_TAG,
            "getPersonDynamicList req userId=$userId page=$pageNumber pageSize=$pageSize data=$body"
        )
        // Calls DmgCommonHttp directly, not commonHttp, because the raw response text is needed
        // for logging; this path skips commonHttp's debug log of the request.
        val (rawBody, resultData) = DmgCommonHttp.postSerWithRaw(
            DmgSerInterConst.PERSON_DT_LIST.service,
            DmgSerInterConst.PERSON_DT_LIST.action,
            body
        )
        logPersonDynamicRaw("getPersonDynamicList httpRaw", rawBody)
        logPersonDynamicRaw("getPersonDynamicList resultData", resultData?.toString() ?: "null")
        // The tag is passed to the parser so its own log lines appear under the same filter as
        // this function's.
        val rows = ThemeDynamicParser.parsePersonList(resultData, PERSON_DYNAMIC_TAG)
        Log.i(PERSON_DYNAMIC_TAG, "getPersonDynamicList parsed size=${rows.size}")
        // Only the first row is logged in detail, and only when the list is non-empty.
        rows.firstOrNull()?.let { first ->
            Log.d(
                PERSON_DYNAMIC_TAG,
                "getPersonDynamicList first dynamicId=${first.dynamicId} nick=${first.userNickName} contentLen=${first.dynamicContent?.length ?: 0}"
            )
        }
        return rows
    }

    private fun logPersonDynamicRaw(label: String, raw: String) {
        // Long strings are split into 3000-character parts to keep each log entry a bounded size.
        val partSize = 3000
        if (raw.length <= partSize) {
            Log.i(PERSON_DYNAMIC_TAG, "$label=$raw")
            return
        }
        // Ceiling division: a 7000-character string gives (7000 + 2999) / 3000 = 3 parts of 3000,
        // 3000 and 1000 characters, logged as 1/3 to 3/3.
        val totalParts = (raw.length + partSize - 1) / partSize
        raw.chunked(partSize).forEachIndexed { index, part ->
            Log.i(PERSON_DYNAMIC_TAG, "$label part ${index + 1}/$totalParts=$part")
        }
    }

    /**
     * Every call in this object except getPersonDynamicList goes through here; the masked copy is
     * used only for the log, and the original map, password included, is what gets posted.
     */
    private suspend fun commonHttp(
        serAct: DmgSerInterConst.SerAct,
        data: Map<String, Any?>
    ): JsonElement? {
        // 密码不写入日志
        val logData = data.mapValues { if (it.key == "loginPassword") "***" else it.value }
        Log.d(
            TAG,
            "commonHttp service=${serAct.service} action=${serAct.action} data=$logData"
        )
        // Errors from postSer are not caught here, so they propagate to each public caller.
        return DmgCommonHttp.postSer(serAct.service, serAct.action, data)
    }
}
