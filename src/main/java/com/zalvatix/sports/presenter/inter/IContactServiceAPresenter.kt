/*
 * Declares no members, so an implementation adds only a type and no behaviour.
 */
package com.zalvatix.sports.presenter.inter

interface IContactServiceAPresenter {
}
