/*
 * Extends IBaseView and declares no members of its own.
 */
package com.zalvatix.sports.view.inter

interface IInvitationAView : IBaseView
