/*
 * Reads an image's type from a ParcelFileDescriptor. The rewound descriptor is read through a
 * RecyclableBufferedInputStream that borrows buffers from the ArrayPool. The finally block hands
 * those buffers back and rewinds again, so whoever reads the descriptor next also starts at its
 * beginning.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class a_2 implements c_2.b_2 {

    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public a_2(ParcelFileDescriptorRewinder rewinder, ArrayPool byteArrayPool) {
        this.a =rewinder;
        this.b =byteArrayPool;
    }

    @Override
    public final ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
        RecyclableBufferedInputStream ris = null;
        try {
            ris = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
            return imageHeaderParser.getType(ris);
        } finally {
            if (ris != null) {
                ris.release();
            }
            this.a.rewindAndGet();
        }
    }
}
