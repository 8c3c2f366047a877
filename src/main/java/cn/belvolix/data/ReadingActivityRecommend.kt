/*
 * Holds one recommended reading activity with its link, user type, participant count and reward
 * type.
 */
package cn.belvolix.data

data class ReadingActivityRecommend(
    val id: Int,
    val title: String,
    val description: String,
    val url: String,
    val userType: Int,
    val userInvolveNum: Int,
    val rewardType: Int,
    val status: Int
)
