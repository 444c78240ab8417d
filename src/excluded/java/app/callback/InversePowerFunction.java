/*
 * Takes the exponent-th root of a value after clamping negatives to zero; with exponent 2, 9 gives
 * 3 and -4 gives 0.
 */
package app.callback;

public final class InversePowerFunction implements DoubleTransform {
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
        return Math.pow(clamped, 1.0 / this.exponent);
    }

    public InversePowerFunction(double exponent) {
        this.exponent = exponent;
    }
}
