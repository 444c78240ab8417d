package app.home.ui

// Offset equal to the full height, so the bar slides in from below.
public object NumberToIntLambda : (Int) -> Int {
  /**
   * Returns the measured height unchanged, e.g. a 54 px bar starts 54 px lower.
   */
  public override fun invoke(p1: Int): Int = p1
}
