/*
 * Contract with one call that gets the disk drive collection by unionId and year.
 */
package com.zalvatix.sports.presenter.inter

interface ISuperInfoDiskdriveFPresenter {

    fun onGetDiskDriveCollection(unionId: String?, year: String?)

}
