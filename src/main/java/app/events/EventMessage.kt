package app.events

/** The app's event message under the name some callers import. */
typealias EventMessage = event.EventMessage
