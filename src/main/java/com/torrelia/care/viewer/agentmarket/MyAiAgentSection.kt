package com.torrelia.care.viewer.agentmarket

/** Sections of "my AI agents": packages in use, then past ones. */
enum class MyAiAgentSection { CURRENT, HISTORY }
