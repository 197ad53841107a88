/*
 * Turns the motion function's raw prop JSON string into a Capabilities snapshot or into a policy
 * prop string. Both paths go through parse, which turns a null or malformed string into an empty
 * object, so no JSON exception reaches callers and an unreadable prop reports no detections.
 * Capabilities reads its flags once, in its constructor, from the presence of keys only. The one
 * exception is the Human object, which is also checked for a trace key.
 */
package com.evlevio.smarthome.viewer.api.policy;

import org.json.JSONObject;

/**
 * Reads which detections the motion function offers from its prop JSON: one object per
 * detection ("Motion", "Human", "Face", "EBike", "Fence").
 */
public final class MotionIoTPropHelper {
    private MotionIoTPropHelper() {
    }

    /** Detections present in a motion prop. */
    public static final class Capabilities {
        private final boolean supportMotion;
        private final boolean supportHuman;
        private final boolean supportHumanTrace;
        private final boolean supportFace;
        private final boolean supportEBike;
        private final boolean supportFenceDetection;

        /**
         * Package-private, so outside code gets a Capabilities only through
         * resolvePropCapabilities or resolveCapabilities.
         */
        Capabilities(JSONObject prop) {
            supportMotion = prop.has("Motion");
            supportHuman = prop.has("Human");
            JSONObject human = prop.optJSONObject("Human");
            // optJSONObject yields null when Human is absent or is not an object. So
            // {"Human":true} sets supportHuman but not supportHumanTrace, and
            // {"Human":{"Trace":1}} sets both.
            supportHumanTrace = human != null && (human.has("Trace") || human.has("HumanTrace"));
            supportFace = prop.has("Face");
            supportEBike = prop.has("EBike");
            supportFenceDetection = prop.has("Fence");
        }

        public boolean getSupportMotion() {
            return supportMotion;
        }

        public boolean getSupportHuman() {
            return supportHuman;
        }

        public boolean getSupportHumanTrace() {
            return supportHumanTrace;
        }

        public boolean getSupportFace() {
            return supportFace;
        }

        public boolean getSupportEBike() {
            return supportEBike;
        }

        public boolean getSupportFenceDetection() {
            return supportFenceDetection;
        }
    }

    private static JSONObject parse(String prop) {
        try {
            // A null prop is treated like an empty one rather than passed to the JSONObject
            // constructor.
            return prop == null ? new JSONObject() : new JSONObject(prop);
        } catch (Exception e) {
            // Malformed text also becomes an empty object, giving all-false capabilities and an
            // empty policy prop.
            return new JSONObject();
        }
    }

    public static Capabilities resolvePropCapabilities(String rawMotionProp) {
        return new Capabilities(parse(rawMotionProp));
    }

    /**
     * deviceId is not read; the result is the same as resolvePropCapabilities on the same prop.
     */
    public static Capabilities resolveCapabilities(String deviceId, String rawMotionProp) {
        return resolvePropCapabilities(rawMotionProp);
    }

    /** The policy prop: the detections of the motion prop; "" when it holds none. */
    public static String buildPolicyPropFromIoT(String rawMotionProp) {
        JSONObject prop = parse(rawMotionProp);
        // A null, malformed or "{}" prop all give ""; anything else is returned as the whole
        // parsed object re-serialised, so the input's whitespace is not kept.
        return prop.length() == 0 ? "" : prop.toString();
    }
}
