/*
 * Upload result with a nullable url and path; Serializable.
 */
package com.zalvatix.common.network.responses

import java.io.Serializable

class UploadResponse(val url: String?, val path: String?) : Serializable
