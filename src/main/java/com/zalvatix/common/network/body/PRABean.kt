package com.zalvatix.common.network.body

/**
 * 下单时传递的数据
 * @param game_type 游戏Id（足球 篮球。。。）
 * @param game_id 赛事Id
 * @param member_id 主播Id
 * @param title 帖子标题
 * @param content 帖子内容
 * @param pay_content  付费内容（免费时为空）
 * @param money 金币
 * @param is_super 是否是大神
 * */
class PRABean {
    var game_type = 0
    var game_id: String = ""
    var member_id: String = ""
    var title: String = ""
    var content: String = ""
    var pay_content = ""
    var money = ""
    var is_super = 0  //0非大神，1大神代言
    var play_type = 0  //0 非精彩赛事1：精彩赛事
    var chose_side = 0  //0 非玩法，1主，2和，3客

    /**
     * Leaves every field at its default: zeros for the ints, empty strings for the rest.
     */
    constructor() {}
    constructor(
        _game_type: Int,
        _game_id: String,
        _member_id: String,
        _title: String,
        _content: String,
        _pay_content: String,
        _is_super: Int,
        _play_type: Int,
        _chose_side: Int,
        money: String
    ) {
        game_type = _game_type
        game_id = _game_id
        member_id = _member_id
        title = _title
        content = _content
        pay_content = _pay_content
        is_super = _is_super
        play_type = _play_type
        chose_side = _chose_side
        // The parameter has the same name as the property, so this is required. A bare money would
        // refer to the read-only parameter and would not compile.
        this.money = money
    }
}
