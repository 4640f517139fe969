package com.zalvatix.sports.model.inter

/**
 * Declares no members; its presenter calls nothing on the model.
 */
interface IBasketballSettingsAModel
