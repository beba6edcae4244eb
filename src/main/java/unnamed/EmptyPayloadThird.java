package unnamed;

final class EmptyPayloadThird extends LazyByteArray {
    EmptyPayloadThird(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] loadBytes() {
        return ByteDecoder.decode("");
    }
}
