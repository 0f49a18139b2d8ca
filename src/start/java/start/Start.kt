/*
 * Launches the app through Host.launch, which settles the main looper and server, then prints the
 * class and visible texts of the screen it ends on. It draws that screen into a bitmap and saves
 * it as a PNG under target.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/** Starts the app from its launcher entry under Robolectric, against the stand-in server. Run: see README. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {
    @Test
    fun start() {
        val activity = Host.launch()
        println("Showing: " + activity.javaClass.name)
        Host.texts(activity).forEach { println("  text: $it") }
        val root = activity.window.decorView
        // Under the w360dp-h640dp-xhdpi qualifiers the decor view measures 720 by 1280 pixels,
        // since xhdpi is two pixels per dp.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: " + file.absolutePath)
    }
}
