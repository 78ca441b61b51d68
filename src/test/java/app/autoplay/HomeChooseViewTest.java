/*
 * Builds a HomeChooseView over two items in a plain activity, with BackendStub serving a one-group
 * material list and the little-game list. It checks download progress on a reused row, the loading
 * cover, the Unity autoplay message and both callbacks. The StartUpCalls rule makes each test wait
 * for the app's own start-up calls first. The first callback records each chosen label; the second
 * records the holder passed by the start button.
 */
package app.autoplay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.asmr.api.AsmrApi;
import app.asmr.api.Material;
import app.asmr.api.MaterialGroup;
import app.backend.BackendStub;
import app.backend.StartUpCalls;
import app.download.MaterialDownloader;
import app.image.ShimmerHelper;

import com.selleno.unity.R;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class HomeChooseViewTest {
    @Rule
    public final StartUpCalls startUpCalls = new StartUpCalls();

    @BeforeClass
    public static void startBackend() {
        BackendStub.start();
    }

    @After
    public void stop() {
        BackendStub.stop();
    }

    @Test
    public void chooseDownloadsThenAutoplay() throws Exception {
        Material honey = new Material("honeyslime", "honeyslime", 0, 0, "Honey", null, 0, false);
        Material cloud = new Material("bubblegame", "bubblegame", 0, 0, "Bubbles", null, 0, false);
        AsmrApi.setMaterialList(AsmrApi.INSTANCE, Arrays.asList(new MaterialGroup("d", "Slimes", new ArrayList<>(Arrays.asList(honey)), false)));
        // The little-game list is awaited here, so it is loaded before the view is built.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, cont) -> AsmrApi.INSTANCE.fetchLittleGame().await(cont));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<ValueHolder> data = new ArrayList<>();
        for (String name : new String[]{"honeyslime", "bubblegame"}) {
            ValueHolder h = new ValueHolder();
            h.label = name;
            h.value = name;
            data.add(h);
        }
        List<String> chosen = new ArrayList<>();
        List<ValueHolder> started = new ArrayList<>();
        HomeChooseView view = new HomeChooseView(null, container, data,
                v -> { chosen.add(v.label); return Unit.INSTANCE; },
                v -> { started.add(v); return Unit.INSTANCE; });
        // Idling the main looper runs the view's posted work; the fixed measure and layout then
        // create rows, so view holders exist at layout positions 1 and 3.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = container.findViewById(R.id.rv_home_choose);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        assertEquals(4, rv.getAdapter().getItemCount());
        // a row taken back from the view cache is not bound again: it still follows its item's download
        StartUpCalls.waitFor(() -> !MaterialDownloader.isDownloading(honey));
        // With the file deleted, the download below must fetch it again, while the row, detached
        // and attached again with no new bind, has to show that progress.
        new File(activity.getExternalFilesDir(null), "Assetbundles/Slimes/honeyslime.slm").delete();
        RecyclerView.ViewHolder honeyRow = rv.findViewHolderForLayoutPosition(1);
        rv.getAdapter().onViewDetachedFromWindow(honeyRow);
        rv.getAdapter().onViewAttachedToWindow(honeyRow);
        MaterialDownloader.download(honey);
        assertEquals(View.VISIBLE, honeyRow.itemView.findViewById(R.id.download_progress).getVisibility());
        StartUpCalls.waitFor(() -> !MaterialDownloader.isDownloading(honey));
        // This row's click is the one that ends with "bubblegame" as the latest choice.
        RecyclerView.ViewHolder first = rv.findViewHolderForLayoutPosition(3);
        assertNotNull(first);
        // a portrait thumbnail: the loading cover shows its middle
        ((ImageView) first.itemView.findViewById(R.id.imageView)).setImageBitmap(Bitmap.createBitmap(30, 90, Bitmap.Config.ARGB_8888));
        // Cleared so the autoplay check below sees only messages sent after the click.
        UnityPlayer.messages.clear();
        first.itemView.performClick();
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.download_progress).getVisibility());
        assertEquals(View.VISIBLE, ShimmerHelper.imageView.getVisibility());
        StartUpCalls.waitFor(() -> chosen.size() >= 2);
        assertEquals("bubblegame", chosen.get(chosen.size() - 1));
        boolean autoplay = false;
        for (UnityPlayer.Message m : UnityPlayer.messages) {
            autoplay |= m.method.equals("OnStartAutoPlay");
        }
        assertTrue(autoplay);
        // One second of main-looper time lets the cover's delayed hide run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, ShimmerHelper.imageView.getVisibility());
        // The start button hands the chosen holder, not only its label, to the second callback.
        View start = container.findViewById(R.id.tv_home_choose_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals("bubblegame", started.get(0).label);
    }
}
