package com.torrelia.care.viewer.agentmarket

import androidx.annotation.StringRes
import com.torrelia.care.viewer.R

/** Sections of "my AI agents": packages in use, then past ones; [titleRes] heads each section. */
enum class MyAiAgentSection(@StringRes val titleRes: Int) {
    CURRENT(R.string.my_ai_agent_section_current),
    HISTORY(R.string.my_ai_agent_section_history)
}
