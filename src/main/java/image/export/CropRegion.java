/*
 * Plain holder that pairs a crop rectangle with a bounds rectangle, a scale factor and a rotation.
 * The RectF objects are kept by reference, so later changes to them show through.
 */
package image.export;

import android.graphics.RectF;

public class CropRegion {
  public RectF rect;
  public RectF bounds;
  public float scale;
  public float rotation;

  public CropRegion(RectF rect, RectF bounds, float scale, float rotation) {
    this.rect = rect;
    this.bounds = bounds;
    this.scale = scale;
    this.rotation = rotation;
  }

  public RectF getRect() {
    return rect;
  }

  public float getRotation() {
    return rotation;
  }

  public RectF getBounds() {
    return bounds;
  }

  public float getScale() {
    return scale;
  }
}
