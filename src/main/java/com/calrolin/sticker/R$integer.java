package com.calrolin.sticker;

public final class R$integer {
    /**
     * Integer resource ID, type 0x0a, entry 0. It holds the ID, not the integer value.
     */
    public static final int google_play_services_version = 0x7f0a0000;
}
