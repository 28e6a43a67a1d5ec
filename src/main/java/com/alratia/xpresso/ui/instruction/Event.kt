package com.alratia.xpresso.ui.instruction

/** What the instruction screen's view model reports about the question set of the test. */
enum class Event {
    /** The instruction question of the current language is loaded. */
    CheckupCompleted,
    /** The screen may go on. */
    Next,
    /** The stored question set has no instruction question. */
    CheckupIncomplete,
    /** No question set is stored for the current language. */
    CheckupUnavailable
}
