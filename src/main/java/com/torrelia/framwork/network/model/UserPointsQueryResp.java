package com.torrelia.framwork.network.model;

/** Answer of the points query; BODY holds the balance. */
public class UserPointsQueryResp {
    private Body BODY;

    public Body getBODY() { return BODY; }

    public static class Body {
        private int points;

        public int getPoints() { return points; }
    }
}
