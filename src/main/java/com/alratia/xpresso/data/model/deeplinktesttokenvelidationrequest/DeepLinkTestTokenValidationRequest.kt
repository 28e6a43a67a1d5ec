package com.alratia.xpresso.data.model.deeplinktesttokenvelidationrequest

/**
 * Carries only the token; unlike the response models, its property has no b_2 key.
 */
class DeepLinkTestTokenValidationRequest (
    val token: String
)
