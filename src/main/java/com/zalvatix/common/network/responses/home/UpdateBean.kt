/*
 * Carries an update check result as a nullable flag and a URL.
 */
package com.zalvatix.common.network.responses.home

import java.io.Serializable

class UpdateBean(val url:String?,
                 val is_update:Boolean?): Serializable
