package com.evlevio.smarthome.viewer.business.impl.frame;

/**
 * One decoded frame handed to a renderer: YUV planes, size and time stamp.
 */
public class RenderData {
    public byte[] yData;
    public byte[] uData;
    public byte[] vData;
    public int width;
    public int height;
    public long timeStamp;
}
