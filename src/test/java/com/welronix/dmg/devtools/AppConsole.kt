package com.welronix.dmg.devtools

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.PrintStream
import kotlin.system.exitProcess

/**
 * The app's start: runs the launcher activity under Robolectric with the server replacement on a
 * loopback port, then takes commands on standard input and prints the screen after each:
 * tap ID, type ID TEXT, back, screen, shot FILE, launch, photo FILE, camera FILE, video FILE,
 * location LAT LON [PROVINCE CITY], quit.
 */
object AppConsole {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        // Robolectric prints "Invalid ID 0x00000000." whenever it names a drawable that has no resource id.
        System.setErr(object : PrintStream(FileOutputStream(FileDescriptor.err), true) {
            override fun format(format: String, vararg args: Any?): PrintStream = if (format.startsWith("Invalid ID")) this else super.format(format, *args)
        })
        // Real pixels in screenshots need the native graphics library, which ships for x86_64 only.
        if (System.getProperty("os.arch") in setOf("amd64", "x86_64")) System.setProperty("robolectric.graphicsMode", "NATIVE")
        val result = JUnitCore.runClasses(AppConsoleSession::class.java)
        result.failures.forEach { println(it.trace) }
        // Robolectric leaves a non-daemon looper thread behind.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
class AppConsoleSession {
    @Test
    fun run() {
        val driver = AppDriver()
        driver.launch()
        println("server: ${AppDriver.server.baseUrl()}")
        print(driver.screen())
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            val line = input.readLine()?.trim() ?: break
            val parts = line.split(" ", limit = 3)
            try {
                when (parts[0]) {
                    "quit" -> break
                    "tap" -> driver.tap(line.substringAfter(' ').trim())
                    "type" -> driver.type(parts[1], parts.getOrElse(2) { "" })
                    "back" -> driver.back()
                    "shot" -> driver.shot(parts[1]).also { println("saved ${parts[1]}") }
                    // The app's icon: a running app only stays in front.
                    "launch" -> if (driver.current == null) driver.launch()
                    "photo" -> println("added ${driver.device.addPhoto(File(line.substringAfter(' ')))}")
                    "camera" -> driver.device.cameraPicture = File(line.substringAfter(' ')).also { require(it.isFile) { "no file $it" } }
                    "video" -> driver.device.videoClip = File(line.substringAfter(' ')).also { require(it.isFile) { "no file $it" } }
                    "location" -> line.split(" ").let { w -> driver.device.setLocation(w[1].toDouble(), w[2].toDouble(), w.getOrNull(3), w.getOrNull(4)) }
                    "screen", "" -> driver.settle()
                    else -> println("commands: tap ID, type ID TEXT, back, screen, shot FILE, launch, photo FILE, camera FILE, video FILE, location LAT LON [PROVINCE CITY], quit")
                }
            } catch (e: Throwable) {
                println("! ${e.message}")
            }
            print(driver.screen())
            System.out.flush()
        }
    }
}
