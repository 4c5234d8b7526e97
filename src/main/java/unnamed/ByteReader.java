package unnamed;

public final class ByteReader {
    public int value;
    public int position;
    public boolean hasValue;
    public boolean exhausted;

    // Returns the next unsigned byte, or -1 once the end of the data is reached
    public int readByte(ByteSource data) {
        int i = this.position;
        if (i >= data.limit) {
            this.exhausted = true;
            return -1;
        }
        byte[] bytes = data.data;
        this.position = i + 1;
        return bytes[i] & 255;
    }
}
