package com.zalvatix.sports.model.inter

import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.network.responses.HisArticleItemBean

//个人中心 资讯
interface IPersonalPageArticleFModel {
    //获取用户文章
    fun onGetHisArticle(
        more: Boolean,
        memberId: String,
        callback: IResponseCallback<List<HisArticleItemBean>, String>
    )
}
