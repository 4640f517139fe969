package com.zalvatix.common.network.responses.mine

import java.io.Serializable

/**
 * System message row; its screens declare it but read no fields.
 */
class MessageCenterSystemResponse : Serializable
