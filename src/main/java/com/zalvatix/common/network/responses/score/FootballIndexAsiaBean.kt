/*
 * Holds a serializable odds result: a company count, an odds_change object, a max_company array
 * and one ArrayBean row per company, each with opening and live prices and handicaps.
 */
package com.zalvatix.common.network.responses.score

import java.io.Serializable

/**
 * No parameter has a default, so every field must be passed, even as null. The generated equals
 * compares the array fields by reference, not by content.
 */
data class FootballIndexAsiaBean(
    val company_num : String? ,
    val odds_change : ODDS_Change? ,
    val max_company : Array<CompanyBean>? ,
    val odds_array : Array<ArrayBean>? ,
): Serializable {
    /**
     * As an inner class, each row needs an enclosing FootballIndexAsiaBean and keeps a reference
     * to it, which is serialized together with the row.
     */
    inner class ArrayBean(
        val company_id : String? ,
        val company_name : String? ,
        val home_chu : String? ,                        //平均主胜初赔
        val handcp_chu : String? ,                      //盘口初指
        val handcp_chu_number : String? ,               //盘口初指ID
        val away_chu : String? ,                        //客胜初赔
        val home_ji : String? ,                         //主胜即赔
        val handcp_ji : String? ,                       //盘口即时
        val handcp_ji_number : String? ,                //盘口即时ID
        val away_ji : String? ,                         //客胜即赔
    ): Serializable
}
