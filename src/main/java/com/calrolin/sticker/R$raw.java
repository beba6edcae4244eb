package com.calrolin.sticker;

public final class R$raw {
    /**
     * Raw resource ID, type 0x05, entry 0. openRawResource takes this ID.
     */
    public static final int gtm_analytics = 0x7f050000;
}
