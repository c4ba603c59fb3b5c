/*
 * Builds a fixed 3-by-2 grid of six cells, each inflated from one item layout. A cell's index ties
 * together its label, icon number and value text, and the value and arrow views kept in the
 * parallel arrays. bind stores a model and the arrow flag, then redraws every cell from them.
 * valueText formats one cell's value from those two fields, and showPicker hands a chosen list
 * entry to a callback.
 */
package com.welronix.dmg.ui.luck

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import app.dialog.ImageLoader
import app.luck.ActionClickListener

import com.welronix.dmg.R
import com.welronix.dmg.data.LuckPubModel

class LuckPubBasicGrid(
    context: Context,
    attrs: AttributeSet?
) : GridLayout(context, attrs) {
    val tipLabels = arrayOf("月收入(千)", "房产(套)", "取向", "学历", "身体状况", "婚史")
    /**
     * Icon numbers are not in index order: cell 2 loads icon 4 and cell 5 loads icon 3.
     */
    val iconIds = intArrayOf(1, 2, 4, 5, 6, 3)
    val valueViews = arrayOfNulls<TextView>(6)
    val arrowViews = arrayOfNulls<ImageView>(6)

    var model: LuckPubModel = LuckPubModel()
    /**
     * This is declared before init, so it is already true when the cells are built and their first
     * values are written from the default model.
     */
    var showArrows = true

    init {
        columnCount = 3
        rowCount = 2

        val gap = (9 * resources.displayMetrics.density).toInt()
        val itemHeight = (75 * resources.displayMetrics.density).toInt()

        for (i in 0 until 6) {
            val item = LayoutInflater.from(context).inflate(R.layout.item_luck_pub_basic, this, false)
            // Cells are placed row by row, so i = 4 goes to row 1, column 1.
            val row = i / 3
            val col = i % 3
            val params = LayoutParams().apply {
                // A width of 0 with column weight 1f makes the three columns share the width
                // equally.
                width = 0
                height = itemHeight
                columnSpec = spec(col, 1f)
                rowSpec = spec(row)
                // Only cells after the first column or row get margins, so the gap falls between
                // cells and never on the outer edges.
                if (col > 0) marginStart = gap
                if (row > 0) topMargin = gap
            }
            item.layoutParams = params

            ImageLoader.load(context, "dmg_luck_basicinfo_${iconIds[i]}.png", item.requireViewById<ImageView>(R.id.ivBg))
            item.requireViewById<TextView>(R.id.tvTip).text = tipLabels[i]
            valueViews[i] = item.findViewById(R.id.tvValue)
            valueViews[i]?.text = valueText(i)
            arrowViews[i] = item.findViewById(R.id.ivArrow)
            arrowViews[i]?.let { ImageLoader.load(context, "dmg_person_card_more_ico4.png", it) }
            arrowViews[i]?.visibility = if (showArrows) VISIBLE else GONE
            item.setOnClickListener(ActionClickListener(this, i, 0))
            addView(item)
        }
    }

    fun bind(model: LuckPubModel, visible: Boolean) {
        this.model = model.normalized()
        // Both fields must be set before the loop because valueText reads them.
        this.showArrows = visible
        for (i in 0 until 6) {
            valueViews[i]?.text = valueText(i)
            arrowViews[i]?.visibility = if (visible) VISIBLE else GONE
        }
    }

    fun valueText(index: Int): String = when (index) {
        0 -> {
            val start = model.luckAngleIncomeMoneyStart
            val end = model.luckAngleIncomeMoneyEnd
            // Both bounds must be non-blank, or the cell shows 空. Text that won't parse counts as
            // 0, and the division truncates: "15000" and "30500" give "15-30".
            if (!start.isNullOrBlank() && !end.isNullOrBlank()) {
                // Stored amounts are shown in thousands
                val startYuan = (start.toLongOrNull() ?: 0L) / 1000
                val endYuan = (end.toLongOrNull() ?: 0L) / 1000
                "$startYuan-$endYuan"
            } else "空"
        }
        1 -> { val v = model.luckAngleHouseStatus; if (!v.isNullOrBlank()) v else "空" }
        // When these fields are empty, a grid with arrows shown prompts with 选择, while one without
        // arrows shows a default value.
        2 -> { val v = model.luckAngleOrientation; if (v.isNullOrBlank()) { if (showArrows) "选择" else "异性" } else v }
        3 -> { val v = model.luckAngleStudy; if (v.isNullOrBlank()) "空" else v }
        4 -> { val v = model.luckAngleBody; if (v.isNullOrBlank()) { if (showArrows) "选择" else "健康" } else v }
        5 -> { val v = model.luckAngleHistory; if (v.isNullOrBlank()) { if (showArrows) "选择" else "无" } else v }
        else -> ""
    }

    fun showPicker(title: String, items: Array<String>, onSelected: (String) -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(items) { _, idx ->
                onSelected(items[idx])
            }
            .show()
    }
}
