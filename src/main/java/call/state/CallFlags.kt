/*
 * Top-level mutable flag and label, seen from Java as static members of CallFlags.
 */
@file:JvmName("CallFlags")

package call.state

var enabled: Boolean = false

var label: String = ""
