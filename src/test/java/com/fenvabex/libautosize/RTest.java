/*
 * Robolectric tests that check the generated R fields against the resources they resolve to. The
 * qb_px_ dimens must equal half their numeric suffix in dp at several densities. The base dimen
 * and strings are compared with fixed values, and every dimen and string field must resolve to its
 * own name.
 */
package com.fenvabex.libautosize;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class RTest {

    private static final String[] QUALIFIERS = {"mdpi", "hdpi", "xxhdpi"};

    private static Resources resources() {
        return RuntimeEnvironment.getApplication().getResources();
    }

    @Test
    public void qbPxIsHalfItsNumberInDp() throws Exception {
        for (String qualifiers : QUALIFIERS) {
            // Resources are fetched again after each qualifier change, so the density read on the
            // next line matches the configuration under test.
            RuntimeEnvironment.setQualifiers(qualifiers);
            Resources res = resources();
            float density = res.getDisplayMetrics().density;
            for (Field field : R.dimen.class.getFields()) {
                if (field.getName().startsWith("qb_px_")) {
                    // substring(6) removes the "qb_px_" prefix; for qb_px_360 this gives 180 dp.
                    float dp = Integer.parseInt(field.getName().substring(6)) / 2f;
                    assertEquals(qualifiers + " " + field.getName(), dp * density, res.getDimension(field.getInt(null)), 0f);
                }
            }
        }
        // The loop leaves xxhdpi active (density 3), so 180 dp gives 540 px.
        assertEquals(540, resources().getDimensionPixelSize(R.dimen.qb_px_360));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void baseDpiIs360() {
        // At xhdpi (density 2), 720 px means base_dpi is 360 dp.
        assertEquals(720f, resources().getDimension(R.dimen.base_dpi), 0f);
        assertEquals("360", resources().getString(R.string.base_dpi));
    }

    @Test
    public void appNameIsLibautosize() {
        assertEquals("libautosize", resources().getString(R.string.app_name));
    }

    @Test
    public void everyIdResolvesToItsNameAndType() throws Exception {
        for (Class<?> type : new Class<?>[] {R.dimen.class, R.string.class}) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // getResourceName returns the "package:type/entry" form, which is built here from
                // the nested class's simple name.
                assertEquals("com.fenvabex.libautosize:" + type.getSimpleName() + "/" + field.getName(),
                        resources().getResourceName(id));
            }
        }
    }
}
