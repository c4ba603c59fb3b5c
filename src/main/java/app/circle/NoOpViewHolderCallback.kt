/*
 * A stateless callback whose invoke does nothing, for places that need a (ViewHolder) -> Unit.
 */
package app.circle

import androidx.recyclerview.widget.RecyclerView

/**
 * 空实现的 ViewHolder 回调
 */
object NoOpViewHolderCallback : (RecyclerView.ViewHolder) -> Unit {
    override fun invoke(holder: RecyclerView.ViewHolder) {
    }
}
