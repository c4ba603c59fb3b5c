/* Full-screen pager over a profile's album (EXTRA_URLS); a tap closes it. */
package com.welronix.dmg.ui.person

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

class AlbumShowActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(pager(this, intent.getStringArrayExtra(EXTRA_URLS)?.toList().orEmpty(), 0))
    }

    companion object {
        const val EXTRA_URLS = "extra_urls"

        /** A black ViewPager2 of fit-centre images starting at [start]; tapping an image finishes [activity]. */
        fun pager(activity: Activity, urls: List<String>, start: Int) = ViewPager2(activity).apply {
            setBackgroundColor(Color.BLACK)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = urls.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    ImageView(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(-1, -1)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        setOnClickListener { activity.finish() }
                    },
                ) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    Glide.with(holder.itemView).load(urls[position]).into(holder.itemView as ImageView)
                }
            }
            setCurrentItem(start.coerceIn(0, (urls.size - 1).coerceAtLeast(0)), false)
        }
    }
}
