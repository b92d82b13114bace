package com.norrefen.audionohay;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import nohayapi.NohayApiServer;

/** Starts and stops the API replacement from stubs/api, and waits for the app's background work. */
final class TestSupport {
    private static HttpServer api;

    static void startApi() {
        if (api == null) {
            try {
                api = NohayApiServer.start(NohayApiServer.PORT, Paths.get("stubs/api"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    static void stopApi() {
        if (api != null) {
            api.stop(0);
            api = null;
        }
    }

    /** Runs the main looper until the condition holds, while Volley, Glide and downloads work. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Lays the list out and gives the view of a row. */
    static View row(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }
}
