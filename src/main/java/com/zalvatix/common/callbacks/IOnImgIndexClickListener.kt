/*
 * A callback whose onClick receives a model, a view and an index, all three typed by generics.
 */
package com.zalvatix.common.callbacks

interface IOnImgIndexClickListener<T1, T2, T3> {
    fun onClick(model: T1, view: T2, index: T3)
}
