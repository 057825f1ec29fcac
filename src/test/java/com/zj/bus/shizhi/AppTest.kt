package com.zj.bus.shizhi

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appserver.AppServer
import com.uughdja.sspaozxk.AppHost
import org.junit.After
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Each test gets a fresh AppHost; Koin and the server stand-in are stopped after it.
 */
abstract class AppTest {
    val app: AppHost get() = RuntimeEnvironment.getApplication() as AppHost
    private var server: AppServer? = null

    fun startServer(): AppServer =
        AppServer(app.resources.getStringArray(R.array.api_base_urls)[0]).start().also { server = it }

    @After
    fun stopApp() {
        stopKoin()
        server?.stop()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until [done], for work that answers from another thread. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    /** The texts a screen shows, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
