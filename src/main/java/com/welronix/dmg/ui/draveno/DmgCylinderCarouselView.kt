/*
 * Shortcut carousel on the home tree-hole page: six labelled items on a horizontal cylinder. A
 * drag turns the cylinder; a tap on a front item reports its index through onItemClick. Item 5 is
 * the messages entry and carries the unread badge.
 */
package com.welronix.dmg.ui.draveno

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import app.luck.ActionClickListener
import com.welronix.dmg.R
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class DmgCylinderCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var onItemClick: ((Int) -> Unit)? = null
    var isClickEnabled = true
    /**
     * In degrees; each drag step passes it through normalizeRotation, keeping it in [0, 360).
     */
    var rotationAngle = 0f
    private val items = ArrayList<TextView>()
    private var unread = 0
    /**
     * downX is where the gesture began and drives the drag threshold; lastX is the previous
     * position and drives each rotation step.
     */
    private var lastX = 0f
    private var downX = 0f

    init {
        LABELS.forEachIndexed { index, label ->
            val item = TextView(context).apply {
                text = context.getString(label)
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(COLORS[index])
                setOnClickListener(ActionClickListener(this@DmgCylinderCarouselView, index, 4))
            }
            // 64 dp in pixels, for example 192 px at density 3.
            val size = (64 * resources.displayMetrics.density).toInt()
            // Every item starts bottom-centred; layoutItems then spreads them with translations.
            addView(item, LayoutParams(size, size, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM))
            items.add(item)
        }
    }

    /**
     * Renamed on the JVM because the onItemClick property's setter already has the name
     * setOnItemClick with the same parameter type.
     */
    @JvmName("setOnItemClickListener")
    fun setOnItemClick(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    fun setUnreadCount(count: Int) {
        unread = count
        val label = context.getString(LABELS[5])
        // A count of 0 or less shows the bare label, 7 shows the label then 7, and 150 shows the
        // label then 99+.
        items[5].text = if (count > 0) "$label ${if (count > 99) "99+" else count}" else label
    }

    fun normalizeRotation() {
        // The second modulo also maps negatives: -30 gives -30, then 330, then stays 330; 370
        // gives 10.
        rotationAngle = ((rotationAngle % 360f) + 360f) % 360f
    }

    /** Places each item by its angle on the cylinder; only items facing front take clicks. */
    fun layoutItems() {
        val radius = width * 0.38f
        items.forEachIndexed { index, item ->
            val rad = Math.toRadians((rotationAngle + index * 360f / items.size).toDouble())
            // Depth runs from 1 at the front to -1 at the back. At depth 1 the scale and alpha are
            // 1 and z is 10. At depth -1 the scale is 0.6, alpha 0.4 and z is -10.
            val depth = cos(rad).toFloat()
            val scale = 0.6f + 0.4f * (depth + 1f) / 2f
            item.translationX = sin(rad).toFloat() * radius
            item.translationY = -(1f - depth) * item.height * 0.3f
            item.scaleX = scale
            item.scaleY = scale
            item.alpha = 0.4f + 0.6f * (depth + 1f) / 2f
            item.translationZ = depth * 10f
            // Strictly positive, so an item at exactly 90 degrees (depth 0) takes no clicks.
            item.isClickable = depth > 0f
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Items are placed again after each layout because the radius depends on the current
        // width.
        layoutItems()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            lastX = ev.x
        }
        // Steals the gesture only once a move drifts more than 16 dp from the down point, so short
        // taps still reach the items.
        return ev.actionMasked == MotionEvent.ACTION_MOVE && abs(ev.x - downX) > 16 * resources.displayMetrics.density
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // A down event reaches here only when no item took it, so lastX is reset here too.
            MotionEvent.ACTION_DOWN -> lastX = event.x
            MotionEvent.ACTION_MOVE -> {
                // Turns 0.3 degrees per pixel, so a 100 px drag turns the cylinder 30 degrees.
                rotationAngle += (event.x - lastX) * 0.3f
                lastX = event.x
                normalizeRotation()
                layoutItems()
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    private companion object {
        /**
         * The index into this array is the index reported to onItemClick; index 5 is the entry
         * setUnreadCount relabels.
         */
        val LABELS = intArrayOf(
            R.string.home_shortcut_online, R.string.home_shortcut_scoop, R.string.home_shortcut_whisper,
            R.string.home_shortcut_theme, R.string.home_shortcut_person, R.string.home_shortcut_message,
        )
        /**
         * One background colour per index, in the same order as LABELS.
         */
        val COLORS = intArrayOf(
            0xFF3F7FBF.toInt(), 0xFF8E5BC2.toInt(), 0xFF2E9E6B.toInt(),
            0xFFD9822B.toInt(), 0xFFC2456B.toInt(), 0xFF4A5A6A.toInt(),
        )
    }
}
