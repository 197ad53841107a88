// Stand-in for the router's build-time generated route table of the app's modules (analytics and
// ad modules are not part of this build; their stand-ins are routed here).
package com.hm.hrouter.routes;

import com.hm.ad.AdStandIn;
import com.hm.analysis.AnalyticsStandIn;
import com.hm.hrouter.facade.template.IProvider;

import java.util.Map;

public final class RouteTable {

    private RouteTable() {
    }

    public static void loadInto(Map<String, Class<? extends IProvider>> routes) {
        routes.put("/analysisf/firebase", AnalyticsStandIn.class);
        routes.put("/analysisd/umeng", AnalyticsStandIn.class);
        routes.put("/ad/topon", AdStandIn.class);
        routes.put("/ad/preInit", AdStandIn.class);
        routes.put("/adforegin/admob", AdStandIn.class);
        routes.put("/adforegin/applovin", AdStandIn.class);
    }
}
