/*
 * Carries an optional PersonalPageCommunityPostBean together with an optional ImageView.
 */
package com.zalvatix.common.eventBus

import android.widget.ImageView
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityPostBean

class PersonalPageCommunityEvent(val model: PersonalPageCommunityPostBean?, val view: ImageView?)
