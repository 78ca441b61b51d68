/*
 * Downloads slime files from BackendStub, reset before each test, and follows MaterialDownloader's
 * progress LiveData. It covers a full run, a file the server lacks, and preloadSlime's choice and
 * order of what to fetch. Files live under Assetbundles/Slimes in the app's external files
 * directory, which slimeFile points at.
 */
package app.download

import android.app.Application
import android.os.Looper
import app.asmr.api.AsmrApi
import app.asmr.api.Material
import app.asmr.api.MaterialGroup
import app.asmr.api.SettingsData
import app.backend.BackendStub
import app.playlist.preloadSlime
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaterialDownloaderTest {

    @Before
    fun startBackend() {
        BackendStub.start()
        BackendStub.reset()
    }

    private fun material(id: String) = Material(id, id, 0, 0, id, null, 0, false)

    private fun slimeFile(id: String) = File(Utils.getApp().getExternalFilesDir(null), "Assetbundles/Slimes/$id.slm")

    /** Runs the main looper until the download ends; returns every progress value seen. */
    private fun follow(m: Material): List<Int> {
        val seen = ArrayList<Int>()
        // LiveData hands a new observer its current value, which the loop below relies on when it
        // reads seen.last().
        MaterialDownloader.download(m).observeForever { seen.add(it) }
        val end = System.currentTimeMillis() + 60_000
        // Both 100 and -1 end a download; the one-minute bound stops the loop if neither arrives.
        while (seen.last() != 100 && seen.last() != -1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return seen
    }

    @Test
    fun downloadMovesFrom0To100AndLeavesTheFile() {
        val honey = material("honeyslime")
        assertEquals(0, MaterialDownloader.getTask(honey).progress.value)

        val seen = follow(honey)

        assertEquals(0, seen.first())
        assertEquals(100, seen.last())
        assertTrue(slimeFile("honeyslime").length() > 0)
        assertFalse(MaterialDownloader.isDownloading(honey))
        // Two separate Material objects with the same fields get the same task object.
        assertSame(MaterialDownloader.getTask(honey), MaterialDownloader.getTask(material("honeyslime")))
    }

    @Test
    fun fileMissingOnTheServerEndsAtMinusOne() {
        val seen = follow(material("missingslime"))

        assertEquals(-1, seen.last())
        assertFalse(slimeFile("missingslime").exists())
    }

    @Test
    fun preloadFetchesWhatIsMissingListedOnesFirst() {
        val cloud = material("cloudslime")
        // cloudslime's file already exists, so preloadSlime must not fetch it.
        slimeFile("cloudslime").apply { parentFile!!.mkdirs(); writeText("ready") }
        val group = MaterialGroup("", "Slimes", mutableListOf(cloud, material("crunchslime"), material("glitterslime")), false)
        AsmrApi.setMaterialList(AsmrApi, listOf(group))
        // glitterslime is listed in the settings' ad ids; the request order checked below puts it
        // before crunchslime, though it comes later in the group.
        AsmrApi.setSettings(AsmrApi.gson.fromJson("""{"ad":{"ad_ids":["glitterslime"]}}""", SettingsData::class.java))

        runBlocking { preloadSlime() }

        assertEquals(
            listOf("GET /cdn/Assetbundles/Slimes/glitterslime.slm", "GET /cdn/Assetbundles/Slimes/crunchslime.slm"),
            BackendStub.requests().filter { it.contains("/cdn/") })
        assertTrue(slimeFile("glitterslime").exists() && slimeFile("crunchslime").exists())
    }
}
