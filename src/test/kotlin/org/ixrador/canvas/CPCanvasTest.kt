package org.ixrador.canvas

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import kotlin.test.Test
import kotlin.test.assertEquals
import org.ixrador.layer
import org.ixrador.render

class CPCanvasTest {
    @Test
    fun paintsTheCircleThenTheLayersOnTop() {
        val canvas = CPCanvas()
        canvas.addNativeLayer(layer { drawRect(Color.Red, Offset(190f, 190f), Size(20f, 20f)) })

        val (layer, circle, outside) = render(canvas, 200 to 200, 150 to 200, 50 to 50)

        assertEquals(0xFFFF0000.toInt(), layer)
        assertEquals(0xFF7D8280.toInt(), circle)
        assertEquals(0, outside)
    }
}
