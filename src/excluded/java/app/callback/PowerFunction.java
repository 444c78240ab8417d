/*
 * Raises a value to a fixed exponent after clamping negatives to zero; with exponent 2, 3 gives 9
 * and -3 gives 0.
 */
package app.callback;

public final class PowerFunction implements DoubleTransform {
    public final double exponent;

    @Override
    public final double evaluate(double value) {
        double clamped;
        if (value < 0.0) {
            clamped = 0.0;
        }
        else {
            clamped = value;
        }
        return Math.pow(clamped, this.exponent);
    }

    public PowerFunction(double exponent) {
        this.exponent = exponent;
    }
}
