package app.dialog

// -------------------------
// 用户自定义配置：按钮
 data class ButtonSpec(
    val text: String,
    val onClick: (() -> Unit)? = null,
)
