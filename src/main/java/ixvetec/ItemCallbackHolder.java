package ixvetec;

import app.photoedit.FontAdapter;

import com.brarerio.photo.frames.screen.WriteMessage;

/** The font list's listener: FontAdapter hands each picked font to this screen. */
public final class ItemCallbackHolder implements FontAdapter.FontPickListener {

    public final WriteMessage writeMessage;

    public ItemCallbackHolder(WriteMessage writeMessage) {
        this.writeMessage = writeMessage;
    }
}
