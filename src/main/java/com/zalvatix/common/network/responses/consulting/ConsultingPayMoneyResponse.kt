package com.zalvatix.common.network.responses.consulting

import java.io.Serializable

/**
 * Row of the tip-amount list; the list's rows show no fields yet.
 */
class ConsultingPayMoneyResponse : Serializable
