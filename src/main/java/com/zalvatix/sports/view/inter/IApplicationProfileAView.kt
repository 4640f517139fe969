/*
 * Adds no callbacks of its own; it is a distinct view type over IBaseView.
 */
package com.zalvatix.sports.view.inter

interface IApplicationProfileAView: IBaseView {
}
