/*
 * Wraps one non-null SuperInfoScoreboardBean, exposed as its data property.
 */
package com.zalvatix.common.eventBus

import com.zalvatix.common.network.responses.SuperInfoScoreboardBean

class ScoreboardListEvent(val data: SuperInfoScoreboardBean)
