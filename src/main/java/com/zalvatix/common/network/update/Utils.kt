package com.zalvatix.common.network.update

import java.io.File

object Utils {

    /**
     * Deletes the file at path if there is one; returns whether no file is left there.
     */
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return !file.exists() || file.delete()
    }
}
