/*
 * Empty implementation of IZJViewerAlbum; it adds no members of its own.
 */
package com.evlevio.smarthome.viewer.api.album;

import com.evlevio.smarthome.viewer.api.IZJViewerAlbum;

public class ZJViewerAlbumImpl implements IZJViewerAlbum {}
