/*
 * Holds withdrawal request fields, all nullable strings, with no checks on them.
 */
package com.zalvatix.common.network.body

class WithdrawalBean(val coin: String?, val wd_type: String?, val wd_account: String?, val true_name: String?,val card_status: String?,val id_card_img_ob: String?,val id_card_img_re: String?)
