package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

/**
 * interval is one letter, read with Interval.fromID.
 */
@Serializable
data class PlanDto(
    val id: Long,
    val merchantId: String?,
    val interval: Char?,
    val providerShortName: String?,
    val title: String?,
    val price: Double?,
    val currency: String?,
)
