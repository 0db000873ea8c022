// Stand-in for protobuf's InvalidProtocolBufferException, under its obfuscated name.
package z4;

import java.io.IOException;

public class ec2 extends IOException {
    public ec2(String message) {
        super(message);
    }
}
