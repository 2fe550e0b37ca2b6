/*
 * Separates RecyclerView rows with a drawable: getItemOffsets reserves the drawable's intrinsic
 * height above each row except adapter position 0, and onDraw paints it across the padded width
 * under each attached child.
 */
package app.notifications

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws dividers between notification list items.
 */
class DividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    /**
     * Defines the offset between each list item.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The first adapter position gets no top gap, so the list starts flush.
        if (parent.getChildAdapterPosition(view) == 0) return
        outRect.top = divider.intrinsicHeight
    }

    /**
     * Draws the divider between each list item.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount){
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts below the child's bottom margin, e.g. bottom 200, margin 8, height 2 gives
            // bounds 208 to 210.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
