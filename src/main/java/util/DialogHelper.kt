package util

/** The app's dialog helper under the name some callers import. */
typealias DialogHelper = app.util2.DialogHelper
