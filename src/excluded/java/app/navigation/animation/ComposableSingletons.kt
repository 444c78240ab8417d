package app.navigation.animation

import androidx.compose.runtime.Composable
import o.c0_2
import r6.f_2

/** Destination content that shows nothing. */
val destinationContent: @Composable c0_2.(f_2) -> Unit = { }
