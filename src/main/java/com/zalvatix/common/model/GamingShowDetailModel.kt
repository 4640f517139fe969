/*
 * Declares an empty serializable class with no fields or methods.
 */
package com.zalvatix.common.model

import java.io.Serializable

class GamingShowDetailModel : Serializable
