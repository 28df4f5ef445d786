/*
 * Robolectric tests for two image helpers: a sample-size calculation driven by the bitmap bounds
 * held in BitmapFactory.Options, and a target that puts a loaded bitmap behind a LinearLayout.
 */
package net.fenrerel.contasmensais.utilidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Robolectric runner supplies the Android framework classes that Bitmap and LinearLayout need
 * on a plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilidadesTest {

    @Test
    public void amostraUsaAMenorRazaoEUmQuandoCabe() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // Height gives 3000/1000 = 3 and width gives 4000/1000 = 4, so the expected 3 is the
        // smaller ratio.
        assertEquals(3, CalculateInSampleSize.calculateInSampleSize(options, 1000, 1000));
        // When the requested size equals the bounds, the expected factor is 1.
        assertEquals(1, CalculateInSampleSize.calculateInSampleSize(options, 4000, 3000));
    }

    @Test
    public void bitmapCarregadoViraFundoDoLinearLayout() {
        LinearLayout layout = new LinearLayout(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

        // The second argument of onResourceReady is passed as null.
        new LinearLayoutTarget(RuntimeEnvironment.getApplication(), layout).onResourceReady(bitmap, null);

        // assertSame checks identity, so the background must wrap this exact bitmap object.
        assertSame(bitmap, ((BitmapDrawable) layout.getBackground()).getBitmap());
    }
}
