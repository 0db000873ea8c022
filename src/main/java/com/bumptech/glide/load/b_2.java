package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/**
 * Passes a rewindable stream over the descriptor, plus the byte pool, to the parser's getOrientation. The
 * finally block releases the stream and rewinds the descriptor for the next reader.
 */
public final class b_2 implements c_2.a_2 {

    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public b_2(ParcelFileDescriptorRewinder rewinder, ArrayPool byteArrayPool) {
        this.a =rewinder;
        this.b =byteArrayPool;
    }

    @Override
    public final int a(ImageHeaderParser imageHeaderParser) throws IOException {
        RecyclableBufferedInputStream ris = null;
        try {
            ris = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
            return imageHeaderParser.getOrientation(ris, this.b);
        } finally {
            if (ris != null) {
                ris.release();
            }
            this.a.rewindAndGet();
        }
    }
}
