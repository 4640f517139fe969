/*
 * Pairs a display title with an identification string for one entry.
 */
package com.zalvatix.common.network.responses.consulting

import java.io.Serializable

class ConsultingClassesBean(
    val title: String?,
    val identification: String?
): Serializable
