/*
 * Shows a team row with a round avatar, a name and a ticket value, plus a mask state that greys
 * every text and overlays a mask image. clearContent resets the row to blank and masked, so
 * callers fill the content and call setIsMask(false) to show the row as active.
 */
package com.zalvatix.common.view.recommond

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zalvatix.common.R
import com.zalvatix.common.helper.ImageLoadHelper

class ItemTeamTicketView @JvmOverloads constructor(context: Context, attrs: AttributeSet?= null, defStyle: Int = 0)
    : LinearLayout(context,attrs,defStyle){
    init {
        inflate(context, R.layout.item_team_ticket_view,this)
    }

    fun setHeadImg(url: String?) {
        // Passes default_icon, the same resource that clearContent puts back.
        ImageLoadHelper.loadCircleImg(context,url,findViewById(R.id.imImg),R.mipmap.default_icon)
    }

    fun setName(name: String?) {
        findViewById<TextView>(R.id.tvName).text = name
    }

    fun setTicket(ticket: String?) {
        findViewById<TextView>(R.id.tvTicket).text = ticket
    }

    fun setIsMask(isMask: Boolean){
        // Masked turns all three texts #999999; unmasked gives each text its own colour.
        findViewById<TextView>(R.id.tvName).setTextColor(Color.parseColor( if(isMask)"#999999" else "#333333"))
        findViewById<TextView>(R.id.tvTicketName).setTextColor(Color.parseColor(if(isMask)"#999999" else "#666666"))
        findViewById<TextView>(R.id.tvTicket).setTextColor(Color.parseColor( if(isMask)"#999999" else "#FF6C00"))
        findViewById<ImageView>(R.id.imImgMask).visibility = if(isMask) View.VISIBLE else View.GONE
    }

    fun clearContent() {
        //设置默认值
        findViewById<ImageView>(R.id.imImg).setImageResource(R.mipmap.default_icon)
        findViewById<TextView>(R.id.tvName).text = ""
        findViewById<TextView>(R.id.tvTicket).text = ""
        // A cleared row ends up masked.
        setIsMask(true)
    }
}
