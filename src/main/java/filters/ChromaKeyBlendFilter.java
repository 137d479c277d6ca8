package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;

/** The chroma key blend of the overlay over the image (GPUImageChromaKeyBlendFilter). */
public class ChromaKeyBlendFilter extends DualInputFilter {
    public ChromaKeyBlendFilter() {
        super(new GPUImageChromaKeyBlendFilter());
    }
}
