package com.torrelia.care.viewer.lightmode

/** Light mode plans have the same form as work mode plans. */
typealias CustomModePlan = com.torrelia.care.viewer.workmode.CustomModePlan
