/* The profile edit screen's working copy of the user's editable fields (PersonEditActivity.profile). */
package app.listeners

class ProfileFields {
    var nick: String? = null
    var sign: String? = null
    var age: String? = null
    var height: String? = null
    var weight: String? = null
    var city: String? = null
    var province: String? = null
    var job: String? = null
    var mobile: String? = null
    var qq: String? = null
    var wechat: String? = null
    var avatar: String? = null
    var sex: String? = null
}
