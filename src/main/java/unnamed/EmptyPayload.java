package unnamed;

final class EmptyPayload extends LazyByteArray {
    EmptyPayload(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] loadBytes() {
        return ByteDecoder.decode("");
    }
}
