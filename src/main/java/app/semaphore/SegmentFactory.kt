package app.semaphore

// Reference to createSegment, used to append new segments to the waiter queue
internal val segmentFactory: (Long, SemaphoreSegment?) -> SemaphoreSegment = ::createSegment
