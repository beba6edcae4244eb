/*
 * Runs one fixed Boolean circuit over the numbered words of a shared CipherState, using only XOR,
 * AND, AND-NOT and OR. Each bit position of the words is therefore transformed independently of
 * every other bit position. The circuit is a chain of stages: a stage derives masks from one or
 * two words, XORs a result into one state word, and the next stage then branches on that freshly
 * updated word. The byte arrays passed to permute are ignored, so all effects are changes to the
 * state object, which every holder of the same object sees. Many words are reused as scratch
 * between stages, so the statements only give their result in the written order.
 */
package unnamed;

/*
 * One round of a bitsliced transform that updates the shared words of the cipher state in place.
 */
final class BitsliceRound2 implements BlockTransform {

    /**
     * Only the reference passed to the constructor is stored, so every transform built over the
     * same state object reads and writes the same words. Nothing here synchronizes access, so
     * concurrent permute calls on one shared state would interleave their field updates.
     */
    final CipherState state;

    /**
     * No null check is made; a null state is accepted here and only fails with a
     * NullPointerException at the first field access in permute.
     */
    BitsliceRound2(CipherState state) {
        this.state = state;
    }

    /*
     * Applies this round to the state words; the buffers are not touched.
     */
    @Override
    public void transform(byte[] input, byte[] output) {
        // These three steps compute w00 = w03 ^ (w02 & ~(w01 ^ w00)) per bit. For a bit with
        // w00=1, w01=1, w02=1 and w03=0, the first XOR gives 0, the AND-NOT gives 1 and the final
        // XOR gives 1.
        state.w00 = state.w01 ^ state.w00;
        state.w00 = state.w02 & ~state.w00;
        state.w00 = state.w03 ^ state.w00;
        // Folding the result into w04 makes the updated w04 the pivot for the block below. Moving
        // this fold after those reads would feed them the incoming w04 instead.
        state.w04 = state.w00 ^ state.w04;
        // w00 now holds w05 | w04 and is not written again until it is combined with w15 in the
        // w153 stage, so this value has to survive all stages in between.
        state.w00 = state.w05 | state.w04;
        // w03 and w01 become scratch masks built from w04 and w06. Their incoming values were read
        // only in the first four steps, so overwriting them here loses nothing that is read later.
        state.w03 = state.w06 | state.w04;
        state.w01 = state.w04 & state.w06;
        // w08 is w07 & w04 & w06. It stays untouched until the w122 stage, which ANDs it with
        // w122.
        state.w08 = state.w07 & state.w01;
        // Most values from here to the w21 fold are w07 combined with a function of w04 and w06.
        // For a bit where w07 is 0, w10 reduces to w03 (that is w06 | w04), while w12 and w14 are
        // 0.
        state.w09 = state.w06 ^ state.w04;
        state.w10 = state.w07 & ~state.w09;
        state.w10 = state.w03 ^ state.w10;
        state.w11 = state.w07 & state.w09;
        state.w11 = state.w09 ^ state.w11;
        state.w12 = state.w07 & ~state.w09;
        state.w13 = state.w09 ^ state.w07;
        state.w14 = state.w07 & ~state.w04;
        state.w15 = state.w07 & state.w04;
        state.w15 = state.w03 ^ state.w15;
        state.w03 = state.w07 & state.w04;
        // w03 ends as (w04 & w06) ^ (w07 & w04) and is held unchanged until the w122 stage ANDs it
        // with w122.
        state.w03 = state.w01 ^ state.w03;
        // w01 is reused as w04 & w05 and keeps that value until the w65 step clears it against
        // w65.
        state.w01 = state.w04 & state.w05;
        state.w16 = state.w06 & ~state.w04;
        state.w17 = state.w07 & ~state.w16;
        state.w18 = state.w16 | state.w04;
        state.w19 = state.w07 & state.w18;
        state.w19 = state.w16 ^ state.w19;
        // w20 is folded with its incoming value, unlike the fresh temporaries around it. At this
        // point w18 is (w06 & ~w04) | w04, which simplifies to w06 | w04, so w20 absorbs w06 |
        // w04.
        state.w20 = state.w18 ^ state.w20;
        state.w18 = state.w07 & state.w18;
        state.w18 = state.w09 ^ state.w18;
        state.w16 = state.w07 & ~state.w16;
        state.w09 = state.w07 & state.w04;
        state.w09 = state.w06 ^ state.w09;
        state.w22 = state.w07 & ~state.w04;
        state.w23 = state.w04 & ~state.w06;
        state.w24 = state.w04 & ~state.w23;
        state.w17 = state.w24 ^ state.w17;
        // w21 likewise absorbs w24, which here is w04 & ~(w04 & ~w06), that is w04 & w06.
        state.w21 = state.w24 ^ state.w21;
        state.w24 = state.w07 & ~state.w23;
        state.w24 = state.w23 ^ state.w24;
        state.w22 = state.w23 ^ state.w22;
        state.w25 = state.w07 & ~state.w23;
        state.w25 = state.w04 ^ state.w25;
        state.w26 = state.w23 ^ state.w07;
        // A separate chain starts here. From w27 through w40 it reads only words that the first
        // block never writes, so its result does not depend on the w04 block.
        state.w27 = state.w28 ^ state.w27;
        // Together with the next three steps this gives w29 = w32 ^ (w31 & ~(w30 ^ (w27 & w66))).
        // The result is then folded into w33, and w33 into w34.
        state.w29 = state.w27 & state.w66;
        state.w29 = state.w30 ^ state.w29;
        state.w29 = state.w31 & ~state.w29;
        state.w29 = state.w32 ^ state.w29;
        state.w33 = state.w29 ^ state.w33;
        state.w34 = state.w33 ^ state.w34;
        state.w35 = state.w27 ^ state.w35;
        state.w35 = state.w31 & ~state.w35;
        state.w35 = state.w36 ^ state.w35;
        // This AND-NOT reads the incoming w37. w37 is rewritten only in the w153 stage, so this
        // read must stay ahead of that.
        state.w35 = state.w35 & ~state.w37;
        state.w38 = state.w27 ^ state.w38;
        state.w39 = state.w38 ^ state.w39;
        state.w35 = state.w39 ^ state.w35;
        state.w40 = state.w35 ^ state.w40;
        // w41 is cleared wherever the incoming w42 is set. w42 is updated later in the w86 stage.
        // This cleared w41 feeds both the w86 chain and the w142 chain before w41 itself is
        // rewritten.
        state.w41 = state.w41 & ~state.w42;
        state.w43 = state.w41 ^ state.w43;
        state.w44 = state.w43 ^ state.w44;
        state.w44 = state.w45 & ~state.w44;
        state.w44 = state.w46 ^ state.w44;
        state.w47 = state.w44 ^ state.w47;
        // w44 is reused as scratch and now holds w48 ^ w47, built from the updated w47. The
        // earlier w44 result survives only inside w47.
        state.w44 = state.w48 ^ state.w47;
        // From here the updated w47 acts as a selector. Each pair of the form w47 & wN or w47 &
        // ~wN keeps wN's bits, or their complement, only where w47 is set. A partner word is then
        // XORed in, and w51 often gates the result.
        state.w49 = state.w47 & ~state.w49;
        state.w50 = state.w47 & state.w50;
        state.w50 = state.w52 ^ state.w50;
        state.w50 = state.w51 & ~state.w50;
        state.w52 = state.w47 & ~state.w53;
        state.w52 = state.w54 ^ state.w52;
        state.w52 = state.w51 & state.w52;
        state.w54 = state.w47 & state.w55;
        state.w54 = state.w56 ^ state.w54;
        state.w57 = state.w47 & state.w57;
        state.w57 = state.w51 & state.w57;
        state.w57 = state.w49 ^ state.w57;
        // w58 is ORed in while it still holds its incoming value. It is rewritten in the w122
        // stage, so the values gated by w58 in this block see the old word, and the w47 and w51
        // stages later see the new one.
        state.w57 = state.w58 | state.w57;
        state.w59 = state.w47 & state.w59;
        state.w59 = state.w60 ^ state.w59;
        state.w61 = state.w47 & state.w61;
        state.w61 = state.w51 & ~state.w61;
        state.w62 = state.w47 & ~state.w62;
        state.w62 = state.w48 ^ state.w62;
        state.w62 = state.w51 & ~state.w62;
        state.w62 = state.w59 ^ state.w62;
        state.w62 = state.w58 | state.w62;
        state.w63 = state.w47 & ~state.w63;
        state.w63 = state.w64 ^ state.w63;
        state.w50 = state.w63 ^ state.w50;
        state.w62 = state.w50 ^ state.w62;
        // w65 absorbs the combined w62 and, with w34, selects the next few masks. For a bit with
        // w65=1 and w34=0, w62 becomes 1, w50 becomes 1, w63 becomes 1, w64 becomes 0 and w59
        // becomes 0.
        state.w65 = state.w62 ^ state.w65;
        // w01 still holds w04 & w05 from the first block, so the result is w65 & ~(w04 & w05).
        // This value is held until the w153 stage.
        state.w01 = state.w65 & ~state.w01;
        state.w62 = state.w65 & ~state.w34;
        state.w50 = state.w34 | state.w65;
        state.w63 = state.w50 & ~state.w34;
        state.w64 = state.w65 & state.w34;
        state.w59 = state.w34 & ~state.w65;
        state.w67 = state.w47 & state.w67;
        state.w67 = state.w68 ^ state.w67;
        state.w52 = state.w67 ^ state.w52;
        state.w52 = state.w58 | state.w52;
        state.w69 = state.w47 & ~state.w69;
        state.w69 = state.w70 ^ state.w69;
        state.w69 = state.w51 & state.w69;
        state.w69 = state.w54 ^ state.w69;
        state.w52 = state.w69 ^ state.w52;
        // w71 absorbs w52 and later gates the first block's masks in the w122 stage. The next step
        // keeps w71's bits only where the incoming w21 is clear.
        state.w71 = state.w52 ^ state.w71;
        state.w21 = state.w71 & ~state.w21;
        state.w72 = state.w47 & state.w72;
        state.w72 = state.w73 ^ state.w72;
        state.w72 = state.w51 & state.w72;
        // w44 here is w48 ^ w47, taken from the reuse of w44 above.
        state.w72 = state.w44 ^ state.w72;
        state.w74 = state.w47 & ~state.w74;
        state.w74 = state.w75 ^ state.w74;
        state.w76 = state.w47 & ~state.w76;
        state.w76 = state.w77 ^ state.w76;
        state.w76 = state.w51 & ~state.w76;
        state.w76 = state.w74 ^ state.w76;
        state.w76 = state.w76 & ~state.w58;
        state.w76 = state.w72 ^ state.w76;
        // w78 absorbs w76. w76 is then reused as w78 | w79 and is not touched again until the w166
        // stage folds more bits into it.
        state.w78 = state.w76 ^ state.w78;
        state.w76 = state.w78 | state.w79;
        // The incoming w80 is kept only where the updated w47 is 0, then XORed with w60.
        state.w80 = state.w80 & ~state.w47;
        state.w80 = state.w60 ^ state.w80;
        state.w61 = state.w80 ^ state.w61;
        state.w57 = state.w61 ^ state.w57;
        // w81 absorbs the w61 ^ w57 combination and is next read in the w131 stage, masked by
        // ~w131.
        state.w81 = state.w57 ^ state.w81;
        // This step starts a chain from the cleared w41 through w83 and w84. w85 absorbs the
        // chain's result, and w86 then absorbs w85. The updated w86 is the selector for the long
        // stage that follows.
        state.w82 = state.w82 & ~state.w41;
        state.w82 = state.w83 & ~state.w82;
        state.w82 = state.w84 ^ state.w82;
        state.w85 = state.w82 ^ state.w85;
        state.w86 = state.w85 ^ state.w86;
        // Most values in this stage are w86 & X, w86 & ~X or X | w86, XORed with a partner and
        // then gated by w89, w97, w105, w111 or w113. Words such as w74, w99, w57 and w80 are each
        // reused several times as scratch within the stage.
        state.w85 = state.w86 & ~state.w87;
        state.w85 = state.w88 ^ state.w85;
        state.w82 = state.w85 & ~state.w89;
        state.w85 = state.w89 | state.w85;
        // w84 is reused as w90 ^ w86 and keeps this value until it is XORed into w102 near the end
        // of this stage.
        state.w84 = state.w90 ^ state.w86;
        state.w57 = state.w84 & ~state.w89;
        state.w91 = state.w84 ^ state.w91;
        state.w61 = state.w92 ^ state.w86;
        state.w61 = state.w61 & ~state.w89;
        // w02 is never written in this method, so it is the same selector here as in the first
        // three steps.
        state.w80 = state.w86 & state.w02;
        state.w80 = state.w88 ^ state.w80;
        // The incoming w93 has every w86 bit set and is then XORed with w94, which is read before
        // w94 is reused further down.
        state.w93 = state.w93 | state.w86;
        state.w93 = state.w94 ^ state.w93;
        state.w95 = state.w86 | state.w95;
        state.w95 = state.w96 ^ state.w95;
        state.w95 = state.w97 | state.w95;
        state.w96 = state.w98 ^ state.w86;
        state.w99 = state.w96 ^ state.w99;
        state.w96 = state.w86 & ~state.w02;
        state.w96 = state.w90 ^ state.w96;
        state.w100 = state.w100 | state.w86;
        state.w100 = state.w101 ^ state.w100;
        state.w94 = state.w102 | state.w86;
        state.w94 = state.w97 | state.w94;
        state.w60 = state.w86 & state.w88;
        state.w72 = state.w60 & ~state.w89;
        state.w74 = state.w86 & state.w103;
        state.w74 = state.w103 ^ state.w74;
        state.w57 = state.w74 ^ state.w57;
        state.w74 = state.w86 & ~state.w104;
        state.w74 = state.w88 ^ state.w74;
        state.w82 = state.w74 ^ state.w82;
        state.w82 = state.w105 | state.w82;
        state.w106 = state.w86 & state.w106;
        state.w106 = state.w107 ^ state.w106;
        state.w74 = state.w108 & ~state.w86;
        state.w74 = state.w109 ^ state.w74;
        state.w74 = state.w74 & ~state.w97;
        state.w74 = state.w110 ^ state.w74;
        state.w74 = state.w111 & ~state.w74;
        state.w74 = state.w99 ^ state.w74;
        // w112 absorbs the w74 result. Later stages use it as a gate on the w83 and w180 masks, so
        // this fold has to come first.
        state.w112 = state.w74 ^ state.w112;
        // w74 is reused for w86 & w103 & ~w89. The previous w74 survives only inside w112.
        state.w74 = state.w86 & state.w103;
        state.w74 = state.w74 & ~state.w89;
        state.w99 = state.w86 & ~state.w103;
        state.w99 = state.w88 ^ state.w99;
        state.w99 = state.w99 & ~state.w89;
        state.w99 = state.w96 ^ state.w99;
        state.w99 = state.w99 & ~state.w105;
        state.w99 = state.w80 ^ state.w99;
        // w113 is only read in this method, never written, so it gates w99, w61, w104 and w98 with
        // its incoming value.
        state.w99 = state.w113 | state.w99;
        state.w80 = state.w86 & state.w107;
        state.w94 = state.w80 ^ state.w94;
        state.w94 = state.w111 & state.w94;
        state.w80 = state.w86 & ~state.w02;
        state.w80 = state.w114 ^ state.w80;
        state.w96 = state.w89 | state.w80;
        state.w74 = state.w80 ^ state.w74;
        state.w115 = state.w115 | state.w86;
        state.w115 = state.w116 ^ state.w115;
        state.w115 = state.w115 & ~state.w97;
        state.w115 = state.w93 ^ state.w115;
        state.w93 = state.w86 & state.w02;
        state.w93 = state.w114 ^ state.w93;
        state.w61 = state.w93 ^ state.w61;
        state.w61 = state.w105 | state.w61;
        state.w61 = state.w57 ^ state.w61;
        state.w61 = state.w61 | state.w113;
        state.w57 = state.w86 & state.w90;
        state.w57 = state.w114 ^ state.w57;
        state.w117 = state.w86 & state.w117;
        state.w117 = state.w118 ^ state.w117;
        state.w95 = state.w117 ^ state.w95;
        state.w117 = state.w86 & ~state.w114;
        state.w117 = state.w90 ^ state.w117;
        state.w119 = state.w117 ^ state.w119;
        state.w72 = state.w117 ^ state.w72;
        state.w72 = state.w72 & ~state.w105;
        state.w98 = state.w98 | state.w86;
        state.w98 = state.w118 ^ state.w98;
        state.w98 = state.w97 | state.w98;
        state.w98 = state.w100 ^ state.w98;
        state.w98 = state.w111 & state.w98;
        state.w98 = state.w95 ^ state.w98;
        // w120 absorbs w98 and is not read again in this method.
        state.w120 = state.w98 ^ state.w120;
        state.w98 = state.w86 & state.w103;
        // w98 captures the incoming w104 combined with w86 & w103. The next step overwrites w104,
        // so swapping these two steps would lose the incoming value.
        state.w98 = state.w104 ^ state.w98;
        state.w104 = state.w89 & ~state.w98;
        state.w104 = state.w117 ^ state.w104;
        state.w104 = state.w104 & ~state.w105;
        state.w104 = state.w74 ^ state.w104;
        state.w104 = state.w113 | state.w104;
        state.w98 = state.w89 | state.w98;
        state.w98 = state.w60 ^ state.w98;
        state.w98 = state.w105 | state.w98;
        state.w98 = state.w119 ^ state.w98;
        state.w98 = state.w98 & ~state.w113;
        state.w119 = state.w86 & ~state.w87;
        state.w119 = state.w89 | state.w119;
        state.w119 = state.w57 ^ state.w119;
        state.w82 = state.w119 ^ state.w82;
        state.w99 = state.w82 ^ state.w99;
        // w121 absorbs the combined w99. Together with w79 and w06 it drives masks that are used
        // again in the w180 stage. w99 is then reused as w121 ^ w79.
        state.w121 = state.w99 ^ state.w121;
        state.w99 = state.w121 ^ state.w79;
        state.w82 = state.w99 & ~state.w06;
        // w119 and w60 both take w79 & ~w121. w57 narrows its copy with w06, and w60 is held
        // unchanged until the w180 stage XORs it with w180.
        state.w119 = state.w79 & ~state.w121;
        state.w57 = state.w119 & state.w06;
        state.w60 = state.w79 & ~state.w121;
        state.w74 = state.w79 & state.w121;
        // Combined with the previous step this gives w121 & ~w79. For w121=1 and w79=1 the result
        // is 1 ^ 1 = 0. For w121=1 and w79=0 it is 1.
        state.w74 = state.w121 ^ state.w74;
        state.w82 = state.w74 ^ state.w82;
        state.w82 = state.w40 & ~state.w82;
        state.w108 = state.w86 & ~state.w108;
        state.w108 = state.w107 ^ state.w108;
        state.w108 = state.w97 | state.w108;
        state.w108 = state.w106 ^ state.w108;
        state.w108 = state.w111 & ~state.w108;
        state.w108 = state.w115 ^ state.w108;
        // w122 absorbs w108 and becomes the selector for the first block's masks, from w03 and w08
        // through w26. Each mask is taken with or without w122 and then gated by w71 and w40.
        state.w122 = state.w108 ^ state.w122;
        // w03 still holds (w04 & w06) ^ (w07 & w04) from the first block, and this is where that
        // value is consumed.
        state.w03 = state.w03 & state.w122;
        state.w03 = state.w10 ^ state.w03;
        state.w03 = state.w71 & ~state.w03;
        state.w16 = state.w122 | state.w16;
        state.w16 = state.w10 ^ state.w16;
        state.w21 = state.w16 ^ state.w21;
        state.w14 = state.w14 & ~state.w122;
        state.w14 = state.w20 ^ state.w14;
        state.w14 = state.w71 & state.w14;
        state.w16 = state.w17 & state.w122;
        state.w16 = state.w12 ^ state.w16;
        state.w03 = state.w16 ^ state.w03;
        state.w03 = state.w40 & ~state.w03;
        state.w03 = state.w21 ^ state.w03;
        // w123 absorbs the combined w03 and is later the second gate on the w28 masks.
        state.w123 = state.w03 ^ state.w123;
        state.w03 = state.w122 & state.w20;
        state.w03 = state.w06 ^ state.w03;
        state.w26 = state.w122 & ~state.w26;
        state.w26 = state.w124 ^ state.w26;
        state.w26 = state.w71 & ~state.w26;
        state.w23 = state.w23 & state.w122;
        state.w23 = state.w19 ^ state.w23;
        state.w23 = state.w71 & ~state.w23;
        state.w23 = state.w03 ^ state.w23;
        state.w03 = state.w22 & state.w122;
        state.w03 = state.w24 ^ state.w03;
        state.w03 = state.w71 & state.w03;
        state.w24 = state.w122 | state.w06;
        state.w24 = state.w13 ^ state.w24;
        state.w19 = state.w122 & ~state.w13;
        state.w19 = state.w09 ^ state.w19;
        state.w19 = state.w71 & state.w19;
        state.w19 = state.w24 ^ state.w19;
        state.w25 = state.w25 & ~state.w122;
        state.w25 = state.w20 ^ state.w25;
        state.w17 = state.w122 & ~state.w17;
        state.w17 = state.w06 ^ state.w17;
        state.w26 = state.w17 ^ state.w26;
        state.w26 = state.w40 & ~state.w26;
        state.w26 = state.w19 ^ state.w26;
        // w26 ends with an XOR by w111, read before w111 is rewritten in the w83 stage. w26 then
        // pairs with w137 and w166.
        state.w26 = state.w26 ^ state.w111;
        state.w15 = state.w122 & ~state.w15;
        state.w15 = state.w13 ^ state.w15;
        state.w14 = state.w15 ^ state.w14;
        state.w08 = state.w08 & state.w122;
        state.w08 = state.w11 ^ state.w08;
        state.w03 = state.w08 ^ state.w03;
        state.w03 = state.w40 & ~state.w03;
        state.w03 = state.w23 ^ state.w03;
        // w125 absorbs w03 and is not read again in this method.
        state.w125 = state.w03 ^ state.w125;
        state.w22 = state.w22 & state.w122;
        state.w22 = state.w18 ^ state.w22;
        state.w22 = state.w71 & ~state.w22;
        state.w22 = state.w25 ^ state.w22;
        state.w22 = state.w40 & state.w22;
        state.w22 = state.w14 ^ state.w22;
        // w58 absorbs w22 here. Every later read of w58, in the second w47 update and the w51
        // stage, sees this new value rather than the one ORed in during the w47 stage.
        state.w58 = state.w22 ^ state.w58;
        state.w101 = state.w86 & ~state.w101;
        state.w101 = state.w102 ^ state.w101;
        state.w101 = state.w101 & ~state.w97;
        state.w102 = state.w86 & ~state.w103;
        state.w102 = state.w114 ^ state.w102;
        state.w102 = state.w102 & state.w89;
        state.w102 = state.w84 ^ state.w102;
        state.w84 = state.w86 & ~state.w02;
        state.w84 = state.w92 ^ state.w84;
        state.w96 = state.w84 ^ state.w96;
        state.w72 = state.w96 ^ state.w72;
        state.w98 = state.w72 ^ state.w98;
        // w42 absorbs w98 here. The earlier clearing of w41 used the incoming w42, while the w83
        // stage gates with this updated one.
        state.w42 = state.w98 ^ state.w42;
        state.w92 = state.w86 & state.w92;
        state.w92 = state.w103 ^ state.w92;
        state.w92 = state.w89 | state.w92;
        state.w92 = state.w80 ^ state.w92;
        state.w92 = state.w92 & ~state.w105;
        state.w92 = state.w102 ^ state.w92;
        state.w104 = state.w92 ^ state.w104;
        state.w126 = state.w104 ^ state.w126;
        state.w104 = state.w126 | state.w127;
        state.w92 = state.w128 & ~state.w126;
        state.w87 = state.w86 & ~state.w87;
        state.w87 = state.w129 ^ state.w87;
        state.w85 = state.w87 ^ state.w85;
        state.w85 = state.w105 | state.w85;
        state.w85 = state.w91 ^ state.w85;
        state.w61 = state.w85 ^ state.w61;
        // w130 absorbs w61 and, with w65, w34, w04 and w05, selects a burst of masks. Many words
        // from the first block, including w03, w08, w11 and w13 to w25, are overwritten here with
        // new values.
        state.w130 = state.w61 ^ state.w130;
        state.w61 = state.w130 & ~state.w65;
        state.w85 = state.w130 & state.w65;
        state.w85 = state.w34 ^ state.w85;
        // w64 still holds w65 & w34, so w91 is w130 & w65 & w34.
        state.w91 = state.w130 & state.w64;
        state.w87 = state.w130 & state.w65;
        state.w87 = state.w50 ^ state.w87;
        // w129 is w04 & ~w130 and is held until the w153 stage reads it.
        state.w129 = state.w04 & ~state.w130;
        state.w102 = state.w130 & ~state.w05;
        state.w80 = state.w130 & state.w59;
        state.w80 = state.w64 ^ state.w80;
        state.w98 = state.w130 & ~state.w65;
        state.w98 = state.w64 ^ state.w98;
        state.w72 = state.w130 & ~state.w34;
        state.w72 = state.w50 ^ state.w72;
        // w63 is (w34 | w65) & ~w34, that is w65 & ~w34, so w96 is (w65 & ~w34) ^ w130.
        state.w96 = state.w63 ^ state.w130;
        state.w84 = state.w130 | state.w04;
        // Since w84 is w130 | w04, this step leaves w130 & ~w04.
        state.w114 = state.w84 & ~state.w04;
        state.w22 = state.w05 | state.w84;
        state.w14 = state.w84 & ~state.w05;
        state.w25 = state.w130 & state.w04;
        // w25 is w130 & w04, so w18 is w04 & ~w130. It matches w129, but w18 is narrowed further
        // by w05.
        state.w18 = state.w04 & ~state.w25;
        state.w03 = state.w18 & ~state.w05;
        state.w23 = state.w05 | state.w18;
        state.w08 = state.w50 ^ state.w130;
        state.w11 = state.w130 & state.w65;
        state.w15 = state.w130 ^ state.w04;
        state.w13 = state.w130 & ~state.w64;
        state.w13 = state.w65 ^ state.w13;
        state.w63 = state.w130 & ~state.w63;
        state.w63 = state.w34 ^ state.w63;
        state.w19 = state.w130 & state.w59;
        state.w19 = state.w65 ^ state.w19;
        state.w17 = state.w130 & ~state.w04;
        state.w17 = state.w17 & ~state.w05;
        state.w20 = state.w130 & state.w62;
        state.w20 = state.w64 ^ state.w20;
        state.w24 = state.w130 & state.w65;
        state.w24 = state.w64 ^ state.w24;
        // w64's value w65 & w34 was last read in the w24 step just above, so w64 can now take w86
        // & ~w103 with w110 folded in.
        state.w64 = state.w86 & ~state.w103;
        state.w64 = state.w110 ^ state.w64;
        state.w101 = state.w64 ^ state.w101;
        state.w94 = state.w101 ^ state.w94;
        // w131 absorbs w94 and selects among the w130 masks. Results are further gated by w132 and
        // w133, which are only read in this method.
        state.w131 = state.w94 ^ state.w131;
        state.w94 = state.w131 & ~state.w65;
        state.w94 = state.w85 ^ state.w94;
        state.w19 = state.w19 & ~state.w131;
        state.w19 = state.w08 ^ state.w19;
        state.w08 = state.w91 & ~state.w131;
        state.w08 = state.w34 ^ state.w08;
        state.w08 = state.w08 & ~state.w132;
        state.w20 = state.w20 & ~state.w131;
        state.w20 = state.w11 ^ state.w20;
        state.w50 = state.w50 | state.w131;
        state.w50 = state.w87 ^ state.w50;
        state.w50 = state.w50 & ~state.w132;
        state.w87 = state.w24 & ~state.w131;
        state.w87 = state.w59 ^ state.w87;
        state.w87 = state.w87 & ~state.w132;
        state.w59 = state.w62 & ~state.w131;
        state.w59 = state.w24 ^ state.w59;
        state.w59 = state.w59 & ~state.w132;
        state.w59 = state.w20 ^ state.w59;
        state.w59 = state.w133 & ~state.w59;
        state.w20 = state.w131 & ~state.w65;
        state.w20 = state.w62 ^ state.w20;
        state.w62 = state.w80 & ~state.w131;
        state.w62 = state.w63 ^ state.w62;
        state.w87 = state.w62 ^ state.w87;
        state.w87 = state.w133 & ~state.w87;
        state.w62 = state.w81 & ~state.w131;
        state.w63 = state.w131 | state.w96;
        state.w63 = state.w63 & ~state.w132;
        state.w72 = state.w72 | state.w131;
        state.w72 = state.w98 ^ state.w72;
        state.w72 = state.w132 | state.w72;
        state.w72 = state.w94 ^ state.w72;
        state.w59 = state.w72 ^ state.w59;
        // w134 absorbs w59 and is not read again in this method.
        state.w134 = state.w59 ^ state.w134;
        state.w59 = state.w131 & state.w61;
        state.w59 = state.w59 & ~state.w132;
        state.w59 = state.w20 ^ state.w59;
        state.w59 = state.w133 & ~state.w59;
        state.w20 = state.w13 & ~state.w131;
        state.w20 = state.w85 ^ state.w20;
        state.w63 = state.w20 ^ state.w63;
        state.w87 = state.w63 ^ state.w87;
        // w135 absorbs w87 and is later paired with w37 and w105.
        state.w135 = state.w87 ^ state.w135;
        state.w91 = state.w131 & ~state.w91;
        state.w91 = state.w13 ^ state.w91;
        state.w08 = state.w91 ^ state.w08;
        state.w96 = state.w131 & ~state.w96;
        state.w96 = state.w85 ^ state.w96;
        state.w50 = state.w96 ^ state.w50;
        state.w50 = state.w133 & ~state.w50;
        state.w50 = state.w08 ^ state.w50;
        // w136 absorbs w50 and is later paired with w55 and w51.
        state.w136 = state.w50 ^ state.w136;
        state.w61 = state.w131 & state.w61;
        state.w61 = state.w80 ^ state.w61;
        state.w61 = state.w132 | state.w61;
        state.w61 = state.w19 ^ state.w61;
        state.w59 = state.w61 ^ state.w59;
        state.w137 = state.w59 ^ state.w137;
        // w137 and w26 produce a set of two-input functions. w59 is their OR, w61 their XOR, w19
        // is w26 & ~w137, w50 is w137 & ~w26, and w96 is their AND. w80 = w19 | w137 again equals
        // the OR, and w08 = w137 & ~w50 equals the AND. Most of these are held for the w166 stage.
        state.w59 = state.w26 | state.w137;
        state.w61 = state.w26 ^ state.w137;
        state.w19 = state.w26 & ~state.w137;
        state.w80 = state.w19 | state.w137;
        state.w50 = state.w137 & ~state.w26;
        state.w08 = state.w137 & ~state.w50;
        state.w96 = state.w137 & state.w26;
        // A new chain starts from the cleared w41 and builds w139 through w142. w142, together
        // with w97, w143 and w111, then drives a table of masks.
        state.w138 = state.w41 ^ state.w138;
        state.w139 = state.w138 ^ state.w139;
        state.w139 = state.w83 & ~state.w139;
        state.w139 = state.w140 ^ state.w139;
        state.w141 = state.w139 ^ state.w141;
        state.w142 = state.w141 ^ state.w142;
        state.w141 = state.w142 & ~state.w97;
        state.w139 = state.w141 & ~state.w143;
        state.w141 = state.w141 & ~state.w143;
        state.w140 = state.w97 | state.w142;
        state.w138 = state.w143 | state.w140;
        state.w138 = state.w140 ^ state.w138;
        state.w144 = state.w138 ^ state.w144;
        state.w144 = state.w145 | state.w144;
        state.w138 = state.w140 & ~state.w97;
        state.w138 = state.w143 | state.w138;
        state.w141 = state.w140 ^ state.w141;
        state.w141 = state.w111 & ~state.w141;
        state.w141 = state.w97 ^ state.w141;
        state.w146 = state.w141 ^ state.w146;
        state.w146 = state.w147 | state.w146;
        state.w141 = state.w97 & ~state.w142;
        state.w148 = state.w141 ^ state.w148;
        state.w148 = state.w111 & state.w148;
        state.w144 = state.w148 ^ state.w144;
        state.w144 = state.w144 & ~state.w147;
        state.w148 = state.w141 & ~state.w143;
        state.w148 = state.w148 & ~state.w111;
        state.w148 = state.w145 | state.w148;
        state.w141 = state.w141 & ~state.w143;
        state.w141 = state.w140 ^ state.w141;
        state.w149 = state.w141 ^ state.w149;
        state.w149 = state.w145 | state.w149;
        state.w141 = state.w142 ^ state.w97;
        // w41 is rewritten here for the first time, after its cleared value has fed both the w86
        // chain and this chain.
        state.w41 = state.w143 | state.w141;
        state.w41 = state.w140 ^ state.w41;
        state.w85 = state.w111 & ~state.w41;
        state.w139 = state.w141 ^ state.w139;
        state.w139 = state.w111 | state.w139;
        state.w91 = state.w142 & state.w97;
        state.w150 = state.w91 ^ state.w150;
        state.w150 = state.w145 | state.w150;
        state.w13 = state.w91 & ~state.w143;
        state.w13 = state.w140 ^ state.w13;
        state.w13 = state.w145 | state.w13;
        state.w87 = state.w143 | state.w91;
        state.w87 = state.w91 ^ state.w87;
        state.w151 = state.w87 ^ state.w151;
        state.w151 = state.w145 | state.w151;
        state.w87 = state.w91 & state.w111;
        state.w63 = state.w143 | state.w91;
        state.w63 = state.w141 ^ state.w63;
        state.w87 = state.w63 ^ state.w87;
        state.w148 = state.w87 ^ state.w148;
        state.w87 = state.w97 & ~state.w91;
        state.w63 = state.w143 | state.w87;
        state.w63 = state.w111 & ~state.w63;
        state.w20 = state.w143 | state.w87;
        state.w20 = state.w140 ^ state.w20;
        state.w63 = state.w20 ^ state.w63;
        state.w13 = state.w63 ^ state.w13;
        state.w13 = state.w13 & ~state.w147;
        state.w138 = state.w87 ^ state.w138;
        state.w152 = state.w138 ^ state.w152;
        state.w150 = state.w152 ^ state.w150;
        state.w146 = state.w150 ^ state.w146;
        // w153 absorbs w146 and starts a stage that reuses the w130 and w04 masks (w84, w25, w15,
        // w114, w129) together with w05, w65 and w07.
        state.w153 = state.w146 ^ state.w153;
        state.w146 = state.w114 ^ state.w153;
        state.w150 = state.w05 | state.w146;
        state.w152 = state.w146 & state.w05;
        state.w152 = state.w146 ^ state.w152;
        state.w152 = state.w65 & ~state.w152;
        state.w146 = state.w153 & ~state.w25;
        state.w146 = state.w84 ^ state.w146;
        state.w102 = state.w146 ^ state.w102;
        state.w102 = state.w65 & ~state.w102;
        state.w87 = state.w153 & state.w15;
        state.w87 = state.w84 ^ state.w87;
        state.w87 = state.w05 | state.w87;
        state.w63 = state.w153 & ~state.w84;
        state.w63 = state.w129 ^ state.w63;
        state.w150 = state.w63 ^ state.w150;
        state.w150 = state.w65 & ~state.w150;
        state.w63 = state.w153 & state.w130;
        state.w87 = state.w63 ^ state.w87;
        state.w150 = state.w87 ^ state.w150;
        state.w150 = state.w07 & state.w150;
        state.w87 = state.w153 & ~state.w25;
        state.w87 = state.w129 ^ state.w87;
        state.w17 = state.w87 ^ state.w17;
        state.w102 = state.w17 ^ state.w102;
        state.w102 = state.w07 & state.w102;
        state.w17 = state.w153 & state.w130;
        state.w17 = state.w04 ^ state.w17;
        state.w03 = state.w17 ^ state.w03;
        state.w03 = state.w65 & state.w03;
        state.w17 = state.w153 & ~state.w84;
        state.w17 = state.w114 ^ state.w17;
        state.w03 = state.w17 ^ state.w03;
        state.w03 = state.w07 & ~state.w03;
        state.w15 = state.w153 & ~state.w15;
        state.w15 = state.w25 ^ state.w15;
        state.w14 = state.w15 ^ state.w14;
        state.w15 = state.w153 & state.w84;
        state.w15 = state.w18 ^ state.w15;
        state.w23 = state.w15 ^ state.w23;
        state.w23 = state.w65 & state.w23;
        // w00 finally meets w15 here. w00 has held w05 | w04 since the first block, and the w01
        // read next still holds w65 & ~(w04 & w05) from the w65 step.
        state.w00 = state.w15 ^ state.w00;
        state.w01 = state.w00 ^ state.w01;
        state.w03 = state.w01 ^ state.w03;
        // w03 ends XORed with the incoming w143. w143 is rewritten only after this point, so this
        // step has to stay ahead of that rewrite.
        state.w03 = state.w03 ^ state.w143;
        state.w01 = state.w153 & state.w130;
        state.w01 = state.w130 ^ state.w01;
        state.w01 = state.w01 & state.w05;
        state.w01 = state.w65 & ~state.w01;
        state.w01 = state.w14 ^ state.w01;
        state.w14 = state.w153 & ~state.w84;
        state.w14 = state.w84 ^ state.w14;
        state.w22 = state.w14 ^ state.w22;
        state.w22 = state.w65 & state.w22;
        state.w22 = state.w07 & ~state.w22;
        state.w22 = state.w01 ^ state.w22;
        // w37 absorbs w22 and pairs with w135. w22, w01 and w14 all take w37 & ~w135. w84 = w37 ^
        // (w135 | w37) reduces to w135 & ~w37, and w00 becomes w135 | w37.
        state.w37 = state.w22 ^ state.w37;
        state.w22 = state.w37 & ~state.w135;
        state.w01 = state.w37 & ~state.w135;
        state.w14 = state.w37 & ~state.w135;
        state.w84 = state.w135 | state.w37;
        state.w84 = state.w37 ^ state.w84;
        state.w00 = state.w135 | state.w37;
        state.w15 = state.w153 & ~state.w130;
        state.w15 = state.w114 ^ state.w15;
        state.w114 = state.w15 ^ state.w05;
        state.w23 = state.w114 ^ state.w23;
        state.w102 = state.w23 ^ state.w102;
        // w55 absorbs w102 and pairs with w136. w102 is their OR, w23 their AND and w114 their
        // XOR. w18 is w136 & ~w55, and w25 = w136 & ~w18 again equals the AND. w17 is w55 & ~w136,
        // and w87 = w136 | w17 again equals the OR.
        state.w55 = state.w102 ^ state.w55;
        state.w102 = state.w136 | state.w55;
        state.w23 = state.w55 & state.w136;
        state.w114 = state.w55 ^ state.w136;
        state.w18 = state.w136 & ~state.w55;
        state.w25 = state.w136 & ~state.w18;
        state.w17 = state.w55 & ~state.w136;
        state.w87 = state.w136 | state.w17;
        state.w15 = state.w05 | state.w15;
        state.w15 = state.w146 ^ state.w15;
        state.w152 = state.w15 ^ state.w152;
        state.w150 = state.w152 ^ state.w150;
        // w89 absorbs w150. The w86 stage gated with the incoming w89, so this fold has to follow
        // that stage.
        state.w89 = state.w150 ^ state.w89;
        state.w138 = state.w111 | state.w138;
        state.w138 = state.w41 ^ state.w138;
        state.w138 = state.w138 & ~state.w145;
        state.w91 = state.w111 | state.w91;
        state.w151 = state.w91 ^ state.w151;
        state.w151 = state.w147 | state.w151;
        state.w151 = state.w148 ^ state.w151;
        // w83 absorbs w151 and, with w78, w79, w154 and w155, drives the next table. The updated
        // w42 and w112 gate some of its results.
        state.w83 = state.w151 ^ state.w83;
        state.w151 = state.w83 & ~state.w79;
        state.w148 = state.w151 & ~state.w154;
        state.w148 = state.w83 ^ state.w148;
        state.w91 = state.w78 | state.w148;
        state.w91 = state.w83 ^ state.w91;
        state.w91 = state.w155 | state.w91;
        state.w111 = state.w151 & ~state.w78;
        state.w41 = state.w151 & ~state.w78;
        state.w156 = state.w83 & ~state.w156;
        state.w156 = state.w157 ^ state.w156;
        state.w157 = state.w42 & state.w156;
        state.w150 = state.w83 | state.w158;
        state.w150 = state.w150 & ~state.w42;
        state.w150 = state.w156 ^ state.w150;
        state.w156 = state.w79 & ~state.w83;
        state.w152 = state.w156 & ~state.w154;
        state.w15 = state.w152 & ~state.w78;
        state.w152 = state.w78 | state.w152;
        state.w159 = state.w83 | state.w159;
        state.w159 = state.w160 ^ state.w159;
        state.w157 = state.w159 ^ state.w157;
        state.w159 = state.w79 | state.w83;
        state.w146 = state.w154 | state.w159;
        state.w129 = state.w78 | state.w159;
        state.w129 = state.w159 ^ state.w129;
        state.w63 = state.w159 & ~state.w154;
        state.w63 = state.w79 ^ state.w63;
        state.w41 = state.w63 ^ state.w41;
        state.w41 = state.w155 | state.w41;
        state.w63 = state.w159 & ~state.w154;
        state.w20 = state.w159 & ~state.w154;
        state.w140 = state.w159 & ~state.w83;
        state.w72 = state.w154 | state.w140;
        state.w72 = state.w151 ^ state.w72;
        state.w94 = state.w159 & ~state.w154;
        state.w94 = state.w78 | state.w94;
        state.w161 = state.w83 & state.w161;
        state.w161 = state.w42 & ~state.w161;
        state.w98 = state.w79 & state.w83;
        state.w24 = state.w98 & ~state.w154;
        state.w24 = state.w83 ^ state.w24;
        state.w11 = state.w78 | state.w24;
        state.w24 = state.w24 & state.w78;
        state.w24 = state.w83 ^ state.w24;
        state.w24 = state.w155 | state.w24;
        state.w101 = state.w83 & ~state.w98;
        state.w64 = state.w154 | state.w101;
        state.w64 = state.w159 ^ state.w64;
        state.w152 = state.w64 ^ state.w152;
        state.w91 = state.w152 ^ state.w91;
        state.w20 = state.w101 ^ state.w20;
        state.w76 = state.w20 ^ state.w76;
        state.w76 = state.w76 & ~state.w155;
        state.w76 = state.w129 ^ state.w76;
        state.w76 = state.w112 & ~state.w76;
        state.w15 = state.w98 ^ state.w15;
        state.w129 = state.w98 & ~state.w154;
        state.w129 = state.w156 ^ state.w129;
        state.w156 = state.w154 | state.w83;
        state.w156 = state.w159 ^ state.w156;
        state.w156 = state.w78 & ~state.w156;
        state.w156 = state.w83 ^ state.w156;
        state.w156 = state.w156 & ~state.w155;
        // The incoming w162 is cleared where w83 is set and held until it is XORed into w170
        // further down. w168 is handled the same way for w172.
        state.w162 = state.w162 & ~state.w83;
        state.w163 = state.w83 & state.w163;
        state.w163 = state.w164 ^ state.w163;
        state.w163 = state.w42 & state.w163;
        state.w163 = state.w165 ^ state.w163;
        state.w163 = state.w78 | state.w163;
        state.w163 = state.w157 ^ state.w163;
        // w47 absorbs w163 for a second time in this round. The masks that follow combine the new
        // w47 with the w55/w136 results. w163 and w157 are then held until the final fold at the
        // end of the method.
        state.w47 = state.w163 ^ state.w47;
        state.w163 = state.w47 & ~state.w25;
        state.w163 = state.w55 ^ state.w163;
        state.w163 = state.w58 | state.w163;
        state.w157 = state.w47 & ~state.w17;
        // w165 is w79 ^ w83 and is reused by several of the w83 masks that follow.
        state.w165 = state.w79 ^ state.w83;
        state.w164 = state.w165 & ~state.w154;
        state.w164 = state.w98 ^ state.w164;
        state.w11 = state.w164 ^ state.w11;
        state.w24 = state.w11 ^ state.w24;
        state.w146 = state.w165 ^ state.w146;
        state.w94 = state.w146 ^ state.w94;
        state.w41 = state.w94 ^ state.w41;
        state.w76 = state.w41 ^ state.w76;
        // w166 absorbs w76 and forms a second table with w26, w137 and the w137/w26 functions. For
        // a bit with w166=1, w26=0 and w137=1, w76 becomes 0 ^ 0 = 0 and w94 becomes 1 ^ 0 = 1.
        state.w166 = state.w76 ^ state.w166;
        state.w76 = state.w166 & state.w26;
        state.w76 = state.w26 ^ state.w76;
        state.w41 = state.w59 ^ state.w166;
        state.w94 = state.w166 & state.w26;
        state.w94 = state.w137 ^ state.w94;
        state.w146 = state.w166 & state.w50;
        state.w11 = state.w166 & ~state.w26;
        state.w11 = state.w26 ^ state.w11;
        state.w164 = state.w166 & state.w137;
        state.w164 = state.w50 ^ state.w164;
        state.w98 = state.w166 & state.w19;
        state.w98 = state.w80 ^ state.w98;
        state.w80 = state.w166 & state.w80;
        state.w80 = state.w96 ^ state.w80;
        state.w159 = state.w166 & ~state.w61;
        state.w159 = state.w50 ^ state.w159;
        state.w20 = state.w166 & ~state.w26;
        state.w20 = state.w137 ^ state.w20;
        state.w101 = state.w166 & ~state.w26;
        state.w101 = state.w19 ^ state.w101;
        state.w152 = state.w166 & state.w61;
        state.w152 = state.w61 ^ state.w152;
        state.w64 = state.w166 & ~state.w59;
        state.w64 = state.w96 ^ state.w64;
        state.w96 = state.w166 & state.w26;
        state.w96 = state.w19 ^ state.w96;
        state.w19 = state.w165 & ~state.w154;
        state.w19 = state.w151 ^ state.w19;
        state.w111 = state.w19 ^ state.w111;
        state.w111 = state.w111 & ~state.w155;
        state.w111 = state.w112 & ~state.w111;
        state.w19 = state.w78 | state.w165;
        state.w19 = state.w148 ^ state.w19;
        state.w19 = state.w19 & ~state.w155;
        state.w19 = state.w15 ^ state.w19;
        state.w19 = state.w112 & state.w19;
        state.w19 = state.w91 ^ state.w19;
        // w167 absorbs w19 and is not read again in this method.
        state.w167 = state.w19 ^ state.w167;
        state.w63 = state.w165 ^ state.w63;
        state.w63 = state.w78 | state.w63;
        state.w63 = state.w72 ^ state.w63;
        state.w156 = state.w63 ^ state.w156;
        state.w111 = state.w156 ^ state.w111;
        state.w145 = state.w111 ^ state.w145;
        state.w168 = state.w168 & ~state.w83;
        state.w169 = state.w83 & state.w169;
        state.w169 = state.w42 & state.w169;
        state.w170 = state.w83 & ~state.w170;
        state.w170 = state.w171 ^ state.w170;
        state.w170 = state.w42 & state.w170;
        state.w170 = state.w162 ^ state.w170;
        state.w170 = state.w78 | state.w170;
        state.w172 = state.w83 & state.w172;
        state.w172 = state.w173 ^ state.w172;
        state.w172 = state.w42 & state.w172;
        state.w172 = state.w168 ^ state.w172;
        state.w172 = state.w78 | state.w172;
        state.w172 = state.w150 ^ state.w172;
        // w86 absorbs w172 for a second time. This happens after all of the w86 masks were taken,
        // so those masks used the first updated value.
        state.w86 = state.w172 ^ state.w86;
        state.w172 = state.w78 | state.w83;
        state.w172 = state.w129 ^ state.w172;
        state.w172 = state.w155 | state.w172;
        state.w174 = state.w83 & ~state.w174;
        state.w174 = state.w175 ^ state.w174;
        state.w175 = state.w154 | state.w83;
        state.w175 = state.w78 | state.w175;
        state.w175 = state.w140 ^ state.w175;
        state.w172 = state.w175 ^ state.w172;
        state.w172 = state.w112 & ~state.w172;
        state.w172 = state.w24 ^ state.w172;
        // w105 absorbs w172 and pairs with w37 and w135. After the next three steps, w24 is w135 |
        // w37 | w105, and w172 is that OR XORed with w105, which is (w135 | w37) & ~w105.
        state.w105 = state.w172 ^ state.w105;
        state.w172 = state.w37 | state.w105;
        state.w24 = state.w135 | state.w172;
        state.w172 = state.w135 | state.w172;
        state.w172 = state.w105 ^ state.w172;
        state.w175 = state.w105 ^ state.w37;
        state.w140 = state.w135 | state.w175;
        state.w129 = state.w175 & ~state.w135;
        state.w150 = state.w175 ^ state.w135;
        state.w168 = state.w37 & ~state.w105;
        state.w173 = state.w37 & ~state.w168;
        state.w173 = state.w135 | state.w173;
        state.w173 = state.w168 ^ state.w173;
        state.w22 = state.w168 ^ state.w22;
        state.w129 = state.w168 ^ state.w129;
        state.w162 = state.w105 & state.w37;
        state.w162 = state.w162 ^ state.w135;
        state.w171 = state.w105 & ~state.w37;
        state.w111 = state.w37 | state.w171;
        state.w140 = state.w111 ^ state.w140;
        state.w111 = state.w111 & ~state.w135;
        state.w111 = state.w105 ^ state.w111;
        state.w156 = state.w135 | state.w171;
        state.w156 = state.w175 ^ state.w156;
        state.w175 = state.w171 & ~state.w135;
        state.w14 = state.w171 ^ state.w14;
        state.w176 = state.w83 & ~state.w176;
        state.w176 = state.w128 ^ state.w176;
        state.w176 = state.w42 & ~state.w176;
        state.w176 = state.w174 ^ state.w176;
        state.w170 = state.w176 ^ state.w170;
        // w28 absorbs w170 and selects between the w105/w37 masks, with w123 as a second gate. The
        // incoming w28 was read only at the start of the w27 chain.
        state.w28 = state.w170 ^ state.w28;
        state.w172 = state.w172 & ~state.w28;
        state.w172 = state.w150 ^ state.w172;
        // w84 still holds w135 & ~w37 from the w37 step, and w00 still holds w135 | w37.
        state.w170 = state.w84 & state.w28;
        state.w170 = state.w00 ^ state.w170;
        state.w170 = state.w123 & ~state.w170;
        state.w111 = state.w28 | state.w111;
        // w01 still holds w37 & ~w135 from the w37 step, so this keeps w28's bits where that mask
        // is 0.
        state.w01 = state.w28 & ~state.w01;
        state.w01 = state.w140 ^ state.w01;
        state.w84 = state.w84 & state.w28;
        state.w84 = state.w24 ^ state.w84;
        state.w170 = state.w84 ^ state.w170;
        state.w84 = state.w168 & ~state.w28;
        state.w84 = state.w168 ^ state.w84;
        state.w84 = state.w123 & ~state.w84;
        state.w84 = state.w01 ^ state.w84;
        state.w156 = state.w28 & ~state.w156;
        state.w156 = state.w150 ^ state.w156;
        state.w00 = state.w28 & ~state.w00;
        state.w00 = state.w129 ^ state.w00;
        state.w00 = state.w123 & ~state.w00;
        state.w00 = state.w111 ^ state.w00;
        state.w168 = state.w28 & ~state.w168;
        state.w168 = state.w105 ^ state.w168;
        state.w168 = state.w123 & ~state.w168;
        state.w168 = state.w172 ^ state.w168;
        state.w173 = state.w173 ^ state.w28;
        state.w172 = state.w28 & ~state.w162;
        state.w172 = state.w105 ^ state.w172;
        state.w172 = state.w172 & state.w123;
        state.w172 = state.w173 ^ state.w172;
        state.w162 = state.w28 | state.w162;
        state.w162 = state.w150 ^ state.w162;
        state.w162 = state.w123 & ~state.w162;
        state.w150 = state.w37 | state.w28;
        state.w14 = state.w14 & state.w28;
        state.w14 = state.w22 ^ state.w14;
        state.w14 = state.w123 & ~state.w14;
        state.w14 = state.w156 ^ state.w14;
        state.w156 = state.w28 & ~state.w37;
        state.w175 = state.w175 & state.w28;
        state.w175 = state.w37 ^ state.w175;
        state.w162 = state.w175 ^ state.w162;
        state.w175 = state.w28 & ~state.w37;
        state.w177 = state.w83 & state.w177;
        state.w177 = state.w178 ^ state.w177;
        state.w169 = state.w177 ^ state.w169;
        state.w169 = state.w169 & ~state.w78;
        state.w160 = state.w83 & ~state.w160;
        state.w160 = state.w179 ^ state.w160;
        state.w161 = state.w160 ^ state.w161;
        state.w169 = state.w161 ^ state.w169;
        state.w169 = state.w169 ^ state.w142;
        // w143 is rewritten for the first time here, using its incoming value, after all of its
        // gating reads and its XOR into w03.
        state.w143 = state.w142 & ~state.w143;
        state.w143 = state.w141 ^ state.w143;
        state.w139 = state.w143 ^ state.w139;
        state.w138 = state.w139 ^ state.w138;
        state.w13 = state.w138 ^ state.w13;
        // w180 absorbs w13 and pairs with w121, w79 and w06. For a bit with w180=1, w121=0 and
        // w79=1, w13 = w121 & ~w180 is 0, w139 = w180 & w121 is 0, and w99 = w180 & ~w121 is 1.
        state.w180 = state.w13 ^ state.w180;
        state.w13 = state.w121 & ~state.w180;
        state.w138 = state.w79 & state.w13;
        state.w139 = state.w180 & state.w121;
        state.w141 = state.w79 & state.w139;
        state.w141 = state.w13 ^ state.w141;
        state.w141 = state.w06 | state.w141;
        state.w13 = state.w121 | state.w180;
        state.w13 = state.w79 & ~state.w13;
        state.w13 = state.w13 & state.w06;
        state.w13 = state.w99 ^ state.w13;
        state.w99 = state.w180 & ~state.w121;
        state.w142 = state.w79 & state.w99;
        state.w142 = state.w99 ^ state.w142;
        state.w142 = state.w142 & state.w06;
        state.w138 = state.w99 ^ state.w138;
        state.w161 = state.w06 | state.w138;
        state.w138 = state.w138 & state.w06;
        state.w99 = state.w121 | state.w99;
        state.w160 = state.w79 & state.w99;
        state.w160 = state.w139 ^ state.w160;
        state.w138 = state.w160 ^ state.w138;
        state.w99 = state.w99 ^ state.w79;
        state.w99 = state.w06 & state.w99;
        state.w99 = state.w74 ^ state.w99;
        state.w99 = state.w40 & ~state.w99;
        state.w74 = state.w180 & ~state.w06;
        state.w74 = state.w119 ^ state.w74;
        state.w74 = state.w40 & ~state.w74;
        state.w74 = state.w138 ^ state.w74;
        state.w74 = state.w74 & ~state.w112;
        state.w138 = state.w180 ^ state.w121;
        state.w57 = state.w138 ^ state.w57;
        state.w57 = state.w40 & state.w57;
        state.w57 = state.w13 ^ state.w57;
        state.w13 = state.w79 & ~state.w138;
        state.w13 = state.w121 ^ state.w13;
        state.w119 = state.w06 | state.w13;
        state.w13 = state.w06 | state.w13;
        state.w160 = state.w79 & ~state.w138;
        state.w160 = state.w180 ^ state.w160;
        state.w13 = state.w160 ^ state.w13;
        state.w13 = state.w40 & ~state.w13;
        state.w13 = state.w161 ^ state.w13;
        state.w13 = state.w13 & ~state.w112;
        state.w161 = state.w79 & ~state.w138;
        state.w161 = state.w06 | state.w161;
        state.w139 = state.w79 & ~state.w180;
        state.w139 = state.w138 ^ state.w139;
        state.w139 = state.w139 ^ state.w06;
        // w60 has held w79 & ~w121 since the w121 step, and here it is XORed with w180.
        state.w60 = state.w180 ^ state.w60;
        state.w141 = state.w60 ^ state.w141;
        state.w82 = state.w141 ^ state.w82;
        state.w13 = state.w82 ^ state.w13;
        // w103 absorbs w13 and then clears bits of w94 from the w166 table.
        state.w103 = state.w13 ^ state.w103;
        state.w94 = state.w94 & ~state.w103;
        state.w13 = state.w40 & state.w60;
        state.w13 = state.w139 ^ state.w13;
        state.w74 = state.w13 ^ state.w74;
        // w31 absorbs w74 and forms a table with w28 and w37. For a bit with w31=1, w28=0 and
        // w37=0, w74 becomes 1, w139 becomes 1, w82 becomes 1, w179 becomes 1 and w111 becomes 0.
        state.w31 = state.w74 ^ state.w31;
        state.w74 = state.w31 ^ state.w28;
        state.w13 = state.w37 | state.w31;
        state.w13 = state.w74 ^ state.w13;
        state.w139 = state.w31 & ~state.w28;
        state.w82 = state.w139 & ~state.w37;
        state.w141 = state.w139 & ~state.w37;
        state.w179 = state.w28 | state.w139;
        state.w177 = state.w179 & ~state.w37;
        state.w178 = state.w179 & ~state.w37;
        state.w178 = state.w28 ^ state.w178;
        state.w175 = state.w139 ^ state.w175;
        state.w22 = state.w139 & ~state.w37;
        state.w22 = state.w28 ^ state.w22;
        state.w173 = state.w31 | state.w28;
        state.w150 = state.w173 ^ state.w150;
        state.w173 = state.w31 & ~state.w37;
        state.w111 = state.w28 & ~state.w31;
        state.w141 = state.w111 ^ state.w141;
        state.w129 = state.w28 & ~state.w111;
        state.w177 = state.w129 ^ state.w177;
        state.w01 = state.w37 | state.w129;
        state.w01 = state.w111 ^ state.w01;
        state.w24 = state.w111 & ~state.w37;
        state.w24 = state.w179 ^ state.w24;
        state.w179 = state.w111 ^ state.w37;
        state.w140 = state.w31 & ~state.w37;
        state.w140 = state.w31 ^ state.w140;
        state.w176 = state.w31 & state.w28;
        state.w176 = state.w176 & ~state.w37;
        state.w176 = state.w129 ^ state.w176;
        state.w119 = state.w60 ^ state.w119;
        state.w119 = state.w40 & state.w119;
        state.w161 = state.w60 ^ state.w161;
        state.w119 = state.w161 ^ state.w119;
        state.w119 = state.w119 | state.w112;
        state.w119 = state.w57 ^ state.w119;
        // w181 absorbs w119 and is not read again in this method.
        state.w181 = state.w119 ^ state.w181;
        state.w119 = state.w79 & state.w180;
        state.w119 = state.w138 ^ state.w119;
        state.w138 = state.w06 & state.w119;
        state.w138 = state.w60 ^ state.w138;
        state.w99 = state.w138 ^ state.w99;
        state.w119 = state.w06 & ~state.w119;
        state.w119 = state.w160 ^ state.w119;
        state.w119 = state.w40 & state.w119;
        state.w119 = state.w142 ^ state.w119;
        state.w119 = state.w112 | state.w119;
        state.w119 = state.w99 ^ state.w119;
        // w51 absorbs w119 and, with w47 and the w55/w136 functions, builds the last table. Its
        // results are gated by w58 as updated in the w122 stage.
        state.w51 = state.w119 ^ state.w51;
        state.w119 = state.w51 & state.w136;
        state.w119 = state.w136 ^ state.w119;
        state.w119 = state.w47 & ~state.w119;
        state.w99 = state.w51 & state.w17;
        state.w99 = state.w136 ^ state.w99;
        state.w142 = state.w47 & ~state.w99;
        state.w99 = state.w47 & ~state.w99;
        state.w160 = state.w136 ^ state.w51;
        state.w160 = state.w47 & ~state.w160;
        state.w138 = state.w51 & state.w114;
        state.w138 = state.w114 ^ state.w138;
        state.w60 = state.w47 & ~state.w51;
        state.w57 = state.w51 & state.w136;
        state.w57 = state.w25 ^ state.w57;
        state.w57 = state.w47 & ~state.w57;
        state.w161 = state.w51 & ~state.w17;
        state.w161 = state.w18 ^ state.w161;
        state.w60 = state.w161 ^ state.w60;
        state.w119 = state.w161 ^ state.w119;
        state.w119 = state.w119 & ~state.w58;
        state.w161 = state.w51 & ~state.w136;
        state.w161 = state.w18 ^ state.w161;
        state.w161 = state.w47 & state.w161;
        state.w129 = state.w51 & state.w18;
        state.w129 = state.w18 ^ state.w129;
        state.w174 = state.w51 & ~state.w18;
        state.w174 = state.w55 ^ state.w174;
        state.w160 = state.w174 ^ state.w160;
        state.w160 = state.w160 & ~state.w58;
        state.w102 = state.w51 & ~state.w102;
        state.w102 = state.w102 & ~state.w47;
        state.w102 = state.w58 | state.w102;
        state.w102 = state.w60 ^ state.w102;
        state.w60 = state.w51 & state.w55;
        state.w60 = state.w25 ^ state.w60;
        state.w60 = state.w47 & ~state.w60;
        state.w174 = state.w51 & state.w136;
        state.w174 = state.w47 & ~state.w174;
        state.w174 = state.w138 ^ state.w174;
        state.w174 = state.w174 & ~state.w58;
        state.w171 = state.w51 & ~state.w18;
        state.w171 = state.w136 ^ state.w171;
        state.w157 = state.w171 ^ state.w157;
        // w163 gets its final fold of w157 ^ w171. w157 has held w47 & ~w17 since the second w47
        // update.
        state.w163 = state.w157 ^ state.w163;
    }
}
