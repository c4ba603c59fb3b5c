package app.dialog

// -------------------------
// 用户自定义配置：按钮
 data class ButtonSpec(
    val text: String,
    @JvmField val onClick: (() -> Unit)? = null,
)
