package app.semaphore

// Reference to createSegment, used to append new segments to the waiter queue
internal val segmentCreator: (Long, SemaphoreSegment?) -> SemaphoreSegment = ::createSegment
