package com.alratia.xpresso.data.model.deeplinktesttokenvelidationrequest

/**
 * Carries only the token; unlike the response models, its property has no SerializedName key.
 */
class DeepLinkTestTokenValidationRequest (
    val token: String
)
