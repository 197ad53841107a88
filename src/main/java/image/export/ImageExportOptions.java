/*
 * Mutable bundle of settings for writing an image: width and height, compression format and
 * quality, file name and extension, and an IntTriple of extra settings, all set by the
 * constructor. The output and thumbnail URIs are not constructor arguments. They stay null until
 * setOutputUri or setThumbnailUri is called, so they must be set before their getters are relied
 * on.
 */
package image.export;

import android.graphics.Bitmap;
import android.net.Uri;

public class ImageExportOptions {
  public Uri outputUri;
  public Uri thumbnailUri;
  public IntTriple settings;
  public int width;
  public int height;
  public android.graphics.Bitmap.CompressFormat format;
  public int quality;
  public String fileName;
  public String extension;

  public ImageExportOptions(int width, int height, Bitmap.CompressFormat format, int quality, String fileName, String extension, IntTriple settings) {
    this.width = width;
    this.height = height;
    this.format = format;
    this.quality = quality;
    this.fileName = fileName;
    this.extension = extension;
    this.settings = settings;
  }

  public android.graphics.Bitmap.CompressFormat getFormat() {
    return format;
  }

  public int getQuality() {
    return quality;
  }

  public Uri getOutputUri() {
    return outputUri;
  }

  public void setOutputUri(Uri outputUri) {
    this.outputUri = outputUri;
  }

  public Uri getThumbnailUri() {
    return thumbnailUri;
  }

  public void setThumbnailUri(Uri thumbnailUri) {
    this.thumbnailUri = thumbnailUri;
  }

  public IntTriple getSettings() {
    return settings;
  }

  public String getFileName() {
    return fileName;
  }

  public String getExtension() {
    return extension;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
