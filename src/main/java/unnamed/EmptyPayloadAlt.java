package unnamed;

final class EmptyPayloadAlt extends LazyByteArray {
    EmptyPayloadAlt(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] loadBytes() {
        return ByteDecoder.decode("");
    }
}
