package app.home.ui

// Offset equal to the full height, so the bar slides out downwards.
public object NumberToIntLambdaSecond : (Int) -> Int {
  /**
   * Returns the full height, so the bar ends exactly one height below its place.
   */
  public override fun invoke(p1: Int): Int = p1
}
