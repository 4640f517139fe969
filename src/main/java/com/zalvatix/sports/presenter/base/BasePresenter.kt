/*
 * Shared presenter state: a context, a view, and a model that subclasses create in onGetModel.
 * onDestroy releases the model only when it is a BaseModel.
 */
package com.zalvatix.sports.presenter.base

import android.content.Context

import com.zalvatix.sports.model.base.BaseModel

/**
 * Presenter基类
 */
abstract class BasePresenter<TM,TV>(_context: Context,_view: TV){

    protected var context: Context = _context
    @get:JvmName("view")
    var view: TV = _view
        protected set
    @JvmField
    protected var model: TM = onGetModel()

    fun getView(): TV = view

    protected fun getModel(): TM = model

    protected abstract fun onGetModel(): TM

    fun onDestroy(){
        (model as? BaseModel<*> ?:return).onDestroy()
    }
}
