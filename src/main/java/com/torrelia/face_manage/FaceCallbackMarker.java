/*
 * Marker interface with no methods, used only as a type tag.
 */
package com.torrelia.face_manage;

public interface FaceCallbackMarker {
}
