package math.constants;

import java.math.BigInteger;

public final class MathConstants {
    /**
     * This is always 0 and is set in the static block below.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        // The results are not kept; they are only computed during class initialization.
        new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
        Math.log(10.0d);
        Math.log(2.0d);
    }
}
