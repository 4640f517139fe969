/*
 * Serializable holder for one non-null Int id; it carries no behavior.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

class FootballFollowBean(val id: Int) : Serializable {
}
