/*
 * Base for network models: the constructor builds a service for the given interface from the
 * shared HttpClient, and calls handed to addCall are kept so that onDestroy can cancel any not
 * already cancelled and then empty the list.
 */
package com.zalvatix.sports.model.base

import com.zalvatix.common.network.HttpClient

import retrofit2.Call

abstract class BaseModel<T>(_service: Class<T>) {
    @JvmField
    protected var service: T

    init {
        // The !! throws if getInstance returns null, so construction fails without a client.
        service = HttpClient.getInstance()!!.createService(_service)
    }

    protected fun getService(): T = service

    private val calls: MutableList<Call<*>>? = ArrayList()

    fun addCall(call: Call<*>) {
        calls?.add(call)
    }

    fun onDestroy() {
        calls?.forEach {
            it.takeIf { it != null && it.isCanceled.not() }?.cancel()
        }
        calls?.clear()
    }
}
