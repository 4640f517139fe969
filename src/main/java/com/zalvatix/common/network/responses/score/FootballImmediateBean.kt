package com.zalvatix.common.network.responses.score

import java.io.Serializable

//赛事列表实况数据bean
class FootballImmediateBean(
    var game_id: String?= null,
    var union_id: String?= null,//赛事ID
    var union_name: Array<String>?= null,//赛事名称 赛事名称 两个不同的翻译 [0] 中文繁体 [1] 中文简体
    var union_alphabet: String?= null,//赛事首字母
    var union_color: String?= null,//赛事颜色
    var home_name: Array<String>?= null,//主队名称
    var away_name: Array<String>?= null,//客队名称
    var home_rank: String?= null,//主队的等级
    var away_rank: String?= null,//客队的等级
    var game_state: Int?= null,//(滚波更新该字段)0:未开赛,1:上半场;2:中场;3:下半场;4:加时;5:点球决战;-1:完场 -10:取消 -12:腰斩
    var all_time: Int?= null,//小于45，则为上半场。大于45，则为下半场，并对应为（45+）的跳秒值。
    var half_time: Int?= null,//读秒初始的时间戳
    var all_score: String?= null,//主客队总分。
    var half_score: String?= null,//主客队半场总分。
    var red_card: String?= null,//主客队红牌数
    var yellow_card: String?= null,//主客队黄牌数
    var foot_ball: String?= null,//主客些队角球数
    var union_level: String?= null,//1、表示是杯赛对阵；0、表示其他; 主队排名@客队排名 或杯赛轮次，例如：1/8决赛 第一回合
    var is_jing_cai: String?= null,//是否有竞猜
    var is_dan_chang: String?= null,//是否单场
    var is_zu_cai: String?= null,//是否足彩
    var is_follow: String?= null,//是否关注 0:未关注  1:已关注
    var video_or_animal: String?= null,//V:视频;M:动画
    var odds_data: Array<String>?= null,//主队胜率 客队胜率; 主队让球亚盘盘口，主队让球大小盘口，官方指数，主队即时盘口，客队让球大小盘口，官方指数, 让球盘胜客队的赔率; 主队大小盘口，官方指数，主队 即时盘口,客队大小盘口，官方指数,大盘胜客队的赔率; 主队赢球的赔率，官方指数，主队赢球即时赔率,客队 赢球即时赔率，客队赢球的赔率, 平局的赔率，官方指数，平局即时赔率; 主队胜率 客队胜率
    var bao_liao: String?= null,//0=没有比赛爆料,1=有比数爆料
): Serializable{

}
