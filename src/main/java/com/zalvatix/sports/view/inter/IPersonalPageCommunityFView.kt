/*
 * Community tab contract with three lists (posts, replies, comments), each given with a more flag
 * and possibly null, plus completion signals for share and praise actions.
 */
package com.zalvatix.sports.view.inter

import com.zalvatix.common.network.responses.mine.PersonalPageCommunityCommentsBean
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityPostBean
import com.zalvatix.common.network.responses.mine.PersonalPageCommunityReplyBean

interface IPersonalPageCommunityFView : IBaseView {
    fun onSetPostList(more:Boolean,cls: List<PersonalPageCommunityPostBean>?)
    fun onSetReplyList(more:Boolean,cls: List<PersonalPageCommunityReplyBean>?)
    /**
     * Comments list follows the same more flag and null rules as posts and replies.
     */
    fun onSetCommentsList(more:Boolean,cls: List<PersonalPageCommunityCommentsBean>?)

    /**分享完成*/
    fun onShareCompleted()
    /**点赞完成*/
    fun onPraiseCompleted()

    /**评论点赞完成*/
    fun onCommentPraiseCompleted(isCommentPraise:Boolean)

}
