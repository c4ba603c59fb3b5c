// Stand-in for the UIKit's input action item (an action name and its icon).
package com.netease.yunxin.kit.common.ui.action

class ActionItem(val action: String, val iconResId: Int)
