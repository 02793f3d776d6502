package org.ixrador.canvas

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.macrofocus.common.collection.CollectionFactory
import org.ixrador.component.CPComponent
import org.ixrador.graphics.CPGraphicsContext2D

open class CPCanvas : CPComponent {
    /**
     * List of drawings, and not graphic context drawings, ensuring that Compose Functional library
     * can be used as a render engine.
     */
    private val layers = CollectionFactory.copyOnWriteArrayList<DrawScopeLayer>()
    /**
     * The list is returned without copying, so callers see later additions and it is the same
     * instance the functional canvas paints from.
     */
    fun getLayers() : List<DrawScopeLayer> {
        return layers
    }

    // Listeners
    private val listeners = ArrayList<CanvasListener>()

    // the functional component to be used in the view
    private val functionalCanvas = FunctionalCPCanvas(graphicsContextDrawings = layers, listeners)

    fun getFunctionalCanvas(): FunctionalCPCanvas {
        return functionalCanvas
    }

    /**
     * Adds a native painting instruction layer at the end of the drawing list.
     */
    fun addNativeLayer(d: DrawScopeLayer) {
        layers.add(d)
    }

    /**
     * Adds a painting instruction layer at the end of the drawing list adapting its call to the
     * Compose API.
     */
    fun addLayer(d: GraphicsContextDrawing) {

        this.addNativeLayer(
            object : DrawScopeLayer {

                // Adapted drawings need no size preparation because they read the size when
                // rendering.
                override fun prepare(width: Int, height: Int) {
                    // do nothing
                }

                override fun render(g: DrawScope?) {
                    // The draw scope must be non-null here or this throws. Width and height are
                    // read at paint time, so the drawing always gets the current canvas size as
                    // doubles.
                    d.draw(graphicsContext = CPGraphicsContext2D(gc = g!!), width = this@CPCanvas.getWidth(), height = getHeight() )
                }
            }
        )
    }


    // -- CPComponent interface implementation

    override val nativeComponent: @Composable () -> Unit
        get() = functionalCanvas.nativeComponent

    // -- CanvasInterface implementation

    open fun getWidth() : Double {
        return functionalCanvas.width.toDouble()
    }


    open fun getHeight() : Double {
        return functionalCanvas.height.toDouble()
    }

    /**
     * Listeners are kept in insertion order and duplicates are not filtered, so adding one twice
     * makes it notified twice.
     */
    open fun addCanvasListener(l: CanvasListener) {
        listeners += l
    }

    protected open fun notifySizeChanged(width: Int, height: Int) {
        listeners.forEach {
            it.sizeChange(width, height)
        }
    }

    fun redraw()  {
        functionalCanvas.redraw()
    }


    fun addMouseListener(l: MouseListener) {
        functionalCanvas.addMouseListener(l)
    }

    open fun addMouseMotionListener(l: MouseMotionListener) {
        functionalCanvas.addMouseMotionListener(l)
    }

    fun addMouseWheelListener(l: MouseWheelListener) {
        functionalCanvas.addMouseWheelListener(l)
    }

    fun addKeyListener(l: KeyListener) {
        functionalCanvas.addKeyListener(l)
    }

    fun addContextMenuListener(l: ContextMenuListener) {
        functionalCanvas.addContextMenuListener(l)
    }
}
