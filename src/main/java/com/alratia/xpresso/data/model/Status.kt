package com.alratia.xpresso.data.model

/**
 * State of a Resource. Observers switch on the ordinal too: SUCCESS 0, ERROR 1, LOADING 2.
 */
enum class Status {
    /**
     * Reordering these constants changes the ordinals that observers switch on.
     */
    SUCCESS,
    ERROR,
    LOADING
}
