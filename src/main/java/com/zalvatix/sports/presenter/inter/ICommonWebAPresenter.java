/*
 * Declares a presenter interface with no methods, so it adds no contract.
 */
package com.zalvatix.sports.presenter.inter;

public interface ICommonWebAPresenter {

}
