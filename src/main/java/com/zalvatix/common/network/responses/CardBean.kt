package com.zalvatix.common.network.responses

import java.io.Serializable

/**
 * 银行卡
 */
class CardBean(val id: Int) : Serializable
