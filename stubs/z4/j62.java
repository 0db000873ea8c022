// Stand-in for Tink's AesEaxKey proto, under its obfuscated name: version 1, params 2 (iv size 1), key value 3.
package z4;

/**
 * Reads the key's wire bytes by hand and drops unknown fields, which protobuf would keep.
 */
public final class j62 {
    private int version;
    private final Params params = new Params();
    private KeyValue keyValue = new KeyValue(new byte[0]);

    /** parseFrom. */
    public static j62 z(byte[] bytes, fb2 registry) throws ec2 {
        // The registry argument goes unused here.
        j62 key = new j62();
        Reader in = new Reader(bytes);
        while (in.more()) {
            int tag = (int) in.varint();
            if (tag == 8) {
                key.version = (int) in.varint();
            } else if (tag == 18) {
                Reader params = new Reader(in.bytes());
                while (params.more()) {
                    int paramTag = (int) params.varint();
                    if (paramTag == 8) {
                        key.params.ivSize = (int) params.varint();
                    } else {
                        params.skip(paramTag);
                    }
                }
            } else if (tag == 26) {
                key.keyValue = new KeyValue(in.bytes());
            } else {
                in.skip(tag);
            }
        }
        return key;
    }

    public int w() {
        return version;
    }

    public KeyValue C() {
        return keyValue;
    }

    public Params B() {
        return params;
    }

    public static final class Params {
        private int ivSize;

        public int w() {
            return ivSize;
        }
    }

    public static final class KeyValue {
        private final byte[] bytes;

        KeyValue(byte[] bytes) {
            this.bytes = bytes;
        }

        /** size. */
        public int m() {
            return bytes.length;
        }

        /** toByteArray. */
        public byte[] i() {
            return bytes.clone();
        }
    }

    /** Protobuf wire format reader. */
    private static final class Reader {
        private final byte[] data;
        private int pos;

        Reader(byte[] data) {
            this.data = data;
        }

        boolean more() {
            return pos < data.length;
        }

        long varint() throws ec2 {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= data.length) {
                    throw new ec2("Truncated varint");
                }
                byte b = data[pos++];
                value |= (long) (b & 0x7f) << shift;
                if (b >= 0) {
                    return value;
                }
            }
            throw new ec2("Malformed varint");
        }

        byte[] bytes() throws ec2 {
            long length = varint();
            if (length < 0 || length > data.length - pos) {
                throw new ec2("Truncated length-delimited field");
            }
            byte[] out = java.util.Arrays.copyOfRange(data, pos, pos + (int) length);
            pos += (int) length;
            return out;
        }

        /**
         * A tag of zero is skipped here as a varint field, where protobuf rejects it; wire type 3
         * throws, where protobuf skips the group.
         */
        void skip(int tag) throws ec2 {
            switch (tag & 7) {
                case 0: varint(); break;
                case 1: advance(8); break;
                case 2: bytes(); break;
                case 5: advance(4); break;
                default: throw new ec2("Unsupported wire type " + (tag & 7));
            }
        }

        private void advance(int n) throws ec2 {
            if (n > data.length - pos) {
                throw new ec2("Truncated fixed field");
            }
            pos += n;
        }
    }
}
