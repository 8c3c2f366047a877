/*
 * Pairs a reward type with its number of reward days.
 */
package cn.belvolix.data

data class Reward(val rewardType: Int, val rewardDays: Int)
