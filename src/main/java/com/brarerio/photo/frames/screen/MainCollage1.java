package com.brarerio.photo.frames.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;


import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import ixvetec.Collage1FrameClickListener;
import ixvetec.FrameSet;
import ixvetec.ImageSelectListener;
import ixvetec.OnePicFrameData;

/**
 * The collage editor for the one-photo frames: MainCollage2 with OnePicFrameData, its own layout
 * (canvas A_MainSticker1) and its own listeners.
 */
public class MainCollage1 extends MainCollage2 {

    /** The same view as MainCollage2.sticker, typed for the "1" listeners. */
    public A_MainSticker1 sticker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sticker = (A_MainSticker1) super.sticker;
    }

    @Override
    public int contentView() {
        return R.layout.frame_f_act1;
    }

    @Override
    public FrameSet frameSet() {
        return new OnePicFrameData();
    }

    @Override
    public View.OnClickListener textureClick() {
        return new Collage1FrameClickListener(this);
    }

    @Override
    public View.OnClickListener frameClick(ImageView thumbnail) {
        return new ImageSelectListener(this, thumbnail);
    }

    @Override
    public Runnable saveHandler(CollageCallback callback) {
        return new SaveCreationCollage1Handler(callback);
    }
}
