package filters;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The editor's filter type: a GPUImageFilter that hands every call GPUImage's renderer makes
 * (init, program, output size, draw, destroy) to the wrapped GPUImage filter, which does the work.
 */
public class ImageFilter extends GPUImageFilter {
    protected final GPUImageFilter filter;

    public ImageFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    @Override
    public void ifNeedInit() {
        filter.ifNeedInit();
    }

    @Override
    public int getProgram() {
        return filter.getProgram();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        filter.onOutputSizeChanged(width, height);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        filter.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    @Override
    public void onDestroy() {
        filter.destroy();
    }
}
