package callback

/** A handler taking the event's value (a view, a resource, ...) and returning its result. */
typealias ClickCallback = (Any?) -> Any?
