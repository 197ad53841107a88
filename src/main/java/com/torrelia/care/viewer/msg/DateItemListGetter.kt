package com.torrelia.care.viewer.msg

// Selects the calendar's date list from the message state
internal val dateItemListGetter = IntelligentMsgState::dateItemList
