package com.lanlarix.channel.data.dto

/**
 * A listed bundle has the same shape as a bundle's details.
 */
typealias ProductDto = ProductDetailsDto
