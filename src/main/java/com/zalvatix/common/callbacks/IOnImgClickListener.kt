/*
 * A callback whose onClick receives a model and a view, both typed by generics.
 */
package com.zalvatix.common.callbacks

interface IOnImgClickListener<T1, T2> {
    fun onClick(model: T1, view: T2)
}
