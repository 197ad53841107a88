/*
 * Builds two GLES 2.0 shader programs that share one vertex shader: one for planar YUV420P frames,
 * which use separate Y, U and V textures, and one for semi-planar YUV420SP frames, which use a Y
 * texture and an interleaved UV texture. All program, uniform, attribute and texture handles are
 * fixed once construction finishes. Callers then bind these handles and upload frame data to them.
 */
package com.evlevio.smarthome.viewer.util.gl

import android.opengl.GLES20

/**
 * Both fragment shaders are linked against the same vertex shader, so that shader's vPosition,
 * a_texCoord and scale are looked up once in each program.
 */
class GLSplitParam(private val vertexShader:String, private val fragmentShader420P:String, private val fragmentShader420SP:String) {
    /**
     * Each array holds the single texture name that glGenTextures writes at index 0 during init.
     */
    val YUV420P_yTextures: IntArray = IntArray(1)
    val YUV420P_uTextures: IntArray = IntArray(1)
    val YUV420P_vTextures: IntArray = IntArray(1)
    var YUV420SP_yTextures: IntArray = IntArray(1)
    var YUV420SP_uvTextures: IntArray = IntArray(1)

    /**
     * Any location below is -1 when the linked program has no active variable of that name.
     */
    val YUV420P_program: Int
    val YUV420P_yLocation: Int
    val YUV420P_uLocation: Int
    val YUV420P_vLocation: Int
    val YUV420P_positionLoc: Int
    val YUV420P_texCoordLoc: Int
    val YUV420P_scale: Int

    val YUV420SP_program: Int
    val YUV420SP_yLocation: Int
    val YUV420SP_uvLocation: Int
    val YUV420SP_positionLoc: Int
    val YUV420SP_texCoordLoc: Int
    val YUV420SP_scale: Int

    init {
        //加载YUV420P视频创建Program
        YUV420P_program = GLUtil.loadProgram(vertexShader, fragmentShader420P)

        //YUV420P环境创建纹理Y的句柄
        GLES20.glEnable(GLES20.GL_TEXTURE_2D)
        // The sampler names must match the uniforms declared in fragmentShader420P.
        YUV420P_yLocation = GLES20.glGetUniformLocation(YUV420P_program, "SamplerY")
        GLES20.glGenTextures(1, YUV420P_yTextures, 0)

        //YUV420P环境创建纹理U的句柄
        GLES20.glEnable(GLES20.GL_TEXTURE_2D)
        YUV420P_uLocation = GLES20.glGetUniformLocation(YUV420P_program, "SamplerU")
        GLES20.glGenTextures(1, YUV420P_uTextures, 0)

        //YUV420P环境创建纹理V的句柄
        GLES20.glEnable(GLES20.GL_TEXTURE_2D)
        YUV420P_vLocation = GLES20.glGetUniformLocation(YUV420P_program, "SamplerV")
        GLES20.glGenTextures(1, YUV420P_vTextures, 0)

        //YUV420P环境获取位置和坐标的句柄
        YUV420P_positionLoc = GLES20.glGetAttribLocation(YUV420P_program, "vPosition")
        YUV420P_texCoordLoc = GLES20.glGetAttribLocation(YUV420P_program, "a_texCoord")
        YUV420P_scale = GLES20.glGetUniformLocation(YUV420P_program, "scale")

        //加载YUV420SP视频创建Program
        YUV420SP_program = GLUtil.loadProgram(vertexShader, fragmentShader420SP)

        //YUV420SP环境创建纹理y的句柄
        GLES20.glEnable(GLES20.GL_TEXTURE_2D)
        // Only two textures are needed here because chroma samples are stored as interleaved pairs
        // and read through textureUV.
        YUV420SP_yLocation = GLES20.glGetUniformLocation(YUV420SP_program, "textureY")
        GLES20.glGenTextures(1, YUV420SP_yTextures, 0)

        //YUV420SP环境创建纹理uv的句柄
        GLES20.glEnable(GLES20.GL_TEXTURE_2D)
        YUV420SP_uvLocation = GLES20.glGetUniformLocation(YUV420SP_program, "textureUV")
        GLES20.glGenTextures(1, YUV420SP_uvTextures, 0)

        //YUV420SP环境获取位置和坐标的句柄
        YUV420SP_positionLoc = GLES20.glGetAttribLocation(YUV420SP_program, "vPosition")
        YUV420SP_texCoordLoc = GLES20.glGetAttribLocation(YUV420SP_program, "a_texCoord")
        YUV420SP_scale = GLES20.glGetUniformLocation(YUV420SP_program, "scale")
    }
}
