/*
 * Declares an empty interface with no supertype and no members.
 */
package com.zalvatix.sports.view.inter

interface IMyRedPacketAView
