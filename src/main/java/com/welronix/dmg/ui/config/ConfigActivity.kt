/*
 * Builds a settings screen in code. A weighted scroll area holds four groups of switches (draveno,
 * luck, online, topic) and a service menu, and a logout button is fixed below the scroll area.
 * Every switch starts from DmgConfigManager.config. Unpaired switches hand only a setter to
 * CallbackDispatcher, while the sex-paired switches and the one-draveno switch get listeners that
 * also hold this activity and their row. applySwitchSetting refuses to turn a switch off while the
 * value read by its getter is already off, and confirmOneDraveno saves a turn-off at once but
 * routes a turn-on through an alert.
 */
package com.welronix.dmg.ui.config

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import base.BaseActivity
import app.channel.CallbackDispatcher
import com.welronix.dmg.R
import com.welronix.dmg.data.DmgConfig
import com.welronix.dmg.data.DmgConfigManager
import com.welronix.dmg.data.DmgPrefs
import com.netease.yunxin.kit.chatkit.ui.view.ai.a_2
import app.common.AppUtils
import components.RowPosition
import app.dialog.ButtonSpec
import app.dialog.showAlert
import app.ui.handlers.ActivityActionCallback
import kotlin.jvm.internal.Ref
import ui.config.listeners.ConfigActivityAction
import ui.config.listeners.ConfigGetterFunction
import ui.config.listeners.ConfigRefreshAction
import ui.config.listeners.ConfigSetterFunction
import ui.config.listeners.EnableOneDravenoAction
import ui.config.listeners.RowToggleListener
import ui.config.listeners.SexToggleCallback
import ui.config.listeners.SwitchToggleListener

class ConfigActivity : BaseActivity() {
  override fun getTitleText(): String =
    getString(R.string.config_title)

  override fun onSetupContent(savedInstanceState: Bundle?) {
    val prefs = DmgPrefs(this)
    val root = LinearLayout(this).apply {
      orientation = LinearLayout.VERTICAL
      layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT
      )
    }
    // Height 0 with weight 1 makes the scroll area take whatever height is left after the logout
    // button. The button, added to root at the end, therefore stays visible below the scrolled
    // content.
    val scrollView = ScrollView(this).apply {
      layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        0,
        1f
      )
    }
    val container = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
    scrollView.addView(container)
    root.addView(scrollView)
    contentContainer().addView(root)

    // Headers go into the scrolling container, so each section header must be added before its
    // group to appear above it.
    fun addSectionHeader(title: String) {
      container.addView(AppUtils.createSectionHeader(this, title))
    }

    val draveNoGroup = AppUtils.createRowContainer(this)
    // The row reference starts empty because the callback, built in the same call, needs a handle
    // to a row that only exists once createSwitchRow returns. element is filled right after.
    val sameSexSwitchRow = Ref.ObjectRef<FrameLayout>()
    // Each sex callback pairs this row's setter with the getter of the opposite row in the same
    // group. The same-sex row reads the different-sex value, and the different-sex row reads the
    // same-sex value. The same pairing repeats for luck, online and topic.
    sameSexSwitchRow.element = AppUtils.createSwitchRow(
      this,
      getString(R.string.config_same_sex_tree),
      RowPosition.TOP,
      DmgConfigManager.config.isSameSexDraveno,
      true,
      SexToggleCallback(ConfigGetterFunction.diffrentSexDravenoGetter, sameSexSwitchRow, this, ConfigSetterFunction.sameSexDravenoSetter)
    )
    draveNoGroup.addView(sameSexSwitchRow.element)
    val diffSexSwitchRow = Ref.ObjectRef<FrameLayout>()
    diffSexSwitchRow.element = AppUtils.createSwitchRow(
      this,
      getString(R.string.config_diff_sex_tree),
      RowPosition.MIDDLE,
      DmgConfigManager.config.isDiffrentSexDraveno,
      true,
      SexToggleCallback(ConfigGetterFunction.sameSexDravenoGetter, diffSexSwitchRow, this, ConfigSetterFunction.diffrentSexDravenoSetter)
    )
    draveNoGroup.addView(diffSexSwitchRow.element)
    val oneDravenoRowRef = Ref.ObjectRef<FrameLayout>()
    // Unlike its neighbours, this row is given no setter. Its callback holds action code 1, the
    // activity and the row reference.
    oneDravenoRowRef.element = AppUtils.createSwitchRow(
      this,
      getString(R.string.config_one_draveno),
      RowPosition.MIDDLE,
      DmgConfigManager.config.isOneDraveno,
      true,
      ActivityActionCallback(1, this, oneDravenoRowRef)
    )
    draveNoGroup.addView(oneDravenoRowRef.element)
    // Same-city rows close each group. They sit at RowPosition.BOTTOM, pass false where the rows
    // above pass true, and hand only a setter to CallbackDispatcher, with no paired getter.
    draveNoGroup.addView(
      AppUtils.createSwitchRow(
        this,
        getString(R.string.config_same_city_tree),
        RowPosition.BOTTOM,
        DmgConfigManager.config.isSameCityDraveno,
        false,
        CallbackDispatcher(ConfigSetterFunction.sameCityDravenoSetter)
      )
    )
    addSectionHeader(getString(R.string.config_section_draveno))
    container.addView(draveNoGroup)

    val luckGroup = AppUtils.createRowContainer(this)
    val sameSexLuckSwitchRow = Ref.ObjectRef<FrameLayout>()
    sameSexLuckSwitchRow.element = AppUtils.createSwitchRow(
      this,
      getString(R.string.config_same_sex_luck),
      RowPosition.TOP,
      DmgConfigManager.config.isSameSexLuckAngle,
      true,
      SexToggleCallback(ConfigGetterFunction.diffrentSexLuckAngleGetter, sameSexLuckSwitchRow, this, ConfigSetterFunction.sameSexLuckAngleSetter)
    )
    luckGroup.addView(sameSexLuckSwitchRow.element)
    val diffSexLuckSwitchRow = Ref.ObjectRef<FrameLayout>()
    diffSexLuckSwitchRow.element = AppUtils.createSwitchRow(
      this,
      getString(R.string.config_diff_sex_luck),
      RowPosition.MIDDLE,
      DmgConfigManager.config.isDiffrentSexLuckAngle,
      true,
      SexToggleCallback(ConfigGetterFunction.sameSexLuckAngleGetter, diffSexLuckSwitchRow, this, ConfigSetterFunction.diffrentSexLuckAngleSetter)
    )
    luckGroup.addView(diffSexLuckSwitchRow.element)
    luckGroup.addView(
      AppUtils.createSwitchRow(
        this,
        getString(R.string.config_same_city_luck),
        RowPosition.BOTTOM,
        DmgConfigManager.config.isSameCityLuckAngle,
        false,
        CallbackDispatcher(ConfigSetterFunction.sameCityLuckAngleSetter)
      )
    )
    addSectionHeader(getString(R.string.config_section_luck))
    container.addView(luckGroup)

    val onlineGroup = AppUtils.createRowContainer(this)
    val sameSexOnlineSwitchRow = Ref.ObjectRef<FrameLayout>()
    sameSexOnlineSwitchRow.element = AppUtils.createSwitchRow(
      this,
      getString(R.string.config_same_sex_online),
      RowPosition.TOP,
      DmgConfigManager.config.isSameSexOnline,
      true,
      SexToggleCallback(ConfigGetterFunction.diffrentSexOnlineGetter, sameSexOnlineSwitchRow, this, ConfigSetterFunction.sameSexOnlineSetter)
    )
    onlineGroup.addView(sameSexOnlineSwitchRow.element)
    val diffSexOnlineSwitchRow = Ref.ObjectRef<FrameLayout>()
    diffSexOnlineSwitchRow.element = AppUtils.createSwitchRow(
      this,
      getString(R.string.config_diff_sex_online),
      RowPosition.MIDDLE,
      DmgConfigManager.config.isDiffrentSexOnline,
      true,
      SexToggleCallback(ConfigGetterFunction.sameSexOnlineGetter, diffSexOnlineSwitchRow, this, ConfigSetterFunction.diffrentSexOnlineSetter)
    )
    onlineGroup.addView(diffSexOnlineSwitchRow.element)
    // The active, distance and user-auth rows are independent switches in the middle of the online
    // group, each with its own setter and no pairing.
    onlineGroup.addView(
      AppUtils.createSwitchRow(
        this,
        getString(R.string.config_active_online),
        RowPosition.MIDDLE,
        DmgConfigManager.config.isActiveOnline,
        true,
        CallbackDispatcher(ConfigSetterFunction.activeOnlineSetter)
      )
    )
    onlineGroup.addView(
      AppUtils.createSwitchRow(
        this,
        getString(R.string.config_distance_online),
        RowPosition.MIDDLE,
        DmgConfigManager.config.isDistanceOnline,
        true,
        CallbackDispatcher(ConfigSetterFunction.distanceOnlineSetter)
      )
    )
    onlineGroup.addView(
      AppUtils.createSwitchRow(
        this,
        getString(R.string.config_user_auth),
        RowPosition.MIDDLE,
        DmgConfigManager.config.isUserAuth,
        true,
        CallbackDispatcher(ConfigSetterFunction.userAuthSetter)
      )
    )
    onlineGroup.addView(
      AppUtils.createSwitchRow(
        this,
        getString(R.string.config_same_city_online),
        RowPosition.BOTTOM,
        DmgConfigManager.config.isSameCityOnline,
        false,
        CallbackDispatcher(ConfigSetterFunction.sameCityOnlineSetter)
      )
    )
    addSectionHeader(getString(R.string.config_section_online))
    container.addView(onlineGroup)

    val topicGroup = AppUtils.createRowContainer(this)
    val sameSexTopicSwitchRow = Ref.ObjectRef<FrameLayout>()
    sameSexTopicSwitchRow.element = AppUtils.createSwitchRow(
      this,
      getString(R.string.config_same_sex_topic),
      RowPosition.TOP,
      DmgConfigManager.config.isSameSexTopic,
      true,
      SexToggleCallback(ConfigGetterFunction.diffrentSexTopicGetter, sameSexTopicSwitchRow, this, ConfigSetterFunction.sameSexTopicSetter)
    )
    topicGroup.addView(sameSexTopicSwitchRow.element)
    val diffSexTopicSwitchRow = Ref.ObjectRef<FrameLayout>()
    diffSexTopicSwitchRow.element = AppUtils.createSwitchRow(
      this,
      getString(R.string.config_diff_sex_topic),
      RowPosition.MIDDLE,
      DmgConfigManager.config.isDiffrentSexTopic,
      true,
      SexToggleCallback(ConfigGetterFunction.sameSexTopicGetter, diffSexTopicSwitchRow, this, ConfigSetterFunction.diffrentSexTopicSetter)
    )
    topicGroup.addView(diffSexTopicSwitchRow.element)
    topicGroup.addView(
      AppUtils.createSwitchRow(
        this,
        getString(R.string.config_same_city_topic),
        RowPosition.BOTTOM,
        DmgConfigManager.config.isSameCityTopic,
        false,
        CallbackDispatcher(ConfigSetterFunction.sameCityTopicSetter)
      )
    )
    addSectionHeader(getString(R.string.config_section_topic))
    container.addView(topicGroup)

    val serviceGroup = AppUtils.createRowContainer(this)
    // The three menu items pass action codes 0, 1 and 2, in row order, to ConfigActivityAction
    // together with this activity.
    serviceGroup.addView(
      AppUtils.createMenuItem(
        this,
        getString(R.string.youth_mode_entry),
        RowPosition.TOP,
        true,
        ConfigActivityAction(this, 0)
      )
    )
    serviceGroup.addView(
      AppUtils.createMenuItem(
        this,
        getString(R.string.privacy_title),
        RowPosition.MIDDLE,
        true,
        ConfigActivityAction(this, 1)
      )
    )
    serviceGroup.addView(
      AppUtils.createMenuItem(
        this,
        getString(R.string.config_cancel_account),
        RowPosition.BOTTOM,
        false,
        ConfigActivityAction(this, 2)
      )
    )
    addSectionHeader(getString(R.string.config_section_service))
    container.addView(serviceGroup)

    // The logout button goes on root, not on container, so it does not scroll. Its 44dp height and
    // 12dp margins are converted through AppUtils.dpToPx.
    val logoutBtn = TextView(this).apply {
      text = getString(R.string.config_logout)
      gravity = Gravity.CENTER
      setTextColor(ContextCompat.getColor(this@ConfigActivity, R.color.dmg_dark_pink))
      textSize = 16f
      background = ContextCompat.getDrawable(this@ConfigActivity, R.drawable.bg_config_logout_btn)
      layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        AppUtils.dpToPx(this@ConfigActivity, 44f)
      ).apply {
        val margin = AppUtils.dpToPx(this@ConfigActivity, 12f)
        setMargins(margin, margin, margin, margin)
      }
      setOnClickListener(a_2(7, this@ConfigActivity))
    }
    root.addView(logoutBtn)
  }

  /**
   * Turning the one-draveno option off is written and saved at once. Turning it on changes no
   * config here; it only opens an alert. The confirm button carries EnableOneDravenoAction, while
   * the cancel button and refreshAction carry ConfigRefreshAction with this row and codes 0 and 1.
   */
  fun confirmOneDraveno(view: View, checked: Boolean) {
    if (!checked) {
      DmgConfigManager.config.isOneDraveno = false
      DmgConfigManager.save()
      return
    }
    showAlert(
      this,
      getString(R.string.config_one_draveno_message),
      ButtonSpec(getString(R.string.cancel), ConfigRefreshAction(this, view, 0)),
      ButtonSpec(getString(R.string.confirm), EnableOneDravenoAction),
      refreshAction = ConfigRefreshAction(this, view, 1)
    )
  }

  /**
   * Writes a switch change to the shared config and saves it, unless the switch is being turned
   * off while getter already reports false. Example: same-sex is on and different-sex is off, and
   * the user unchecks same-sex with the different-sex getter. The getter returns false, so the
   * switch is forced back on and a toast is shown. Unchecking it while different-sex is on goes
   * through.
   */
  fun applySwitchSetting(
    switchView: SwitchCompat,
    checked: Boolean,
    setter: Function2<DmgConfig, Boolean, Unit>,
    getter: Function1<DmgConfig, Boolean>
  ) {
    if (!checked && !getter(DmgConfigManager.config)) {
      // The listener is detached while the switch is forced back on, so the programmatic change
      // does not fire it. A new SwitchToggleListener with the same setter and getter is attached
      // afterwards.
      switchView.setOnCheckedChangeListener(null)
      switchView.isChecked = true
      switchView.setOnCheckedChangeListener(SwitchToggleListener(this, switchView, setter, getter, 0))
      Toast.makeText(this, R.string.config_sex_required, Toast.LENGTH_SHORT).show()
      return
    }
    // The setter changes the in-memory config first, so the following save includes the change.
    setter(DmgConfigManager.config, checked)
    DmgConfigManager.save()
  }

  companion object {
    const val initialValue = 0

    // Unchecks the row's switch without triggering its listener, then re-attaches it.
    @JvmStatic
    fun resetSwitchRow(activity: ConfigActivity, row: View) {
      // Expects the SwitchCompat at child index 1 of the row. If the row is not a ViewGroup or
      // that child is not a SwitchCompat, nothing changes. The replacement listener is a
      // RowToggleListener bound to the activity and the row.
      val group = row as? ViewGroup
      val childAt = group?.getChildAt(1)
      val switchView = childAt as? SwitchCompat
      if (switchView != null) {
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = false
        switchView.setOnCheckedChangeListener(RowToggleListener(activity, row))
      }
    }
  }
}
