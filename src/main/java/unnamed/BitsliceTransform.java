/*
 * Applies one long, branch-free network of bitwise AND, OR, XOR and AND-NOT steps to the integer
 * word fields of a CipherState and updates them in place. The constructor keeps the state
 * reference. transform reads and rewrites the fields through it, so results reach other code only
 * through that object. Most fields serve as scratch space that is overwritten many times, while
 * others have a computed value XORed into them and keep that change. Any statement may overwrite a
 * field that a later statement reads, so the order of statements is part of the computation.
 * Because every operator works per bit, bit i of each result depends only on bit i of the inputs.
 */
package unnamed;

/**
 * Runs a fixed sequence of AND, OR, NOT and XOR operations over the words of
 * the shared state. The two byte arrays passed to {@link #transform} are not used.
 **/
final class BitsliceTransform implements BlockTransform {

    /**
     * The state object whose fields transform reads and overwrites. The reference is final, but
     * the fields behind it change on every call, so any holder of the same CipherState sees the
     * new words once transform returns. Two calls running at the same time on one state would read
     * each other's half-finished fields, since every step writes straight into it.
     */
    final CipherState state;

    /**
     * Stores the given reference without copying or checking it. A null state is accepted here and
     * only fails with a NullPointerException at the first field access inside transform.
     */
    BitsliceTransform(CipherState state) {
        this.state = state;
    }
    
    /**
     * Executes the same fixed statements on every call, with no loop, branch or index, so the work
     * done never depends on the word values. Words are combined in stages. A few fields are
     * updated by XOR first. Several masks and pairings of those updated words are then stored in
     * scratch fields, and later stages fold those scratch values into further words. Each call
     * starts from the fields as the previous call left them.
     */
    @Override
    public void transform(byte [] arr, byte [] out) {
        // The two XORs give old w120 ^ old w160 ^ w25. This value is used once, folded into w148,
        // and w160 is rebuilt from w150 and w39 before any other read.
        state.w160 = state.w120 ^ state.w160;
        state.w160 = state.w160 ^ state.w25;
        state.w148 = state.w160 ^ state.w148;
        // w121 becomes w150 ^ (w25 & w121) using the old w150, which is why this pair must stay
        // ahead of the reassignment of w150 just below. The result is read again when w73 and w126
        // are built.
        state.w121 = state.w25 & state.w121;
        state.w121 = state.w150 ^ state.w121;
        state.w150 = state.w1 ^ state.w55;
        state.w160 = state.w150 ^ state.w39;
        // An OR followed by XOR with w150 leaves w39 & ~w150. With w39 = 1 and w150 = 0, the OR is
        // 1 and the XOR keeps 1. With w150 = 1, the OR is 1 and the XOR clears it. With both 0 the
        // result is 0. The same idiom recurs throughout the method.
        state.w120 = state.w39 | state.w150;
        state.w120 = state.w150 ^ state.w120;
        state.w73 = state.w120 ^ state.w73;
        // The OR is computed again because w120 was just overwritten. The masked and XORed result
        // is folded into w145, which is read later when w10 is updated.
        state.w120 = state.w39 | state.w150;
        state.w120 = state.w120 & ~state.w63;
        state.w120 = state.w155 ^ state.w120;
        state.w145 = state.w120 ^ state.w145;
        // Builds w73 ^ (w47 | (w138 ^ (w63 | (w55 ^ (w1 & ~w39))))) step by step in w120, reading
        // the w73 that was just updated above. The result waits in w120 until it is XORed into
        // w138 shortly before w60 is updated.
        state.w120 = state.w1 & ~state.w39;
        state.w120 = state.w55 ^ state.w120;
        state.w120 = state.w63 | state.w120;
        state.w120 = state.w138 ^ state.w120;
        state.w120 = state.w47 | state.w120;
        state.w120 = state.w73 ^ state.w120;
        // Forms w121 ^ (w63 & ~(w147 ^ ((w1 ^ w17) & w25))) with the old w147 and the w121 made
        // above, then chains two folds. w99 absorbs it and w26 absorbs the new w99, so w26 changes
        // by the XOR of both. w17 is read here before its own update near the end of the method.
        state.w73 = state.w1 ^ state.w17;
        state.w73 = state.w73 & state.w25;
        state.w73 = state.w147 ^ state.w73;
        state.w73 = state.w63 & ~state.w73;
        state.w73 = state.w121 ^ state.w73;
        state.w99 = state.w73 ^ state.w99;
        state.w26 = state.w99 ^ state.w26;
        // Two scratch values come from the updated w26: w99 = w26 & ~w42 and w73 = w42 | w26.
        // Neither field is written again until after w4 is folded in much later, where each is
        // XORed with a term built from w4. A write to w99 or w73 in between would therefore change
        // that result.
        state.w99 = state.w26 & ~state.w42;
        state.w73 = state.w42 | state.w26;
        // w147 = w55 & w1 is read by the w138, w135 and w91 builds. It is then used in the later
        // rebuild of w147 as w55 & ~w147, which equals w55 & ~w1 because every bit set in both w55
        // and w1 is removed.
        state.w147 = state.w55 & state.w1;
        state.w138 = state.w147 & state.w63;
        state.w138 = state.w141 ^ state.w138;
        state.w138 = state.w138 & ~state.w47;
        state.w135 = state.w147 ^ state.w135;
        state.w70 = state.w135 ^ state.w70;
        state.w70 = state.w47 | state.w70;
        state.w135 = state.w147 & ~state.w39;
        state.w135 = state.w150 ^ state.w135;
        state.w135 = state.w63 | state.w135;
        state.w135 = state.w160 ^ state.w135;
        // w58 absorbs w72 ^ ((w135 ^ w85) | w31). Right after, w85 and w72 are reset to w42 & ~w58
        // and w26 & ~w58 from the new w58. These resets must follow the fold, since the fold reads
        // their old values.
        state.w85 = state.w135 ^ state.w85;
        state.w85 = state.w85 | state.w31;
        state.w85 = state.w72 ^ state.w85;
        state.w58 = state.w85 ^ state.w58;
        state.w85 = state.w42 & ~state.w58;
        state.w72 = state.w26 & ~state.w58;
        // w135 = w91 ^ (w39 | w147) reads the old w91, so it has to precede the next pair, which
        // overwrites w91.
        state.w135 = state.w39 | state.w147;
        state.w135 = state.w91 ^ state.w135;
        // w147 ^ (w147 & ~w39) equals w147 & w39. Where w39 is 1, the AND-NOT is 0 and w147
        // passes. Where w39 is 0, the AND-NOT is w147 and the XOR cancels to 0.
        state.w91 = state.w147 & ~state.w39;
        state.w91 = state.w147 ^ state.w91;
        // w150 takes the old w89 before w89 is reused below. The result goes through w138 and the
        // w120 chain from above into w60, the word the following block is built around.
        state.w150 = state.w91 & ~state.w63;
        state.w150 = state.w89 ^ state.w150;
        state.w138 = state.w150 ^ state.w138;
        state.w138 = state.w138 | state.w31;
        state.w138 = state.w120 ^ state.w138;
        state.w60 = state.w138 ^ state.w60;
        // From here to the w10 update, the new w60 is combined with w6, w14 and w38 into many
        // scratch words such as w120, w89, w150, w141, w155, w106, w132, w97, w110, w108, w92 and
        // w66. Several of them wait until w30 is updated and get a w30 mask. Four of them are
        // later masked again by w22.
        state.w138 = state.w6 & state.w60;
        state.w120 = state.w6 & ~state.w60;
        state.w120 = state.w120 & state.w14;
        state.w120 = state.w60 ^ state.w120;
        state.w111 = state.w60 ^ state.w111;
        state.w150 = state.w60 & ~state.w38;
        // w89 and the new w150 both equal w6 & w150. w89 has to be taken first because the next
        // line overwrites w150. The two copies then diverge: w89 is later ORed with w30, while
        // w150 is XORed with w60.
        state.w89 = state.w6 & state.w150;
        state.w150 = state.w6 & state.w150;
        state.w150 = state.w60 ^ state.w150;
        state.w161 = state.w150 ^ state.w161;
        state.w150 = state.w150 & ~state.w14;
        state.w150 = state.w60 ^ state.w150;
        // w141 = w38 & ~w60, and w155 gets ~w14 & w141 & ~w6, since w141 ^ (w6 & w141) keeps w141
        // only where w6 is 0. This is computed before w141 is overwritten with w111 ^ (w14 & ~(w6
        // & w141)), where w111 is the value just folded with w60.
        state.w141 = state.w38 & ~state.w60;
        state.w155 = state.w6 & state.w141;
        state.w155 = state.w141 ^ state.w155;
        state.w155 = state.w155 & ~state.w14;
        state.w141 = state.w6 & state.w141;
        state.w141 = state.w14 & ~state.w141;
        state.w141 = state.w111 ^ state.w141;
        // w111 = w38 | w60 is scratch for the next few terms. w111 & ~w60 equals w38 & ~w60, so
        // w132 ends as w111 ^ (w6 & ~(w38 & ~w60)).
        state.w111 = state.w38 | state.w60;
        state.w106 = state.w6 & ~state.w111;
        state.w138 = state.w111 ^ state.w138;
        state.w138 = state.w14 & ~state.w138;
        state.w132 = state.w111 & ~state.w60;
        state.w132 = state.w6 & ~state.w132;
        state.w132 = state.w111 ^ state.w132;
        // w111 = w38 & w60 stays in w111 past the w30 update and is read again there as w111 &
        // ~w30, so nothing in between may write w111. w108 = w60 & ~w111 reduces to w60 & ~w38.
        state.w111 = state.w38 & state.w60;
        state.w97 = state.w111 ^ state.w6;
        state.w97 = state.w14 | state.w97;
        state.w108 = state.w60 & ~state.w111;
        state.w110 = state.w6 & ~state.w108;
        state.w66 = state.w110 & state.w14;
        state.w110 = state.w14 | state.w110;
        // The old w159 is read here and in the w92 build before w159 is replaced by w38 ^ w60,
        // which fixes the order of these steps.
        state.w110 = state.w159 ^ state.w110;
        state.w108 = state.w6 & ~state.w108;
        state.w108 = state.w111 ^ state.w108;
        state.w97 = state.w108 ^ state.w97;
        state.w92 = state.w111 ^ state.w92;
        state.w92 = state.w14 & state.w92;
        state.w92 = state.w159 ^ state.w92;
        state.w159 = state.w38 ^ state.w60;
        state.w136 = state.w6 & ~state.w159;
        state.w136 = state.w111 ^ state.w136;
        state.w138 = state.w136 ^ state.w138;
        // w159 becomes w38 ^ w60 ^ w6. w66 takes it in on top of the w110 & w14 term stored a few
        // lines above.
        state.w159 = state.w159 ^ state.w6;
        state.w66 = state.w159 ^ state.w66;
        // w10 absorbs w145 ^ (~w31 & (w109 ^ (w47 | (w91 ^ w157)))). It uses the w145 folded near
        // the start and w91 = w55 & w1 & w39, while w109 and w157 still hold their entry values.
        state.w157 = state.w91 ^ state.w157;
        state.w157 = state.w47 | state.w157;
        state.w157 = state.w109 ^ state.w157;
        state.w157 = state.w157 & ~state.w31;
        state.w157 = state.w145 ^ state.w157;
        state.w10 = state.w157 ^ state.w10;
        // w55 & ~w147 is w55 & ~w1, since w147 still holds w55 & w1. The new w147 feeds two
        // outputs. w64 absorbs w160 ^ (w63 & ~w147). w8 absorbs the new w64 ^ (~w31 & (w70 ^ w135
        // ^ (w147 & ~w63))). So w64 must be folded before w8 reads it.
        state.w147 = state.w55 & ~state.w147;
        state.w147 = state.w39 | state.w147;
        state.w147 = state.w154 ^ state.w147;
        state.w154 = state.w63 & ~state.w147;
        state.w154 = state.w160 ^ state.w154;
        state.w64 = state.w154 ^ state.w64;
        state.w147 = state.w147 & ~state.w63;
        state.w147 = state.w135 ^ state.w147;
        state.w70 = state.w147 ^ state.w70;
        state.w70 = state.w70 & ~state.w31;
        state.w70 = state.w64 ^ state.w70;
        state.w8 = state.w70 ^ state.w8;
        // With w8 updated, w64, w154 and w157 hold w8 & w32, w70 and w145 hold w8 & ~w32, and w147
        // and w135 hold w8 & w32 & ~w24. The copies are equal now, but each is later rewritten
        // along its own path.
        state.w70 = state.w8 & ~state.w32;
        state.w64 = state.w8 & state.w32;
        state.w147 = state.w64 & ~state.w24;
        state.w135 = state.w64 & ~state.w24;
        state.w154 = state.w8 & state.w32;
        // w32 ^ (w8 & ~w32) equals w8 | w32. Where w32 is 1, the AND-NOT is 0 and the XOR gives 1.
        // Where w32 is 0, it gives w8.
        state.w160 = state.w8 & ~state.w32;
        state.w160 = state.w32 ^ state.w160;
        state.w157 = state.w8 & state.w32;
        state.w145 = state.w8 & ~state.w32;
        // Another chained fold. w126 absorbs w109 = w9 & ~w1, is masked by ~w63 and is XORed with
        // the w121 built near the start. w151 then takes the result, and w30 takes the new w151.
        state.w109 = state.w9 & ~state.w1;
        state.w126 = state.w109 ^ state.w126;
        state.w126 = state.w126 & ~state.w63;
        state.w126 = state.w121 ^ state.w126;
        state.w151 = state.w126 ^ state.w151;
        state.w30 = state.w151 ^ state.w30;
        // The scratch words built from w6, w14, w38 and w60 get w30 ORed in. For example w89
        // becomes w120 ^ (w30 | w89), and w132 and w155 are handled likewise, each XORed with a
        // partner from the same block.
        state.w89 = state.w30 | state.w89;
        state.w89 = state.w120 ^ state.w89;
        state.w132 = state.w30 | state.w132;
        state.w132 = state.w108 ^ state.w132;
        state.w155 = state.w30 | state.w155;
        state.w155 = state.w97 ^ state.w155;
        state.w143 = state.w30 ^ state.w143;
        // From here the updated w30 is paired with w0 and w54. w108 = (w0 | w30) & ~w30 reduces to
        // w0 & ~w30. w151 = w97 ^ (w54 & ~w97) equals w97 | w54, that is, w0 | w30 | w54.
        state.w97 = state.w0 | state.w30;
        state.w108 = state.w97 & ~state.w30;
        state.w120 = state.w54 & ~state.w108;
        state.w120 = state.w0 ^ state.w120;
        state.w151 = state.w54 & ~state.w97;
        state.w151 = state.w97 ^ state.w151;
        state.w126 = state.w54 & ~state.w97;
        state.w121 = state.w0 & state.w30;
        // w54 & w121, that is w54 & w0 & w30, is written to w91, w159 and w136. w91 and w136 get a
        // further XOR at once, while w159 keeps the plain AND.
        state.w91 = state.w54 & state.w121;
        state.w91 = state.w0 ^ state.w91;
        state.w159 = state.w54 & state.w121;
        state.w136 = state.w54 & state.w121;
        state.w136 = state.w30 ^ state.w136;
        // w81 = w0 & ~w30 seeds several terms. Every read of w54 & w81 comes before the last
        // assignment here, which turns w81 into that AND. Moving that assignment up would change
        // w119, w87, w96 and w163.
        state.w81 = state.w0 & ~state.w30;
        state.w126 = state.w81 ^ state.w126;
        state.w119 = state.w54 & state.w81;
        state.w77 = state.w81 ^ state.w54;
        state.w87 = state.w54 & state.w81;
        state.w87 = state.w30 ^ state.w87;
        state.w96 = state.w54 & state.w81;
        state.w163 = state.w54 & state.w81;
        state.w163 = state.w121 ^ state.w163;
        state.w81 = state.w54 & state.w81;
        // w111 still holds w38 & w60, so this gives w106 ^ (w38 & w60 & ~w30), with w106 = w6 &
        // ~(w38 | w60). The reassignment of w106 that follows must come after this read.
        state.w111 = state.w111 & ~state.w30;
        state.w111 = state.w106 ^ state.w111;
        state.w106 = state.w54 & state.w30;
        state.w106 = state.w121 ^ state.w106;
        state.w164 = state.w30 & ~state.w0;
        state.w119 = state.w164 ^ state.w119;
        state.w164 = state.w54 & state.w164;
        // Further w30 masks are applied to the w6/w14/w38/w60 scratch words. w92 and w66 are read
        // here before the next lines reuse them for w0 ^ w30 forms, so this group must stay ahead
        // of that one.
        state.w138 = state.w30 | state.w138;
        state.w138 = state.w141 ^ state.w138;
        state.w141 = state.w54 & state.w30;
        state.w141 = state.w0 ^ state.w141;
        state.w161 = state.w161 & ~state.w30;
        state.w161 = state.w92 ^ state.w161;
        state.w110 = state.w110 & ~state.w30;
        state.w110 = state.w66 ^ state.w110;
        // w66 = w0 ^ w30 is read by the w92, w164 and w96 steps before it is itself overwritten
        // with w0 ^ (w54 & ~(w0 ^ w30)).
        state.w66 = state.w0 ^ state.w30;
        state.w92 = state.w54 & ~state.w66;
        state.w164 = state.w66 ^ state.w164;
        state.w96 = state.w66 ^ state.w96;
        state.w66 = state.w54 & ~state.w66;
        state.w66 = state.w0 ^ state.w66;
        state.w150 = state.w150 & ~state.w30;
        state.w150 = state.w83 ^ state.w150;
        // A chained fold into w40 through w67 and w122. Here w109 is still w9 & ~w1, so w67 and
        // w122 keep that change, and w40 absorbs w13 ^ (w33 & ~(w122 ^ w95)).
        state.w67 = state.w109 ^ state.w67;
        state.w122 = state.w67 ^ state.w122;
        state.w95 = state.w122 ^ state.w95;
        state.w95 = state.w33 & ~state.w95;
        state.w95 = state.w13 ^ state.w95;
        state.w40 = state.w95 ^ state.w40;
        // w24 & ~w40 goes into w95 and w13, and w40 | w24 into w122 and w67. These four fields are
        // not written again until the block built on w2, where each is XORed with a different
        // term. They therefore carry these values across all the steps in between.
        state.w95 = state.w24 & ~state.w40;
        state.w13 = state.w24 & ~state.w40;
        state.w122 = state.w40 | state.w24;
        state.w67 = state.w40 | state.w24;
        // (w17 | w1) ^ w1 is w17 & ~w1, because the XOR clears exactly the bits contributed by w1.
        // Masked by w25 and XORed with w156, it reaches w12 through w90, using w148 as folded at
        // the start.
        state.w109 = state.w17 | state.w1;
        state.w109 = state.w1 ^ state.w109;
        state.w109 = state.w109 & state.w25;
        state.w109 = state.w156 ^ state.w109;
        state.w90 = state.w109 ^ state.w90;
        state.w90 = state.w33 & ~state.w90;
        state.w90 = state.w148 ^ state.w90;
        state.w12 = state.w90 ^ state.w12;
        // w37 absorbs w124 ^ (w56 | (w80 ^ w139 ^ (w104 & ~w2))). w2 is read here before its own
        // update later on.
        state.w104 = state.w104 & ~state.w2;
        state.w104 = state.w139 ^ state.w104;
        state.w80 = state.w104 ^ state.w80;
        state.w80 = state.w56 | state.w80;
        state.w80 = state.w124 ^ state.w80;
        state.w37 = state.w80 ^ state.w37;
        // The next terms have the form other ^ (w37 & word) or other ^ (w37 & ~word). Per bit,
        // where w37 is 0 the result is just the other word, and where w37 is 1 the selected word
        // is XORed in. For example, w140 becomes w94 where w37 is 0 and w94 ^ w140 where w37 is 1.
        state.w68 = state.w37 & state.w68;
        state.w68 = state.w18 ^ state.w68;
        state.w68 = state.w68 | state.w61;
        // w18 is rebuilt only after the w68 term above has read its entry value. The entry w75 is
        // read here and again further down, where w75 itself is replaced, so those two reads keep
        // their order.
        state.w18 = state.w37 & state.w75;
        state.w18 = state.w65 ^ state.w18;
        state.w18 = state.w130 | state.w18;
        state.w140 = state.w37 & state.w140;
        state.w140 = state.w94 ^ state.w140;
        state.w78 = state.w37 & ~state.w78;
        state.w78 = state.w128 ^ state.w78;
        state.w74 = state.w37 & state.w74;
        state.w74 = state.w76 ^ state.w74;
        state.w74 = state.w74 | state.w61;
        state.w76 = state.w37 & ~state.w118;
        state.w76 = state.w79 ^ state.w76;
        state.w18 = state.w76 ^ state.w18;
        state.w75 = state.w37 & state.w75;
        state.w75 = state.w144 ^ state.w75;
        state.w75 = state.w130 | state.w75;
        state.w125 = state.w37 & state.w125;
        state.w125 = state.w71 ^ state.w125;
        state.w125 = state.w125 & ~state.w61;
        state.w84 = state.w37 & ~state.w84;
        state.w84 = state.w69 ^ state.w84;
        // w16 absorbs w84 ^ w68. Here w68 is (w18 ^ (w37 & w68)) | w61 built with the entry w18,
        // and w84 is w69 ^ (w37 & ~w84).
        state.w68 = state.w84 ^ state.w68;
        state.w16 = state.w68 ^ state.w16;
        // Up to the w115 step, the updated w16 is combined with w8, w32, w24 and w0 and with the
        // w8/w32 copies stored earlier. Many words are overwritten several times. The values that
        // leave this block (w65, w154, w144, w147, w135, w84 and w79) are later combined with w62
        // on their way into w31, w27 and w41.
        state.w68 = state.w32 & state.w16;
        state.w157 = state.w68 ^ state.w157;
        state.w157 = state.w24 | state.w157;
        state.w84 = state.w32 & ~state.w68;
        state.w84 = state.w8 & ~state.w84;
        state.w84 = state.w68 ^ state.w84;
        state.w69 = state.w8 & state.w68;
        state.w71 = state.w8 & state.w16;
        state.w144 = state.w71 & ~state.w24;
        state.w144 = state.w160 ^ state.w144;
        state.w71 = state.w24 | state.w71;
        state.w76 = state.w32 & ~state.w16;
        state.w76 = state.w76 ^ state.w8;
        state.w135 = state.w76 ^ state.w135;
        state.w135 = state.w135 & ~state.w0;
        state.w79 = state.w16 & ~state.w32;
        state.w128 = state.w8 & state.w79;
        state.w128 = state.w68 ^ state.w128;
        state.w128 = state.w24 | state.w128;
        state.w128 = state.w84 ^ state.w128;
        state.w154 = state.w79 ^ state.w154;
        state.w84 = state.w154 & ~state.w24;
        state.w84 = state.w70 ^ state.w84;
        state.w84 = state.w84 & ~state.w0;
        state.w84 = state.w144 ^ state.w84;
        state.w154 = state.w24 & ~state.w154;
        state.w154 = state.w70 ^ state.w154;
        state.w154 = state.w0 | state.w154;
        state.w144 = state.w79 & ~state.w0;
        state.w79 = state.w79 | state.w24;
        // w68 is rebuilt as w16 | w32. It is first XORed with w8, then w94 = w68 & ~w32 equals w16
        // & ~w32.
        state.w68 = state.w16 | state.w32;
        state.w94 = state.w68 ^ state.w8;
        state.w157 = state.w94 ^ state.w157;
        state.w94 = state.w68 & ~state.w32;
        state.w145 = state.w94 ^ state.w145;
        state.w65 = state.w145 | state.w24;
        state.w65 = state.w64 ^ state.w65;
        state.w65 = state.w65 & ~state.w0;
        state.w145 = state.w145 | state.w24;
        state.w145 = state.w76 ^ state.w145;
        state.w154 = state.w145 ^ state.w154;
        state.w145 = state.w8 & ~state.w68;
        state.w145 = state.w68 ^ state.w145;
        state.w145 = state.w24 & ~state.w145;
        state.w145 = state.w160 ^ state.w145;
        state.w144 = state.w145 ^ state.w144;
        // w145 = w16 ^ w32 is read by the remaining terms of this block: w160 = w94 ^ (w8 & w145),
        // then the w71, w147 and w69 updates.
        state.w145 = state.w16 ^ state.w32;
        state.w160 = state.w8 & state.w145;
        state.w160 = state.w94 ^ state.w160;
        state.w79 = state.w160 ^ state.w79;
        state.w79 = state.w79 & ~state.w0;
        state.w79 = state.w128 ^ state.w79;
        state.w71 = state.w145 ^ state.w71;
        state.w135 = state.w71 ^ state.w135;
        state.w147 = state.w145 ^ state.w147;
        state.w147 = state.w0 | state.w147;
        state.w147 = state.w157 ^ state.w147;
        state.w69 = state.w145 ^ state.w69;
        state.w69 = state.w24 & state.w69;
        state.w69 = state.w70 ^ state.w69;
        state.w65 = state.w69 ^ state.w65;
        // Two more w37-selected terms. w75 absorbs w131 ^ (w37 & w115). w22 absorbs w78 ^ (~w61 &
        // (w114 ^ (w37 & ~w107))), where w78 is the selected term made above.
        state.w115 = state.w37 & state.w115;
        state.w115 = state.w131 ^ state.w115;
        state.w75 = state.w115 ^ state.w75;
        state.w118 = state.w37 & ~state.w118;
        state.w118 = state.w133 ^ state.w118;
        state.w118 = state.w118 | state.w130;
        state.w107 = state.w37 & ~state.w107;
        state.w107 = state.w114 ^ state.w107;
        state.w107 = state.w107 & ~state.w61;
        state.w107 = state.w78 ^ state.w107;
        state.w22 = state.w107 ^ state.w22;
        // The updated w22 masks four scratch terms, and each result is folded into a different
        // word: w29, w33, w51 and w55. w111, w89, w132 and w161 were last set in the w30 steps and
        // are paired here with w110, w150, w138 and w155 from the same steps.
        state.w111 = state.w22 & ~state.w111;
        state.w111 = state.w110 ^ state.w111;
        state.w29 = state.w111 ^ state.w29;
        state.w89 = state.w89 & state.w22;
        state.w89 = state.w150 ^ state.w89;
        state.w33 = state.w89 ^ state.w33;
        state.w132 = state.w22 & ~state.w132;
        state.w132 = state.w138 ^ state.w132;
        state.w51 = state.w132 ^ state.w51;
        state.w161 = state.w22 & ~state.w161;
        state.w161 = state.w155 ^ state.w161;
        state.w55 = state.w161 ^ state.w55;
        // w62 absorbs w75 ^ (w59 & w118). The same w75 and w118 are used again further on as w75 ^
        // (w118 | w59) to update w52, so neither may be written in between.
        state.w117 = state.w37 & ~state.w117;
        state.w117 = state.w142 ^ state.w117;
        state.w118 = state.w117 ^ state.w118;
        state.w117 = state.w59 & state.w118;
        state.w117 = state.w75 ^ state.w117;
        state.w62 = state.w117 ^ state.w62;
        // From here the updated w62 is used as a mask (AND-NOT in either direction, or OR) on the
        // w0/w30/w54 terms and on the w16 block outputs. Often a w38 mask and a w46 OR follow
        // before a result is folded.
        state.w117 = state.w163 & ~state.w62;
        state.w117 = state.w66 ^ state.w117;
        state.w117 = state.w38 & ~state.w117;
        state.w66 = state.w120 & ~state.w62;
        state.w66 = state.w136 ^ state.w66;
        state.w97 = state.w97 & ~state.w62;
        state.w97 = state.w91 ^ state.w97;
        state.w97 = state.w38 & ~state.w97;
        state.w87 = state.w87 & ~state.w62;
        state.w87 = state.w120 ^ state.w87;
        state.w91 = state.w62 & ~state.w119;
        state.w91 = state.w121 ^ state.w91;
        state.w151 = state.w151 & ~state.w62;
        state.w151 = state.w30 ^ state.w151;
        state.w97 = state.w151 ^ state.w97;
        state.w97 = state.w46 | state.w97;
        state.w151 = state.w120 & ~state.w62;
        state.w151 = state.w163 ^ state.w151;
        state.w151 = state.w38 & state.w151;
        state.w141 = state.w62 | state.w141;
        state.w141 = state.w77 ^ state.w141;
        state.w151 = state.w141 ^ state.w151;
        state.w97 = state.w151 ^ state.w97;
        state.w11 = state.w97 ^ state.w11;
        // w31 absorbs w154 ^ (w65 & ~w62), both taken from the w16 block. Earlier reads of w31 as
        // a mask used its entry value, and every later read sees this updated value.
        state.w65 = state.w65 & ~state.w62;
        state.w65 = state.w154 ^ state.w65;
        state.w31 = state.w65 ^ state.w31;
        // Stores the pairwise forms of the new w31 and w55. w65 = w31 | w55. w97 and w77 both
        // equal w31 & ~w55, since the OR minus w55 matches the AND-NOT. w151 = w31 & w55, w141 and
        // w142 both equal w55 & ~w31, and w136 = w31 ^ w55. None of these fields is written again
        // until w39 is updated, where they are combined with it.
        state.w65 = state.w31 | state.w55;
        state.w97 = state.w65 & ~state.w55;
        state.w151 = state.w55 & state.w31;
        state.w141 = state.w55 & ~state.w151;
        state.w77 = state.w31 & ~state.w55;
        state.w136 = state.w31 ^ state.w55;
        state.w142 = state.w55 & ~state.w31;
        state.w96 = state.w96 & ~state.w62;
        state.w96 = state.w108 ^ state.w96;
        state.w108 = state.w62 | state.w164;
        state.w108 = state.w126 ^ state.w108;
        state.w108 = state.w38 & ~state.w108;
        state.w108 = state.w87 ^ state.w108;
        state.w84 = state.w62 | state.w84;
        state.w84 = state.w135 ^ state.w84;
        state.w84 = state.w84 ^ state.w130;
        // w91 ^ (w38 & (w163 ^ (w62 & ~w0))) is ORed with w46 and XORed with the w108 term before
        // entering w9. w91 and w108 are the versions masked by w62 just above.
        state.w135 = state.w62 & ~state.w0;
        state.w135 = state.w163 ^ state.w135;
        state.w135 = state.w38 & state.w135;
        state.w135 = state.w91 ^ state.w135;
        state.w135 = state.w46 | state.w135;
        state.w135 = state.w108 ^ state.w135;
        state.w9 = state.w135 ^ state.w9;
        state.w159 = state.w159 & ~state.w62;
        state.w159 = state.w81 ^ state.w159;
        state.w159 = state.w38 & ~state.w159;
        state.w159 = state.w66 ^ state.w159;
        state.w106 = state.w62 | state.w106;
        state.w106 = state.w119 ^ state.w106;
        state.w117 = state.w106 ^ state.w117;
        state.w79 = state.w62 & ~state.w79;
        state.w79 = state.w154 ^ state.w79;
        state.w27 = state.w79 ^ state.w27;
        state.w79 = state.w0 & ~state.w62;
        state.w79 = state.w143 ^ state.w79;
        state.w79 = state.w38 & ~state.w79;
        state.w144 = state.w144 & ~state.w62;
        state.w144 = state.w147 ^ state.w144;
        // w41 absorbs w147 ^ (w144 & ~w62). w33 & w41 is then copied into w144, w147, w154, w119
        // and w66. w106 = w41 ^ (w33 & ~w41) equals w33 | w41.
        state.w41 = state.w144 ^ state.w41;
        state.w144 = state.w33 & state.w41;
        state.w147 = state.w33 & state.w41;
        state.w143 = state.w33 & ~state.w41;
        state.w154 = state.w33 & state.w41;
        state.w106 = state.w33 & ~state.w41;
        state.w106 = state.w41 ^ state.w106;
        state.w119 = state.w33 & state.w41;
        state.w66 = state.w33 & state.w41;
        // w61 absorbs the w79 term, built from w92, w120, w143 and w0 through the w62, w38 and w46
        // masks and XORed with w159. Right after, w79 = w61 ^ w31 pairs the two freshly updated
        // words, and it is masked by ~w23 once w23 is updated.
        state.w120 = state.w62 | state.w120;
        state.w120 = state.w92 ^ state.w120;
        state.w79 = state.w120 ^ state.w79;
        state.w79 = state.w79 & ~state.w46;
        state.w79 = state.w159 ^ state.w79;
        state.w61 = state.w79 ^ state.w61;
        state.w79 = state.w61 ^ state.w31;
        // w121 is rebuilt from w0 & w30 through the w62, w38 and w46 masks and ends with an XOR by
        // w59. It is not written again and later gates many of the w43 terms.
        state.w121 = state.w62 | state.w121;
        state.w121 = state.w164 ^ state.w121;
        state.w121 = state.w38 & ~state.w121;
        state.w121 = state.w96 ^ state.w121;
        state.w121 = state.w46 | state.w121;
        state.w121 = state.w117 ^ state.w121;
        state.w121 = state.w121 ^ state.w59;
        // w52 absorbs w75 ^ (w118 | w59), the OR counterpart of the w62 update above. The new w52,
        // with w28, w36 and w44, then yields terms gated by w6 and w60 that are folded into w3,
        // w5, w23 and w17.
        state.w118 = state.w118 | state.w59;
        state.w118 = state.w75 ^ state.w118;
        state.w52 = state.w118 ^ state.w52;
        state.w118 = state.w28 | state.w52;
        state.w118 = state.w36 & ~state.w118;
        state.w118 = state.w52 ^ state.w118;
        // w75 = w52 & ~w28. w117 = w52 & ~w75 equals w52 & w28, and w96 = w44 | w117.
        state.w75 = state.w52 & ~state.w28;
        state.w117 = state.w52 & ~state.w75;
        state.w96 = state.w44 | state.w117;
        state.w164 = state.w36 & state.w75;
        state.w164 = state.w75 ^ state.w164;
        state.w152 = state.w75 ^ state.w152;
        state.w152 = state.w152 & ~state.w44;
        state.w152 = state.w123 ^ state.w152;
        state.w152 = state.w6 & state.w152;
        state.w159 = state.w36 & state.w75;
        state.w129 = state.w75 ^ state.w129;
        state.w152 = state.w129 ^ state.w152;
        state.w152 = state.w152 & ~state.w60;
        state.w129 = state.w36 & ~state.w52;
        state.w102 = state.w52 ^ state.w102;
        state.w102 = state.w102 & ~state.w44;
        state.w102 = state.w52 ^ state.w102;
        state.w102 = state.w6 & state.w102;
        state.w102 = state.w118 ^ state.w102;
        state.w102 = state.w60 | state.w102;
        state.w118 = state.w52 & ~state.w44;
        state.w118 = state.w164 ^ state.w118;
        state.w118 = state.w6 & state.w118;
        state.w118 = state.w112 ^ state.w118;
        state.w118 = state.w60 | state.w118;
        // w112 = w28 & ~w52 is read by the w120, w159 and w92 builds first. It is then rewritten
        // step by step into w6 & ~(w44 & (w28 ^ (w36 & w112))).
        state.w112 = state.w28 & ~state.w52;
        state.w120 = state.w36 & ~state.w112;
        state.w120 = state.w52 ^ state.w120;
        state.w120 = state.w44 | state.w120;
        state.w120 = state.w159 ^ state.w120;
        state.w120 = state.w6 & state.w120;
        state.w159 = state.w36 & ~state.w112;
        state.w159 = state.w159 & ~state.w44;
        state.w92 = state.w112 & ~state.w44;
        state.w112 = state.w36 & state.w112;
        state.w112 = state.w28 ^ state.w112;
        state.w112 = state.w112 & state.w44;
        state.w112 = state.w6 & ~state.w112;
        state.w81 = state.w28 & state.w52;
        state.w135 = state.w36 & state.w81;
        state.w135 = state.w52 ^ state.w135;
        state.w135 = state.w135 & ~state.w44;
        state.w135 = state.w164 ^ state.w135;
        state.w135 = state.w6 & ~state.w135;
        state.w81 = state.w81 ^ state.w36;
        state.w81 = state.w81 & state.w44;
        state.w81 = state.w123 ^ state.w81;
        state.w81 = state.w6 & state.w81;
        // w123 = w28 ^ w52 stays in place for the rest of this block and is read by the w164, w96,
        // w129 and w117 builds.
        state.w123 = state.w28 ^ state.w52;
        state.w164 = state.w36 & ~state.w123;
        state.w164 = state.w117 ^ state.w164;
        state.w96 = state.w164 ^ state.w96;
        state.w81 = state.w96 ^ state.w81;
        state.w96 = state.w123 ^ state.w36;
        state.w164 = state.w96 ^ state.w44;
        state.w112 = state.w164 ^ state.w112;
        state.w102 = state.w112 ^ state.w102;
        // w3 absorbs w102, which gains w112 and w164 = w123 ^ w36 ^ w44. w106, which holds w33 |
        // w41, is then masked with the new w3.
        state.w3 = state.w102 ^ state.w3;
        state.w106 = state.w106 & ~state.w3;
        state.w102 = state.w3 & state.w33;
        state.w129 = state.w123 ^ state.w129;
        state.w159 = state.w129 ^ state.w159;
        state.w135 = state.w159 ^ state.w135;
        state.w118 = state.w135 ^ state.w118;
        // w5 absorbs the chain of w135, w159 and w129 terms, and its pairwise forms with w51 are
        // stored. w118 = w5 ^ w51, w135 = w5 | w51, w159 and w129 hold w5 & ~w51, w112 = w5 & w51,
        // and w164 = w51 & ~w5. All stay untouched until w43 is updated and are read by that
        // block.
        state.w5 = state.w118 ^ state.w5;
        state.w118 = state.w5 ^ state.w51;
        state.w135 = state.w5 | state.w51;
        state.w159 = state.w135 & ~state.w51;
        state.w129 = state.w5 & ~state.w51;
        state.w112 = state.w51 & state.w5;
        state.w164 = state.w51 & ~state.w112;
        state.w117 = state.w36 & state.w123;
        state.w117 = state.w75 ^ state.w117;
        state.w92 = state.w117 ^ state.w92;
        state.w117 = state.w6 & state.w92;
        state.w117 = state.w92 ^ state.w117;
        state.w117 = state.w60 | state.w117;
        state.w117 = state.w81 ^ state.w117;
        // w23 absorbs w81 ^ (w60 | (w92 ^ (w6 & w92))), that is w81 ^ (w60 | (w92 & ~w6)). The
        // mask on w79 that follows uses this new w23.
        state.w23 = state.w117 ^ state.w23;
        state.w79 = state.w79 & ~state.w23;
        state.w117 = state.w36 & ~state.w123;
        state.w117 = state.w123 ^ state.w117;
        state.w117 = state.w44 | state.w117;
        state.w117 = state.w96 ^ state.w117;
        state.w120 = state.w117 ^ state.w120;
        state.w152 = state.w120 ^ state.w152;
        // w17 absorbs the final w152 term. The earlier reads of w17 near the start used its entry
        // value.
        state.w17 = state.w152 ^ state.w17;
        state.w127 = state.w37 & ~state.w127;
        state.w127 = state.w82 ^ state.w127;
        state.w125 = state.w127 ^ state.w125;
        // w4 absorbs w125 ^ w82 ^ (w37 & ~w127), where w125 is the w37-selected term masked by
        // ~w61. Up to the w2 update, w4 is paired with w26, w42, w58 and w12.
        state.w4 = state.w125 ^ state.w4;
        // w149 = w12 & ~(w153 ^ (w4 | w149)) reads the entry w153 before the next line reuses w153
        // for w26 & w4.
        state.w149 = state.w4 | state.w149;
        state.w149 = state.w153 ^ state.w149;
        state.w149 = state.w12 & ~state.w149;
        state.w153 = state.w26 & state.w4;
        state.w125 = state.w4 & ~state.w153;
        state.w127 = state.w42 | state.w125;
        state.w127 = state.w153 ^ state.w127;
        state.w82 = state.w58 | state.w127;
        state.w152 = state.w58 | state.w125;
        state.w73 = state.w125 ^ state.w73;
        state.w125 = state.w125 ^ state.w42;
        state.w120 = state.w42 | state.w153;
        state.w120 = state.w4 ^ state.w120;
        state.w99 = state.w153 ^ state.w99;
        state.w99 = state.w58 | state.w99;
        state.w99 = state.w120 ^ state.w99;
        state.w120 = state.w42 | state.w153;
        state.w120 = state.w153 ^ state.w120;
        state.w120 = state.w58 | state.w120;
        state.w117 = state.w42 | state.w153;
        // w101 and w158 are read here with their entry values and only later rewritten from w4, so
        // this term has to precede those rewrites.
        state.w96 = state.w101 & state.w4;
        state.w96 = state.w158 ^ state.w96;
        state.w96 = state.w12 & ~state.w96;
        state.w123 = state.w4 & ~state.w42;
        state.w81 = state.w58 | state.w123;
        state.w81 = state.w125 ^ state.w81;
        state.w101 = state.w101 & ~state.w4;
        state.w101 = state.w137 ^ state.w101;
        state.w149 = state.w101 ^ state.w149;
        state.w158 = state.w4 | state.w158;
        state.w158 = state.w116 ^ state.w158;
        state.w116 = state.w26 & ~state.w4;
        state.w103 = state.w4 | state.w103;
        state.w103 = state.w146 ^ state.w103;
        state.w96 = state.w103 ^ state.w96;
        state.w134 = state.w134 & state.w4;
        state.w134 = state.w137 ^ state.w134;
        state.w137 = state.w26 ^ state.w4;
        state.w117 = state.w137 ^ state.w117;
        state.w117 = state.w117 & ~state.w58;
        state.w103 = state.w137 & ~state.w42;
        state.w101 = state.w42 | state.w137;
        state.w101 = state.w116 ^ state.w101;
        state.w72 = state.w101 ^ state.w72;
        state.w101 = state.w137 & ~state.w42;
        state.w101 = state.w26 ^ state.w101;
        state.w98 = state.w98 & ~state.w4;
        state.w98 = state.w146 ^ state.w98;
        state.w98 = state.w12 & state.w98;
        state.w98 = state.w158 ^ state.w98;
        // The pair w98 and w149 gives two outputs through complementary w58 masks. w63 absorbs
        // w149 ^ (w58 & ~w98), and w53 absorbs w149 ^ (w98 & ~w58). w63 had been used as a mask
        // many times above with its entry value.
        state.w158 = state.w58 & ~state.w98;
        state.w158 = state.w149 ^ state.w158;
        state.w63 = state.w158 ^ state.w63;
        state.w98 = state.w98 & ~state.w58;
        state.w98 = state.w149 ^ state.w98;
        state.w53 = state.w98 ^ state.w53;
        // Forms of the new w53 with w29. w98 and w149 hold w53 | w29, w158 = (w53 | w29) ^ w29 =
        // w53 & ~w29, and w146 = w29 ^ w53.
        state.w98 = state.w53 | state.w29;
        state.w149 = state.w53 | state.w29;
        state.w158 = state.w53 | state.w29;
        state.w158 = state.w29 ^ state.w158;
        state.w146 = state.w29 ^ state.w53;
        state.w100 = state.w100 & ~state.w4;
        state.w100 = state.w162 ^ state.w100;
        state.w100 = state.w12 & state.w100;
        // w35 and w49 come from the same pair w96 and w100 through w58, one by OR (w96 ^ (w58 |
        // w100)) and one by AND (w96 ^ (w100 & w58)). The AND form must be taken before w100 is
        // reused just after.
        state.w100 = state.w134 ^ state.w100;
        state.w134 = state.w58 | state.w100;
        state.w134 = state.w96 ^ state.w134;
        state.w35 = state.w134 ^ state.w35;
        // Forms of the new w35 with w3 and w11. w162 = w3 & ~(w3 & ~w35) reduces to w3 & w35, and
        // w92 = w3 | (w35 & ~w3) reduces to w3 | w35. w87 and w126 both hold w11 & ~(w35 | w3).
        state.w134 = state.w3 & ~state.w35;
        state.w162 = state.w3 & ~state.w134;
        state.w116 = state.w35 & state.w3;
        state.w125 = state.w35 & ~state.w3;
        state.w92 = state.w3 | state.w125;
        state.w75 = state.w125 & state.w11;
        state.w108 = state.w125 & state.w11;
        state.w91 = state.w35 ^ state.w3;
        state.w163 = state.w35 | state.w3;
        state.w87 = state.w11 & ~state.w163;
        state.w126 = state.w11 & ~state.w163;
        state.w161 = state.w163 & state.w11;
        state.w100 = state.w100 & state.w58;
        state.w100 = state.w96 ^ state.w100;
        state.w49 = state.w100 ^ state.w49;
        state.w100 = state.w4 & ~state.w42;
        state.w100 = state.w137 ^ state.w100;
        state.w120 = state.w100 ^ state.w120;
        // w100 = w4 & ~w26 is ANDed with ~w42 three times, into w96, w155 and itself. Each copy is
        // then XORed with a different word.
        state.w100 = state.w4 & ~state.w26;
        state.w96 = state.w100 & ~state.w42;
        state.w96 = state.w153 ^ state.w96;
        state.w155 = state.w100 & ~state.w42;
        state.w155 = state.w100 ^ state.w155;
        state.w117 = state.w155 ^ state.w117;
        state.w100 = state.w100 & ~state.w42;
        state.w100 = state.w137 ^ state.w100;
        state.w82 = state.w100 ^ state.w82;
        state.w100 = state.w4 & ~state.w42;
        state.w100 = state.w153 ^ state.w100;
        state.w100 = state.w100 & ~state.w58;
        // w153 switches from w26 & w4 to w4 | w26 here, and every later read sees the OR form.
        // w137 = w153 ^ (w153 & ~w42) is w153 & w42, and w123 = (w42 | w153) ^ w153 is w42 &
        // ~w153.
        state.w153 = state.w4 | state.w26;
        state.w100 = state.w153 ^ state.w100;
        state.w137 = state.w153 & ~state.w42;
        state.w137 = state.w153 ^ state.w137;
        state.w137 = state.w58 & state.w137;
        state.w137 = state.w123 ^ state.w137;
        state.w123 = state.w42 | state.w153;
        state.w123 = state.w153 ^ state.w123;
        state.w155 = state.w58 | state.w123;
        state.w155 = state.w127 ^ state.w155;
        state.w152 = state.w123 ^ state.w152;
        state.w127 = state.w123 & state.w58;
        // w132 = w153 & ~w4 is w26 & ~w4. It feeds w85 (still w42 & ~w58), w127 and the final
        // w132, which waits until w34 is updated.
        state.w132 = state.w153 & ~state.w4;
        state.w85 = state.w132 ^ state.w85;
        state.w127 = state.w132 ^ state.w127;
        state.w132 = state.w58 | state.w132;
        state.w132 = state.w123 ^ state.w132;
        state.w103 = state.w153 ^ state.w103;
        state.w103 = state.w58 | state.w103;
        state.w103 = state.w73 ^ state.w103;
        state.w93 = state.w37 & ~state.w93;
        state.w93 = state.w88 ^ state.w93;
        state.w74 = state.w93 ^ state.w74;
        // w2 absorbs w88 ^ (w37 & ~w93) ^ w74. Up to the w34 update, w2 is paired with w40, w24,
        // w32 and w10. The copies w95, w13, w122 and w67 stored after the w40 fold each receive
        // one of these terms.
        state.w2 = state.w74 ^ state.w2;
        state.w74 = state.w26 & ~state.w2;
        state.w74 = state.w2 ^ state.w74;
        state.w93 = state.w2 & ~state.w40;
        state.w88 = state.w2 ^ state.w40;
        state.w73 = state.w2 & ~state.w24;
        state.w153 = state.w73 & ~state.w40;
        state.w122 = state.w73 ^ state.w122;
        state.w122 = state.w32 & ~state.w122;
        state.w73 = state.w2 & ~state.w10;
        state.w123 = state.w40 | state.w2;
        state.w138 = state.w24 & state.w2;
        state.w89 = state.w138 & ~state.w40;
        state.w153 = state.w138 ^ state.w153;
        state.w153 = state.w32 | state.w153;
        state.w123 = state.w138 ^ state.w123;
        state.w123 = state.w123 ^ state.w32;
        // w150 = w2 & ~(w24 & w2) is w2 & ~w24.
        state.w150 = state.w2 & ~state.w138;
        state.w111 = state.w40 | state.w150;
        state.w110 = state.w111 & ~state.w32;
        state.w111 = state.w111 | state.w32;
        state.w93 = state.w150 ^ state.w93;
        state.w107 = state.w138 & ~state.w32;
        state.w78 = state.w2 & ~state.w32;
        state.w114 = state.w24 & ~state.w2;
        state.w115 = state.w114 & ~state.w40;
        state.w131 = state.w114 & ~state.w40;
        state.w131 = state.w2 ^ state.w131;
        state.w131 = state.w32 & state.w131;
        state.w131 = state.w150 ^ state.w131;
        state.w95 = state.w114 ^ state.w95;
        state.w95 = state.w95 & ~state.w32;
        state.w114 = state.w24 | state.w2;
        state.w115 = state.w114 ^ state.w115;
        state.w78 = state.w115 ^ state.w78;
        state.w115 = state.w40 | state.w114;
        state.w115 = state.w138 ^ state.w115;
        state.w115 = state.w115 | state.w32;
        state.w115 = state.w114 ^ state.w115;
        state.w114 = state.w40 | state.w114;
        state.w122 = state.w114 ^ state.w122;
        state.w107 = state.w114 ^ state.w107;
        state.w114 = state.w114 | state.w32;
        state.w138 = state.w2 & ~state.w40;
        state.w69 = state.w138 & ~state.w32;
        state.w69 = state.w88 ^ state.w69;
        // w88 = w24 ^ w2 serves the last terms of this block. It is finally XORed with w40 to
        // complete w110.
        state.w88 = state.w24 ^ state.w2;
        state.w70 = state.w40 | state.w88;
        state.w70 = state.w70 | state.w32;
        state.w145 = state.w40 | state.w88;
        state.w145 = state.w2 ^ state.w145;
        state.w70 = state.w145 ^ state.w70;
        state.w13 = state.w88 ^ state.w13;
        state.w114 = state.w13 ^ state.w114;
        state.w13 = state.w88 & ~state.w40;
        state.w13 = state.w32 & state.w13;
        state.w13 = state.w138 ^ state.w13;
        state.w67 = state.w88 ^ state.w67;
        state.w95 = state.w67 ^ state.w95;
        state.w89 = state.w88 ^ state.w89;
        state.w153 = state.w89 ^ state.w153;
        state.w88 = state.w88 ^ state.w40;
        state.w110 = state.w88 ^ state.w110;
        // w34 absorbs w18 ^ (w59 & w130), where w130 becomes w140 ^ (w113 & ~w130) after w113 was
        // selected by ~w37. The entry w130 had already been read by the w18, w75 and w118 terms
        // and by the w84 step.
        state.w113 = state.w113 & ~state.w37;
        state.w113 = state.w133 ^ state.w113;
        state.w130 = state.w113 & ~state.w130;
        state.w130 = state.w140 ^ state.w130;
        state.w140 = state.w59 & state.w130;
        state.w140 = state.w18 ^ state.w140;
        state.w34 = state.w140 ^ state.w34;
        // The updated w34 is paired with w2, w26 and w10, and the results are gated by w86 and
        // then by w105 (AND-NOT or OR) before they reach w45, w43 and w39.
        state.w103 = state.w34 | state.w103;
        state.w103 = state.w85 ^ state.w103;
        state.w132 = state.w132 & ~state.w34;
        state.w132 = state.w127 ^ state.w132;
        state.w132 = state.w50 & ~state.w132;
        state.w127 = state.w26 & state.w34;
        state.w85 = state.w127 & ~state.w10;
        state.w140 = state.w34 | state.w2;
        state.w113 = state.w140 | state.w10;
        state.w133 = state.w140 & ~state.w2;
        state.w88 = state.w26 & ~state.w133;
        state.w89 = state.w26 & ~state.w133;
        state.w133 = state.w26 & ~state.w133;
        state.w133 = state.w2 ^ state.w133;
        state.w133 = state.w133 & ~state.w10;
        state.w67 = state.w26 & ~state.w140;
        state.w67 = state.w10 | state.w67;
        state.w138 = state.w2 & state.w34;
        state.w89 = state.w138 ^ state.w89;
        state.w145 = state.w89 & ~state.w10;
        state.w157 = state.w2 & ~state.w138;
        state.w71 = state.w26 & state.w138;
        state.w71 = state.w138 ^ state.w71;
        state.w113 = state.w71 ^ state.w113;
        state.w152 = state.w152 & ~state.w34;
        state.w152 = state.w81 ^ state.w152;
        state.w152 = state.w50 & ~state.w152;
        state.w152 = state.w103 ^ state.w152;
        // w47 absorbs the w152 term gated by w50. The next line pairs it with w65, which still
        // holds w31 | w55.
        state.w47 = state.w152 ^ state.w47;
        state.w152 = state.w47 & state.w65;
        state.w101 = state.w101 & ~state.w34;
        state.w101 = state.w137 ^ state.w101;
        state.w101 = state.w50 & ~state.w101;
        state.w137 = state.w34 & ~state.w2;
        state.w103 = state.w26 & state.w137;
        state.w103 = state.w138 ^ state.w103;
        state.w85 = state.w103 ^ state.w85;
        state.w85 = state.w86 & state.w85;
        state.w85 = state.w113 ^ state.w85;
        state.w85 = state.w85 & ~state.w105;
        state.w103 = state.w86 & state.w103;
        state.w113 = state.w26 & state.w137;
        state.w113 = state.w140 ^ state.w113;
        state.w113 = state.w113 | state.w10;
        state.w113 = state.w74 ^ state.w113;
        state.w113 = state.w86 & ~state.w113;
        state.w96 = state.w34 | state.w96;
        state.w96 = state.w120 ^ state.w96;
        state.w101 = state.w96 ^ state.w101;
        // After the w21 fold, w96 and w101 both hold w29 & ~(w5 ^ w21), and w5 ^ (w21 & ~w5) gives
        // w5 | w21.
        state.w21 = state.w101 ^ state.w21;
        state.w101 = state.w5 ^ state.w21;
        state.w96 = state.w29 & ~state.w101;
        state.w101 = state.w29 & ~state.w101;
        state.w120 = state.w21 & ~state.w5;
        state.w120 = state.w5 ^ state.w120;
        state.w74 = state.w26 & ~state.w34;
        state.w74 = state.w138 ^ state.w74;
        state.w145 = state.w74 ^ state.w145;
        state.w145 = state.w86 & ~state.w145;
        state.w74 = state.w26 & ~state.w34;
        state.w74 = state.w2 ^ state.w74;
        state.w74 = state.w74 & ~state.w10;
        state.w74 = state.w89 ^ state.w74;
        state.w74 = state.w86 & state.w74;
        // w89 = w2 & ~w34 serves the next terms, is then narrowed to w26 & w89, and is finally
        // replaced by w34 ^ w2. That last value stays until the closing lines of the method.
        state.w89 = state.w2 & ~state.w34;
        state.w138 = state.w26 & state.w89;
        state.w138 = state.w34 ^ state.w138;
        state.w138 = state.w138 | state.w10;
        state.w140 = state.w89 ^ state.w26;
        state.w81 = state.w10 & state.w140;
        state.w81 = state.w127 ^ state.w81;
        state.w81 = state.w86 & state.w81;
        state.w127 = state.w140 & ~state.w10;
        state.w73 = state.w140 ^ state.w73;
        state.w74 = state.w73 ^ state.w74;
        state.w74 = state.w74 & ~state.w105;
        state.w89 = state.w26 & state.w89;
        state.w138 = state.w89 ^ state.w138;
        state.w138 = state.w86 & state.w138;
        state.w89 = state.w34 ^ state.w2;
        state.w73 = state.w26 & ~state.w89;
        state.w73 = state.w137 ^ state.w73;
        state.w73 = state.w10 & state.w73;
        state.w73 = state.w71 ^ state.w73;
        state.w73 = state.w86 & ~state.w73;
        state.w127 = state.w89 ^ state.w127;
        state.w81 = state.w127 ^ state.w81;
        state.w81 = state.w81 | state.w105;
        state.w127 = state.w89 ^ state.w10;
        state.w145 = state.w127 ^ state.w145;
        state.w74 = state.w145 ^ state.w74;
        // w39 absorbs the w74 and w145 terms. It was read as a mask at the start with its entry
        // value. Here the new w39 meets the w31/w55 forms stored after the w31 fold, with w47,
        // w61, w63 and w23 as further masks.
        state.w39 = state.w74 ^ state.w39;
        state.w74 = state.w39 | state.w31;
        state.w74 = state.w74 & ~state.w47;
        state.w145 = state.w31 & ~state.w39;
        state.w152 = state.w145 ^ state.w152;
        state.w152 = state.w63 & ~state.w152;
        state.w145 = state.w39 | state.w31;
        state.w145 = state.w65 ^ state.w145;
        state.w127 = state.w145 & state.w47;
        state.w145 = state.w145 & state.w47;
        state.w71 = state.w39 | state.w31;
        state.w71 = state.w151 ^ state.w71;
        state.w137 = state.w47 & ~state.w71;
        state.w136 = state.w39 | state.w136;
        state.w136 = state.w31 ^ state.w136;
        state.w128 = state.w61 & ~state.w39;
        state.w128 = state.w61 ^ state.w128;
        state.w160 = state.w128 & ~state.w31;
        state.w94 = state.w128 & ~state.w23;
        state.w68 = state.w65 & ~state.w39;
        state.w68 = state.w97 ^ state.w68;
        state.w145 = state.w68 ^ state.w145;
        state.w145 = state.w63 & ~state.w145;
        state.w68 = state.w39 | state.w61;
        state.w68 = state.w61 ^ state.w68;
        state.w76 = state.w68 & state.w31;
        state.w68 = state.w68 & state.w31;
        state.w64 = state.w39 | state.w141;
        state.w80 = state.w47 | state.w64;
        state.w80 = state.w71 ^ state.w80;
        state.w152 = state.w80 ^ state.w152;
        state.w127 = state.w64 ^ state.w127;
        state.w127 = state.w63 & ~state.w127;
        state.w141 = state.w39 | state.w141;
        state.w141 = state.w65 ^ state.w141;
        state.w137 = state.w141 ^ state.w137;
        state.w64 = state.w31 & ~state.w39;
        state.w64 = state.w142 ^ state.w64;
        state.w64 = state.w64 & ~state.w47;
        state.w64 = state.w141 ^ state.w64;
        state.w64 = state.w63 & state.w64;
        state.w80 = state.w77 & ~state.w39;
        state.w80 = state.w55 ^ state.w80;
        state.w74 = state.w80 ^ state.w74;
        state.w145 = state.w74 ^ state.w145;
        state.w74 = state.w77 & ~state.w39;
        state.w71 = state.w39 | state.w61;
        state.w71 = state.w31 & ~state.w71;
        state.w71 = state.w23 | state.w71;
        // w124 = w39 | w65, and w56 = w124 ^ (w47 & ~(w151 ^ (w39 | w97))). w56 is then rebuilt as
        // (w39 | w97) ^ w97, which equals w39 & ~w97.
        state.w124 = state.w39 | state.w65;
        state.w56 = state.w39 | state.w97;
        state.w56 = state.w151 ^ state.w56;
        state.w56 = state.w47 & ~state.w56;
        state.w56 = state.w124 ^ state.w56;
        state.w64 = state.w56 ^ state.w64;
        state.w65 = state.w65 ^ state.w39;
        state.w65 = state.w65 & state.w47;
        state.w56 = state.w39 | state.w97;
        state.w56 = state.w97 ^ state.w56;
        state.w65 = state.w56 ^ state.w65;
        state.w65 = state.w63 & state.w65;
        state.w124 = state.w56 & ~state.w47;
        state.w124 = state.w141 ^ state.w124;
        state.w127 = state.w124 ^ state.w127;
        state.w77 = state.w77 & ~state.w39;
        state.w77 = state.w151 ^ state.w77;
        state.w151 = state.w47 & ~state.w77;
        state.w151 = state.w136 ^ state.w151;
        state.w136 = state.w39 | state.w55;
        state.w136 = state.w47 & ~state.w136;
        state.w136 = state.w80 ^ state.w136;
        state.w65 = state.w136 ^ state.w65;
        state.w136 = state.w39 | state.w61;
        state.w80 = state.w47 & ~state.w39;
        state.w80 = state.w74 ^ state.w80;
        state.w80 = state.w63 & ~state.w80;
        state.w80 = state.w151 ^ state.w80;
        state.w151 = state.w61 ^ state.w39;
        state.w160 = state.w151 ^ state.w160;
        state.w160 = state.w23 | state.w160;
        state.w97 = state.w97 ^ state.w39;
        state.w97 = state.w97 & state.w47;
        state.w97 = state.w56 ^ state.w97;
        state.w97 = state.w63 & ~state.w97;
        state.w97 = state.w137 ^ state.w97;
        state.w137 = state.w142 ^ state.w39;
        state.w137 = state.w47 & ~state.w137;
        state.w137 = state.w77 ^ state.w137;
        state.w137 = state.w63 & state.w137;
        state.w142 = state.w142 & ~state.w39;
        state.w142 = state.w31 ^ state.w142;
        state.w142 = state.w47 & ~state.w142;
        state.w137 = state.w142 ^ state.w137;
        state.w142 = state.w61 & ~state.w39;
        state.w142 = state.w31 | state.w142;
        state.w142 = state.w151 ^ state.w142;
        state.w142 = state.w23 | state.w142;
        // w88 and w67 from the w34/w26 steps are folded into w113 for the final w45 update. w43
        // absorbs w81 ^ w138 ^ w140 ^ (w10 & w89), where w89 is w34 ^ w2.
        state.w88 = state.w89 ^ state.w88;
        state.w67 = state.w88 ^ state.w67;
        state.w113 = state.w67 ^ state.w113;
        state.w67 = state.w10 & state.w89;
        state.w67 = state.w140 ^ state.w67;
        state.w138 = state.w67 ^ state.w138;
        state.w81 = state.w138 ^ state.w81;
        state.w43 = state.w81 ^ state.w43;
        // The new w43 is combined with the w5/w51 forms stored after the w5 fold. These are gated
        // by w121 and w35 and finally by w27, producing the updates of w46, w6 and w20.
        state.w81 = state.w135 & ~state.w43;
        state.w138 = state.w135 & ~state.w43;
        state.w138 = state.w159 ^ state.w138;
        state.w67 = state.w121 & state.w138;
        state.w140 = state.w112 & ~state.w43;
        state.w140 = state.w121 & state.w140;
        state.w88 = state.w129 & ~state.w43;
        state.w88 = state.w164 ^ state.w88;
        state.w88 = state.w35 & ~state.w88;
        state.w77 = state.w43 | state.w5;
        state.w77 = state.w51 ^ state.w77;
        state.w77 = state.w121 & state.w77;
        state.w56 = state.w5 & ~state.w43;
        state.w56 = state.w51 ^ state.w56;
        state.w74 = state.w5 & ~state.w43;
        state.w74 = state.w135 ^ state.w74;
        state.w74 = state.w121 & state.w74;
        state.w124 = state.w5 & ~state.w43;
        state.w124 = state.w159 ^ state.w124;
        state.w74 = state.w124 ^ state.w74;
        state.w74 = state.w35 & ~state.w74;
        // w124 = w43 | w112, that is w43 | (w5 & w51). w141 = w121 & ~w124, which is later XORed
        // with w43 | w5 before feeding w20.
        state.w124 = state.w43 | state.w112;
        state.w141 = state.w121 & ~state.w124;
        state.w104 = state.w129 ^ state.w43;
        state.w140 = state.w104 ^ state.w140;
        state.w104 = state.w135 & ~state.w43;
        state.w104 = state.w5 ^ state.w104;
        state.w104 = state.w104 | state.w121;
        state.w104 = state.w56 ^ state.w104;
        state.w139 = state.w118 ^ state.w43;
        state.w139 = state.w121 & state.w139;
        state.w139 = state.w81 ^ state.w139;
        state.w139 = state.w35 & ~state.w139;
        state.w139 = state.w104 ^ state.w139;
        state.w104 = state.w43 | state.w118;
        state.w104 = state.w121 & state.w104;
        state.w104 = state.w138 ^ state.w104;
        state.w88 = state.w104 ^ state.w88;
        state.w104 = state.w5 & ~state.w43;
        state.w104 = state.w118 ^ state.w104;
        state.w104 = state.w121 & ~state.w104;
        state.w129 = state.w129 & ~state.w43;
        state.w129 = state.w135 ^ state.w129;
        state.w135 = state.w43 | state.w5;
        state.w135 = state.w112 ^ state.w135;
        state.w135 = state.w135 | state.w121;
        state.w135 = state.w124 ^ state.w135;
        state.w135 = state.w35 & state.w135;
        state.w135 = state.w140 ^ state.w135;
        state.w135 = state.w27 & ~state.w135;
        state.w159 = state.w43 | state.w159;
        state.w159 = state.w112 ^ state.w159;
        state.w67 = state.w159 ^ state.w67;
        state.w159 = state.w164 ^ state.w43;
        state.w140 = state.w121 & state.w159;
        state.w140 = state.w56 ^ state.w140;
        state.w56 = state.w159 ^ state.w121;
        state.w74 = state.w56 ^ state.w74;
        state.w135 = state.w74 ^ state.w135;
        state.w135 = state.w135 ^ state.w86;
        state.w159 = state.w121 & ~state.w159;
        state.w159 = state.w129 ^ state.w159;
        state.w159 = state.w35 & state.w159;
        state.w159 = state.w164 ^ state.w159;
        state.w159 = state.w27 & ~state.w159;
        // w5 ^ (w5 & ~w43) gives w5 & w43. Where w43 is 1 the AND-NOT is 0 and w5 passes, and
        // where it is 0 the XOR cancels.
        state.w164 = state.w5 & ~state.w43;
        state.w164 = state.w5 ^ state.w164;
        state.w104 = state.w164 ^ state.w104;
        state.w104 = state.w35 & ~state.w104;
        state.w104 = state.w67 ^ state.w104;
        state.w159 = state.w104 ^ state.w159;
        state.w46 = state.w159 ^ state.w46;
        state.w159 = state.w43 | state.w51;
        state.w159 = state.w112 ^ state.w159;
        state.w77 = state.w159 ^ state.w77;
        state.w77 = state.w35 & ~state.w77;
        state.w77 = state.w140 ^ state.w77;
        state.w77 = state.w77 & state.w27;
        state.w77 = state.w139 ^ state.w77;
        // w6 is updated only here, after every read of its entry value in the w60 and w52 blocks.
        state.w6 = state.w77 ^ state.w6;
        state.w77 = state.w43 | state.w5;
        state.w141 = state.w77 ^ state.w141;
        state.w118 = state.w118 & ~state.w43;
        state.w118 = state.w35 & state.w118;
        state.w118 = state.w141 ^ state.w118;
        state.w118 = state.w27 & state.w118;
        state.w118 = state.w88 ^ state.w118;
        state.w20 = state.w118 ^ state.w20;
        // w89 still holds w34 ^ w2, and w157 is w2 & ~(w2 & w34), that is w2 & ~w34. w45 absorbs
        // w113 ^ (w105 | (w157 ^ (w26 & w89) ^ w103)).
        state.w89 = state.w26 & state.w89;
        state.w89 = state.w157 ^ state.w89;
        state.w103 = state.w89 ^ state.w103;
        state.w103 = state.w105 | state.w103;
        state.w103 = state.w113 ^ state.w103;
        state.w45 = state.w103 ^ state.w45;
        // Forms of the new w45 with w29 and w53 close the method. w103 = w45 | w29, w113 = w29 ^
        // (w53 | w45 | w29), w89 = (w53 | w45) ^ w45 = w53 & ~w45, and w157 = w45 & ~w53. They
        // remain in the state fields when the method returns.
        state.w103 = state.w45 | state.w29;
        state.w113 = state.w53 | state.w103;
        state.w113 = state.w29 ^ state.w113;
        state.w89 = state.w53 | state.w45;
        state.w89 = state.w45 ^ state.w89;
        state.w157 = state.w45 & ~state.w53;
    }

}
