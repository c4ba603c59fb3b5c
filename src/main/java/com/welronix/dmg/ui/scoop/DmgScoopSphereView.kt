/*
 * Shows items as avatar images placed on a unit sphere that the user turns by dragging. setItems
 * spreads points with a golden-angle spiral and keeps each point with its ImageView in a TagEntry.
 * rotateSphere turns every point and calls placeItem, which projects the point to a position, a
 * size, an alpha and an elevation. Touch handling keeps isDragging, isFlinging, flingVelocity and
 * lastDragVector up to date. The Choreographer frame callback receives this view, is posted on
 * attach and is removed on detach.
 */
package com.welronix.dmg.ui.scoop

import android.content.Context
import android.util.AttributeSet
import android.view.Choreographer
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import app.preview.ItemOutlineProvider
import app.preview.SphereFrameCallback
import app.preview.TagEntry
import app.preview.Vec3
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welronix.dmg.data.DravenoItem
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

class DmgScoopSphereView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    
    var onItemClickListener: ((DravenoItem) -> Unit)? = null
    /**
     * Each entry pairs a view with its current point on the unit sphere; rotateSphere replaces the
     * point in place, and onLayout re-places every entry.
     */
    val sphereItems = mutableListOf<TagEntry>()
    /**
     * Axis (deltaY, deltaX, 0) from the latest drag step; setItems seeds a random one with
     * components in -5..5 when it is all zero.
     */
    var lastDragVector = Vec3(0f, 0f, 0f)
    var isDragging = false
    var isFlinging = false
    private var downX = 0f
    private var downY = 0f
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var velocityTracker: VelocityTracker? = null
    /**
     * Kept squared so slop checks compare dx*dx + dy*dy without a square root.
     */
    private val touchSlopSquared: Int
    /**
     * Pixel size of an item at the front, where z is 1; at density 2 it is 140 px.
     */
    private val itemSize: Int
    val itemCornerRadius: Int
    /**
     * Release speed in px per second, capped at 3000; zero while a drag is in progress.
     */
    var flingVelocity = 0f
    
    private val frameCallback = SphereFrameCallback(this)
    
    init {
        val viewConfig = ViewConfiguration.get(context)
        val touchSlop = viewConfig.scaledTouchSlop
        touchSlopSquared = touchSlop * touchSlop
        itemSize = (70 * resources.displayMetrics.density).toInt()
        
        itemCornerRadius = (8 * resources.displayMetrics.density).toInt()
        
        // 不剪切子视图，允许绘制到容器外
        clipChildren = false
        clipToPadding = false
        
        isClickable = true
        isFocusable = true
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow, so the callback runs only while the
        // view is attached.
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }
    
    override fun onDetachedFromWindow() {
        Choreographer.getInstance().removeFrameCallback(frameCallback)
        super.onDetachedFromWindow()
    }
    
    /**
     * Each intercepted event also goes to handleTouch, so tracking starts at ACTION_DOWN even when
     * a child got it. A move beyond touch slop takes the gesture from the child; a short tap still
     * reaches the item's click listener.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        handleTouch(event)
        return when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                val distSq = dx * dx + dy * dy
                distSq > touchSlopSquared
            }
            else -> false
        }
    }
    
    /**
     * Always consuming keeps the rest of the gesture coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        handleTouch(event)
        return true
    }
    
    /**
     * Positions depend on width and height, so every entry is re-placed after layout once the view
     * has a size.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (width > 0 && height > 0) {
            for (entry in sphereItems) {
                placeItem(entry.point, entry.view)
            }
        }
    }
    
    private fun handleTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps ancestors from intercepting the rest of this gesture.
                parent?.requestDisallowInterceptTouchEvent(true)
                // A tracker left from an interrupted gesture is recycled before a new one is
                // obtained.
                velocityTracker?.recycle()
                velocityTracker = VelocityTracker.obtain()
                velocityTracker?.addMovement(event)
                downX = event.x
                downY = event.y
                lastTouchX = event.x
                lastTouchY = event.y
                isDragging = true
                isFlinging = false
                flingVelocity = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
                val dx = event.x - downX
                val dy = event.y - downY
                // Slop is measured from the down point, but once exceeded, each move rotates by
                // the change since the previous move.
                if (dy * dy + dx * dx > touchSlopSquared) {
                    val deltaX = event.x - lastTouchX
                    // Y is flipped so upward motion is positive. Example: dragging 10 px to the
                    // right gives axis (0, 10, 0).
                    val deltaY = lastTouchY - event.y
                    val newVector = Vec3(deltaY, deltaX, 0f)
                    val mag = sqrt(deltaX * deltaX + deltaY * deltaY)
                    // The angle in radians is the pixel distance over half the width, with a
                    // divisor of at least 1; with width 1080, a 54 px move gives 0.1.
                    val sensitivity = if (width / 2f >= 1f) width / 2f else 1f
                    rotateSphere(newVector, mag / sensitivity)
                    lastDragVector = newVector
                    lastTouchX = event.x
                    lastTouchY = event.y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.addMovement(event)
                // 1000 makes the velocities pixels per second.
                velocityTracker?.computeCurrentVelocity(1000)
                val xVel = velocityTracker?.xVelocity ?: 0f
                val yVel = velocityTracker?.yVelocity ?: 0f
                velocityTracker?.recycle()
                velocityTracker = null
                // 限制 flingVelocity 最大值
                var flingVel = sqrt(xVel * xVel + yVel * yVel)
                if (flingVel > 3000f) {
                    flingVel = 3000f
                }
                flingVelocity = flingVel
                // Any nonzero release speed counts as a fling. Example: velocities (3000, 4000)
                // give 5000, capped to 3000.
                isFlinging = flingVelocity > 0f
                isDragging = false
            }
        }
    }
    
    /**
     * 将所有条目绕 vector 方向的轴旋转 magnitude 弧度
     */
    fun rotateSphere(vector: Vec3, magnitude: Float) {
        // Only the sign is checked here: a zero magnitude, or no entries, returns at once, and
        // magnitude itself is the angle used below.
        val rotationAngle = if (magnitude < 0f) -1 else if (magnitude == 0f) 0 else 1
        if (rotationAngle == 0 || sphereItems.isEmpty()) return
        for (entry in sphereItems) {
            val v = entry.point
            val newV = if (rotationAngle != 0) {
                val x = v.x
                val y = v.y
                val z = v.z
                val vx = vector.x
                val vy = vector.y
                val vz = vector.z
                val yz2 = vy * vy + vz * vz
                
                var px = x
                var py = y
                var pz = z
                
                // The point gets two preparatory turns built from the vector: this one uses its
                // y/z direction, the next its x part against its length. The point is then turned
                // by magnitude radians in the x–y plane, and both turns are undone in reverse
                // order. A turn is skipped when its length is zero. Example: vector (0, 0, 1)
                // makes both turns identities, so only the x–y turn applies.
                if (yz2 != 0f) {
                    val len = sqrt(yz2)
                    val s = vz / len
                    val t = vy / len
                    val ny = y * s + z * t
                    pz = -y * t + z * s
                    py = ny
                }
                
                val xLen = sqrt(vx * vx + vy * vy + vz * vz)
                val xLenSign: Int = if (xLen < 0) -1 else if (xLen == 0f) 0 else 1
                if (xLenSign != 0) {
                    val s = sqrt(yz2) / xLen
                    val t2 = -vx / xLen
                    val nx = px * s - pz * t2
                    pz = pz * s + px * t2
                    px = nx
                }
                
                val angle = magnitude
                val cosA = cos(angle)
                val sinA = sin(angle)
                val rx = px * cosA + py * sinA
                val ry = py * cosA + (-px) * sinA
                
                if (xLenSign != 0) {
                    val s = sqrt(yz2) / xLen
                    val t2 = -vx / xLen
                    px = rx * s + pz * t2
                    pz = -rx * t2 + pz * s
                } else {
                    px = rx
                }
                
                if (yz2 != 0f) {
                    val len = sqrt(yz2)
                    val s = vz / len
                    val t = vy / len
                    py = ry * s - pz * t
                    pz = ry * t + pz * s
                } else {
                    py = ry
                }
                
                Vec3(px, py, pz)
            } else { v }
            
            entry.point = newV
            placeItem(newV, entry.view)
        }
    }
    
    /**
     * Example: width 1000 and height 800 with point (1, 0, z) give radius 900 and half 450, so the
     * centre lands at x = 500 + 900 - 450 = 950 and y = 400.
     */
    private fun placeItem(position: Vec3, view: ImageView) {
        val radius = width * 0.9f
        val cx = width / 2f
        val cy = height / 2f
        val halfRadius = radius / 2f
        val x = cx + (position.x + 1f) * halfRadius - halfRadius
        val y = cy + (position.y + 1f) * halfRadius - halfRadius
        // scaleValue = (z + 2) / 3，z 从 -1…1 映射到 1/3…1
        val z = position.z
        val scaleValue = (z + 2f) / 3f
        // With itemSize 140, z = -1 gives 46 px and z = 1 gives 140 px; the floor of 1 keeps the
        // size positive.
        var size = (itemSize * scaleValue).toInt()
        if (size < 1) size = 1
        val lp = view.layoutParams as LayoutParams
        lp.width = size
        lp.height = size
        view.layoutParams = lp
        // x/y 为条目中心，减去一半尺寸得到左上角
        val offset = size / 2f
        view.x = x - offset
        view.y = y - offset
        // z 已体现在尺寸里，缩放保持 1
        view.scaleX = 1f
        view.scaleY = 1f
        val alpha = scaleValue.coerceIn(0.2f, 1f)
        view.alpha = alpha
        // Only points on the front half (z >= 0) stay enabled and can be clicked.
        view.isEnabled = position.z >= 0f
        // Elevation follows depth, so among siblings nearer items draw over farther ones.
        view.z = scaleValue
    }
    
    /**
     * Replaces all views and entries; an empty list leaves the sphere empty.
     */
    fun setItems(items: List<DravenoItem>) {
        removeAllViews()
        sphereItems.clear()
        
        if (items.isEmpty()) return
        
        val count = items.size
        // The golden angle (about 2.4 rad) turns each point around the y axis so that neighbours
        // do not line up.
        val phi = (3f - sqrt(5f)) * PI.toFloat()
        val step = 2.0f / count
        
        items.forEachIndexed { index, item ->
            val iterationIndex = index * step
            // Y values are evenly spaced inside (-1, 1). Example: 4 items give step 0.5 and y =
            // -0.75, -0.25, 0.25, 0.75; r is that ring's radius.
            val y = iterationIndex - 1f + step / 2f
            val r = sqrt(1f - y * y)
            val theta = index * phi
            val x = cos(theta) * r
            val z = sin(theta) * r
            
            val position = Vec3(x, y, z)
            
            val imageView = ImageView(context).apply {
                layoutParams = LayoutParams(itemSize, itemSize)
                scaleType = ImageView.ScaleType.CENTER_CROP
                clipToOutline = true
                outlineProvider = ItemOutlineProvider(this@DmgScoopSphereView, 0)
                
                // 加载头像
                val avatarUrl = item.user?.userAvatar
                // A missing or blank avatar leaves the image empty.
                if (!avatarUrl.isNullOrBlank()) {
                    Glide.with(this)
                        .load(avatarUrl)
                        .apply(RequestOptions().transform(RoundedCorners(itemCornerRadius)))
                        .dontAnimate()
                        .into(this)
                }
                
                // Each listener captures its own item, and clicks go to whatever listener is set
                // at click time.
                setOnClickListener {
                    onItemClickListener?.invoke(item)
                }
            }
            
            addView(imageView)
            sphereItems.add(TagEntry(imageView, position, item))
            // Posted so the outline is recomputed later, after the view has been added and laid
            // out.
            imageView.post {
                imageView.invalidateOutline()
            }
        }
        
        // 尚无拖动方向时随机生成一个
        if (lastDragVector.x == 0f && lastDragVector.y == 0f && lastDragVector.z == 0f) {
            val dx = Random.nextInt(-5, 6).toFloat()
            val dy = Random.nextInt(-5, 6).toFloat()
            lastDragVector = Vec3(dx, dy, 0f)
        }
        
        // Entries get their positions in onLayout, which this layout request triggers.
        requestLayout()
        invalidate()
    }
    
    @JvmName("setItemClickListener")
    fun setOnItemClickListener(listener: (DravenoItem) -> Unit) {
        onItemClickListener = listener
    }
}
