package com.zalvatix.common.utils

import android.content.Context
import android.media.MediaPlayer

object VoiceUtil {

    /**
     * Plays a raw sound resource once.
     */
    fun playVoice(context: Context?, rawRes: Int) {
        context ?: return
        try {
            val player = MediaPlayer.create(context, rawRes) ?: return
            player.setOnCompletionListener { it.release() }
            player.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
