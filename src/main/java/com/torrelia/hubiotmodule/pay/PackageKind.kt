package com.torrelia.hubiotmodule.pay

/** Which kind of package an order is for. */
enum class PackageKind { CLOUD, ALBUM, EVENT }
