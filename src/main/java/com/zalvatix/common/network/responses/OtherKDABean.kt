/*
 * Holds nullable KDA and detail strings under h_ and a_ prefixes.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class OtherKDABean(val h_kda : String?, val h_detail : String?, val a_kda : String?, val a_detail : String?) : Serializable
