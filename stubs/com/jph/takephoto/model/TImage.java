// Stand-in for TakePhoto's TImage (com.jph.takephoto is served only by JitPack, not here): the path
// of the picked image's (cropped and compressed) file.
package com.jph.takephoto.model;

public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
