package theme

import androidx.compose.material.Shapes

import y.h_2

val shape = Shapes(
    h_2.c(8),
    h_2.c(4),
    h_2.c(0)
)
