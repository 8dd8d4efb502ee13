// Stand-in for TakePhoto's TResult (com.jph.takephoto is served only by JitPack, not here): the
// picked image.
package com.jph.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
