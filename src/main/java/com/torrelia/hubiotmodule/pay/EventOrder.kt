package com.torrelia.hubiotmodule.pay

/** Unlocking one recorded event: its id and price in cents. */
data class EventOrder(val eventId: String = "", val price: String = "", val poid: String = "")
