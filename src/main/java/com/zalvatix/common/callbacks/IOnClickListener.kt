/*
 * A generic callback whose onClick receives one model of type T.
 */
package com.zalvatix.common.callbacks

interface IOnClickListener<T> {
    fun onClick(model: T)
}
