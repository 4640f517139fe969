/*
 * Declares a view interface with no methods, so it adds no contract.
 */
package com.zalvatix.sports.view.inter;

public interface IAccountPushAView {

}
