/*
 * Marker contract that adds nothing beyond what IBaseView declares.
 */
package com.zalvatix.sports.view.inter

interface ITeamIntroductionAView: IBaseView {
}
