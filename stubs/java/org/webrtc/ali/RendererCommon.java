// Stand-in for the Aliyun RTC SDK's texture-matrix helpers (the SDK is native and not served):
// 4x4 column-major matrices over texture coordinates in [0, 1].
package org.webrtc.ali;

import android.opengl.Matrix;

public class RendererCommon {

    /** Mirrors x around the texture centre: x' = 1 - x. */
    public static float[] horizontalFlipMatrix() {
        return new float[]{
                -1, 0, 0, 0,
                0, 1, 0, 0,
                0, 0, 1, 0,
                1, 0, 0, 1};
    }

    public static float[] multiplyMatrices(float[] a, float[] b) {
        float[] result = new float[16];
        Matrix.multiplyMM(result, 0, a, 0, b, 0);
        return result;
    }

    /** Rotates the texture by the given degrees around its centre. */
    public static float[] rotateTextureMatrix(float[] textureMatrix, float rotationDegree) {
        float[] rotation = new float[16];
        Matrix.setIdentityM(rotation, 0);
        Matrix.translateM(rotation, 0, 0.5f, 0.5f, 0);
        Matrix.rotateM(rotation, 0, rotationDegree, 0, 0, 1);
        Matrix.translateM(rotation, 0, -0.5f, -0.5f, 0);
        return multiplyMatrices(textureMatrix, rotation);
    }
}
