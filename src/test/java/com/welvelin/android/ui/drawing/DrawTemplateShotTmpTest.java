package com.welvelin.android.ui.drawing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.google.gson.Gson;
import com.welvelin.android.Driver;
import com.welvelin.android.R;
import com.welvelin.android.bean.WebTemplate;
import com.welvelin.android.views.drawingsdk.utils.Remember;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawTemplateShotTmpTest {
    @Rule public final Driver d = new Driver();
    void shot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/h6shot_" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test public void shots() throws Exception {
        d.signIn("13800000799");
        Remember.putObject("json", new Gson().fromJson(d.api("GET", "/api/template", "template_id", "t3"), WebTemplate.class));
        DrawTemplateActivity a = d.open(new Intent(RuntimeEnvironment.getApplication(), DrawTemplateActivity.class).putExtra("extra_key", true));
        shot(a.getWindow().getDecorView(), "label");
        d.click(a, R.id.tvInsert);
        shot(a.getWindow().getDecorView(), "insert");
        d.click(a, R.id.typeTable);
        shot(a.getWindow().getDecorView(), "table");
        d.click(a, R.id.llTextSetting);
        d.click(a, R.id.llTableTextSetting);
        shot(DrawTemplateLabelTest.dialog().getWindow().getDecorView(), "textdialog");
    }
}
