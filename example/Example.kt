// Builds a window whose content is a canvas, renders the content offscreen and writes it as PNG to the
// file named by the first argument. No window is opened: see the README.
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import java.io.File
import org.ixrador.canvas.CPCanvas
import org.ixrador.canvas.CanvasListener
import org.ixrador.canvas.DrawScopeLayer
import org.ixrador.canvas.GraphicsContextDrawing
import org.ixrador.color.CPColor
import org.ixrador.graphics.GraphicsContext2D
import org.ixrador.window.CPWindow
import org.jetbrains.skia.EncodedImageFormat

fun main(args: Array<String>) {
    val canvas = CPCanvas()
    canvas.addCanvasListener(object : CanvasListener {
        override fun sizeChange(width: Int, height: Int) = println("Canvas size: $width x $height")
    })
    canvas.addNativeLayer(object : DrawScopeLayer {
        override fun prepare(width: Int, height: Int) {}
        // The DrawScope parameter is nullable, so the !! throws if the canvas passes null. The
        // circle has radius 40 about (70, 70), so it covers 30 to 110 px on both axes.
        override fun render(g: DrawScope?) = g!!.drawCircle(Color(0xFF2E7D32), 40f, Offset(70f, 70f))
    })
    canvas.addLayer(object : GraphicsContextDrawing {
        override fun draw(graphicsContext: GraphicsContext2D, width: Double, height: Double) = with(graphicsContext) {
            // java.awt.Color(int) reads 0xRRGGBB and makes the colour fully opaque.
            setFill(CPColor(java.awt.Color(0x1565C0)))
            fillRect(150.0, 20.0, 120.0, 80.0)
            setStroke(CPColor(java.awt.Color.RED))
            setLineWidth(4.0)
            beginPath()
            moveTo(20.0, 280.0)
            // The curve runs from (20, 280) to (280, 280) and peaks at t = 0.5. There it reaches
            // 0.25·20 + 0.5·150 + 0.25·280 = 150 across and 0.25·280 + 0.5·120 + 0.25·280 = 200
            // down, not the control point's 120.
            quadraticCurveTo(150.0, 120.0, 280.0, 280.0)
            stroke()
            val text = "Hello, canvas"
            setFill(CPColor(java.awt.Color.BLACK))
            fillText("$text: ${getTextMetrics(text).getWidth()} px wide", 10.0, 140.0)
        }
    })
    val window = CPWindow()
    window.content = canvas

    // The offscreen scene is fixed at 300x300 px whatever the window, and content is nullable, so
    // !! throws if it was never set.
    val scene = ImageComposeScene(300, 300) { window.content!!.nativeComponent() }
    // Skia's encodeToData gives null when encoding fails, and !! turns that into an exception
    // before anything is written.
    val png = scene.render().encodeToData(EncodedImageFormat.PNG)!!.bytes
    scene.close()
    // With no argument, args[0] throws ArrayIndexOutOfBoundsException; an existing file at that
    // path is overwritten.
    File(args[0]).writeBytes(png)
    println("Wrote ${png.size} bytes of a 300x300 PNG to ${args[0]}")
}
