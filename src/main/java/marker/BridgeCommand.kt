package marker

/** A message posted by a web page's chat widget: its routing type and command. */
data class BridgeCommand(val type: String = "", val command: String = "")
