/*
 * Declares an empty public class with only its default constructor.
 */
package com.skydoves.landscapist.transformation

public class Range2d
