/*
 * Specialises A_MainSticker2 for the one-photo collage by swapping in its frame data and the
 * dialog listeners that MainCollage1 needs.
 */
package com.brarerio.photo.frames.screen;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import ixvetec.CancelDialogListener;
import ixvetec.Collage1RemoveStickerListener;
import ixvetec.OnePicFrameData;

/**
 * MainCollage1's canvas: A_MainSticker2 over the one-photo frames, with its own removal
 * listeners.
 */
public class A_MainSticker1 extends A_MainSticker2 {

    public A_MainSticker1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the superclass constructor has run, so it overrides any value that constructor
        // assigned.
        pointSource = new OnePicFrameData();
    }

    @Override
    public DialogInterface.OnClickListener removeListener(MainCollage2 collage, Object item) {
        return new Collage1RemoveStickerListener((MainCollage1) collage, item);
    }

    @Override
    public DialogInterface.OnClickListener cancelListener() {
        return new CancelDialogListener();
    }
}
