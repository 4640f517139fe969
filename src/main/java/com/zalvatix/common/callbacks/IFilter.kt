/*
 * A callback interface with one no-argument method, onFilter.
 */
package com.zalvatix.common.callbacks

interface IFilter {
    fun onFilter()
}
