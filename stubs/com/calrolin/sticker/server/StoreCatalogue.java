package com.calrolin.sticker.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the store server's stand-in: the catalogue StoreServer serves from, 25 store
 * categories, more than one page of the 20 the app asks for. Each holds what a page row carries
 * (name, author, desc, prefix, isNew) and how many stickers its zip holds; its size is the zip's.
 */
public class StoreCatalogue {

    public static class Entry {
        public final String name;
        public final String author;
        public final String desc;
        public final String prefix;
        public final String isNew;
        public final int stickerCount;
        /** Colour of the placeholder art, 0xRRGGBB. */
        public final int colour;

        Entry(String name, String author, String desc, String prefix, String isNew, int stickerCount, int colour) {
            this.name = name;
            this.author = author;
            this.desc = desc;
            this.prefix = prefix;
            this.isNew = isNew;
            this.stickerCount = stickerCount;
            this.colour = colour;
        }
    }

    private static final String[] NAMES = {"萌宠", "节日", "美食", "表情", "旅行"};
    private static final int[] COLOURS = {0xE57373, 0x64B5F6, 0x81C784, 0xFFD54F, 0xBA68C8};

    public static final List<Entry> ENTRIES = new ArrayList<Entry>();

    static {
        for (int i = 1; i <= 25; i++) {
            String prefix = String.format("store%02d", i);
            ENTRIES.add(new Entry(NAMES[(i - 1) % NAMES.length] + "贴纸" + i, "作者" + i,
                    "第" + i + "套" + NAMES[(i - 1) % NAMES.length] + "贴纸", prefix,
                    i <= 3 ? "1" : "0", 3 + i % 4, COLOURS[(i - 1) % COLOURS.length]));
        }
    }

    public static Entry find(String prefix) {
        for (Entry entry : ENTRIES) {
            if (entry.prefix.equals(prefix)) {
                return entry;
            }
        }
        return null;
    }
}
