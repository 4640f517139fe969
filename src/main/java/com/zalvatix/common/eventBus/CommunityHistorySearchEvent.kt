/*
 * Carries the non-null community search text as searchContent.
 */
package com.zalvatix.common.eventBus

class CommunityHistorySearchEvent(val searchContent: String)
