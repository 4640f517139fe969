package com.zalvatix.common.network.responses.score

import java.io.Serializable

//投篮率、三分率、罚球率、篮板、助攻
data class BasketballShowTongJiBean(
    val h_toulan_lv: Int?,   //投篮率
    val a_toulan_lv: Int?,   //投篮率
    val h_sanfen_lv: Int?,   //三分率
    val a_sanfen_lv: Int?,   //三分率
    val h_faqiu_lv: Int?,   //罚球率
    val a_faqiu_lv: Int?,   //罚球率
    val h_sanfen_score: Int?,   //三分得分
    val a_sanfen_score: Int?,   //三分得分
    val h_toulan_score: Int?,   //投篮得分
    val a_toulan_score: Int?,   //投篮得分
    val h_faqiu_score: Int?,   //罚球得分
    val a_faqiu_score: Int?,   //罚球得分
    val h_rebound: Int?,   //篮板
    val a_rebound: Int?,   //篮板
    val h_assist: Int?,   //助攻
    val a_assist: Int?   //助攻
) : Serializable
