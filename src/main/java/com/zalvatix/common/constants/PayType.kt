/*
 * Ties each payment type to an Int code: WXPay is 1 and AliPay is 2.
 */
package com.zalvatix.common.constants

enum class PayType constructor(val value: Int) {
    WXPay(1),
    AliPay(2)
}
