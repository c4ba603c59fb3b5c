/*
 * Lists the service and action string pairs that name each server endpoint. They cover sign-up,
 * login, profile, tree-hole, tea, theme-circle, like, report, blacklist, location, password,
 * account-deletion, IM and video real-name calls. Each constant is an immutable SerAct, created
 * once when the object is first accessed. Two constants built from the same strings compare equal.
 */
package com.welronix.dmg.api

object DmgSerInterConst {
    /**
     * The action strings, including the vertify spelling, must match the server exactly, so they
     * can't be corrected here alone.
     */
    val PHONE_CODE = SerAct("message", "vertifyCodeSend")               // 发送验证码
    val REGISTER = SerAct("user", "accountRegister")                    // 注册
    val PWD_LOGIN = SerAct("user", "accountLogin")                      // 登录
    /**
     * Confirming the code belongs to the message service, like sending it, even though it ends in
     * a login.
     */
    val CODE_LOGIN = SerAct("message", "vertifyCodeConfirm")            // 验证码后登录
    val AUTO_LOGIN = SerAct("user", "queryInfo")                        // 查询用户信息
    val USER_DETAIL = SerAct("user", "userInfoDetail")                // 查询用户详细信息
    val UPDATE_USER = SerAct("user", "updateInfo")                      // 更新用户信息
    val GET_TREE_HOLE = SerAct("user", "getDraveNo")                   // 获取树洞
    val LUCK_LIST = SerAct("user", "userMarryAll")                      // 查询请喝茶
    val LUCK_DETAIL = SerAct("user", "userMarryInfoQryById")            // 请喝茶用户信息 查询id
    val LUCK_PUB_INFO = SerAct("user", "userMarryInfoQry")            // 查询登录用户发布的茶
    val LUCK_PUBLISH = SerAct("user", "userMarryCreate")              // 发布创建消息
    /**
     * The cityUser2 name is sent exactly as written.
     */
    val ONLINE_LIST = SerAct("user", "cityUser2")                       // 在线列表
    val LIKE_DT = SerAct("user", "userLike")                            // 点赞动态
    val THEME_CIRCLE = SerAct("user", "circleQuery")                    // 主题圈查询
    val THEME_DYNAMIC = SerAct("user", "userDynamicQry")   // 查询主题动态
    val THEME_PUBLISH = SerAct("user", "userDynamicCreate") // 发表主题动态
    val THEME_COMMENT = SerAct("user", "userDynamicComment") // 主题动态评论
    val PUBLISH_TREE_HOLE = SerAct("user", "publishDraveNo") // 发表或者编辑用户的树洞
    val INFORM_USER = SerAct("user", "userWarn")              // 举报用户
    val CREATE_BLACK_LIST = SerAct("user", "blackUserCreate") // 建立黑名单
    val SER_CONFIG = SerAct("system", "systemConfig")         // 部分配置
    val UPDATE_LOCATION = SerAct("user", "updateLocation")  // 更新用户经纬度信息
    val PERSON_DT_LIST = SerAct("user", "userDynamicDetail")   // 查询个人动态列表
    val USER_LIKE_DETAIL = SerAct("user", "userLikeDetail")     // 查询点赞用户列表
    val MODIFY_PASSWORD = SerAct("user", "passwordModify")      // 修改密码
    val LOGOUT_USER = SerAct("user", "userDelete")      // 注销用户账号
    val REGISTER_NIM = SerAct("user", "yxRegisterUser")      // 注册 IM 用户
    val SEND_IM_MESSAGE = SerAct("user", "sendIMMessage")      // 发布im 消息
    val CHECK_IM_TXT = SerAct("user", "baiduTextVertify")      // 检查im文本
    val CHECK_BLACK_LIST = SerAct("user", "blackUserExist")      // 检查黑名单用户
    val VIDEO_REAL_AUTH = SerAct("user", "videoRealAuth")      // 视频实名认证


    /**
     * As a data class, SerAct gets value-based equals, hashCode and toString from its two strings,
     * so it can be compared directly or used as a map key.
     */
    data class SerAct(val service: String, val action: String)
}
