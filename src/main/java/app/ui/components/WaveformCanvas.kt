/*
 * Draws a slider-style track as a sine wave. The active part, from the left edge to widthFraction
 * of the width, is a wave of round dots, the remainder is a straight line, and the slider's tick
 * fractions are drawn as points on the centre line. Colours come from the SliderColors palette,
 * which uses the disabled variants when mirrored is false.
 */
package app.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderPositions
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.sin

@OptIn(ExperimentalMaterial3Api::class)
class WaveformCanvas(
    val widthFraction: Float,
    val style: WaveMotion,
    val mirrored: Boolean,
    val offset: Float,
    val amplitude: Float,
    val frequency: Float,
    val palette: androidx.compose.material3.SliderColors,
    val samples: SliderPositions,
) : (DrawScope) -> Unit {

    override fun invoke(canvas: DrawScope) {
        val centerY = canvas.size.height / 2f
        // For example, a width of 300 and a widthFraction of 0.5 give a drawWidth of 150, so the
        // loop samples x = 0..150, which is 151 points.
        val drawWidth = canvas.size.width * widthFraction
        val path = Path()
        var x = 0
        val xEnd = drawWidth.toInt()
        while (x <= xEnd) {
            // The wave phase only shifts while moving and enabled; the direction picks the sign.
            val t = if (!style.isMoving || !mirrored) {
                x.toFloat()
            } else {
                if (style.isForward) offset + x else x - offset
            }
            // The wave is centred vertically, and because y grows downward, a positive sine lifts
            // the point above the centre.
            val y = centerY - amplitude * sin(frequency * t)
            // Each sample is a zero-length segment, so the round-capped 8px stroke turns it into a
            // dot. Neighbouring one-pixel steps make these dots overlap into a line.
            path.moveTo(x.toFloat(), y)
            path.lineTo(x.toFloat(), y)
            if (x == xEnd) break
            x += 1
        }
        canvas.drawPath(
            path,
            if (mirrored) palette.activeTrackColor else palette.disabledActiveTrackColor,
            style = Stroke(width = 8f, cap = StrokeCap.Round),
        )
        // The flat remainder starts one pixel past the end of the wave and runs to the right edge.
        canvas.drawLine(
            start = Offset(drawWidth + 1, centerY),
            end = Offset(canvas.size.width, centerY),
            color = if (mirrored) palette.inactiveTrackColor else palette.disabledInactiveTrackColor,
            strokeWidth = 8f,
        )
        val tickFractions = samples.tickFractions
        // Ticks outside the active range use the inactive tick colour.
        tickFractions.groupBy {
            it > samples.activeRange.endInclusive || it < samples.activeRange.start
        }.forEach { (outsideFraction, list) ->
            canvas.drawPoints(
                list.map {
                    // Ticks are placed by fraction of the full canvas width, not of drawWidth.
                    Offset(
                        lerp(Offset(0f, centerY), Offset(canvas.size.width, centerY), it).x,
                        canvas.center.y,
                    )
                },
                PointMode.Points,
                if (outsideFraction) {
                    if (mirrored) palette.inactiveTickColor else palette.disabledInactiveTickColor
                } else if (amplitude == 0f) {
                    if (mirrored) palette.activeTickColor else palette.disabledActiveTickColor
                } else {
                    Color.Unspecified
                },
                10f,
                StrokeCap.Round,
            )
        }
    }
}
